/*
 * Tests for the message screen, which runs as an activity embedded in tab 1 of the main screen.
 * Each test logs in a fresh backend user through AppStart.mainScreen and finds the embedded
 * activity with messageTab. messageTab also sets the main screen as that activity's parent, so
 * activities the message screen starts for a result are recorded on main. The tests cover the
 * conversation list filled by polling and by a chat socket, the title bar menu, camera permission
 * handling, how scanned cards are dispatched, and the back key. Helpers cover picking a menu
 * entry, feeding a scanner result back through main, and waiting for a message to reach the top
 * row.
 */
package com.veltera.im.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.baselibrary.utils.PermissionUtils;
import com.hjq.bar.TitleBar;
import com.misarex.SendRequest;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.ChatPhone;
import com.veltera.im.R;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.AddNewFriendActivity;
import com.veltera.im.activity.CreateChatGroupActivity;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.activity.JoinGroupActicity;
import com.veltera.im.activity.Screens;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.fragment.ChatMessageFragment;
import com.zxing.CommonScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message screen as tab 1 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMessageActivityTest {

    /**
     * The main screen of the current test. messageTab, and scan, use it as the parent that
     * receives results for the embedded message screen.
     */
    private Activity main;

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void setUp() {
        AppStart.ownBus();
    }

    @After
    public void tearDown() {
        AppStart.end();
    }

    /**
     * A friend request the polling finds and the messages a friend's phone sends over the chat
     * socket are kept; the messages page shown lists each chat once as it comes, newest first, and
     * opens it.
     */
    @Test
    public void theConversationsNewestFirstOpenTheirChat() throws Exception {
        final UserInfo me = Backend.newUser("13800001311", "secret");
        UserInfo bob = Backend.newUser("13800001312", "secret");
        // Bob sends a friend request to me; the polling later finds it and stores it as a
        // "friends_notice" chat.
        Backend.call(callback -> SendRequest.addFriends(bob.getToken(), me.getId(), callback));
        // Screens.group gives the id of a group created by Bob with me in it. user() wraps that id
        // with the name "Family" so it can be passed as a chat target.
        UserInfo group = user(Screens.group(bob, "Family", me), "Family");
        main = AppStart.mainScreen("13800001311", "secret");
        // The chat socket service has to be connected before the phone sends, or the messages
        // would not reach this device.
        ServiceController<ImSocketService> service = Screens.connect();
        final IMChatManager chats = IMChatManager.getInstance(RuntimeEnvironment.getApplication());
        // Waits for the polled friend request to be stored for me. It then becomes a row of its
        // own in the list.
        Backend.await(() -> chats.queryChatMessages(me.getId(), "friends_notice").size() == 1);
        MainMessageActivity screen = messageTab();
        RecyclerView list = messages(screen);
        // The first row is expected to show "Bob", the name on the UserInfo the phone is built
        // from just below.
        bob.setName("Bob");
        try (ChatPhone phone = new ChatPhone(bob)) {
            // The friend chat comes in, then the group chat, then the friend chat again. Bob's
            // chat returns to the top without a second row, so the order is Bob, Family, then the
            // friend request row, three rows in all.
            arrive(list, phone, me, "friend", "hello");
            arrive(list, phone, group, "group", "hi all");
            arrive(list, phone, me, "friend", "are you there");
        } finally {
            // Destroying the service in finally stops the socket even if a wait for an arrival
            // times out.
            service.destroy();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bob", Screens.text(list, 0, R.id.tv_name));
        assertEquals("Family", Screens.text(list, 1, R.id.tv_name));

        // Row 0 is Bob's chat. It must start IMChatActivity carrying Bob as "userInfo" and
        // "friend" as "chat_type".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = AppStart.startedBy(screen, IMChatActivity.class);
        assertEquals(bob.getId(), ((UserInfo) chat.getSerializableExtra("userInfo")).getId());
        assertEquals("friend", chat.getStringExtra("chat_type"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(group.getId(), ((UserInfo) chat.getSerializableExtra("userInfo")).getId());
        assertEquals("group", chat.getStringExtra("chat_type"));
        // Row 2 is the friend request notice, which opens the new-friend screen instead of a chat.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(AddNewFriendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The title bar's menu opens a new group and add friend, and scans a card through the main screen. */
    @Test
    public void theMenuOpensNewGroupAddFriendAndTheScan() throws Exception {
        Backend.newUser("13800001313", "secret");
        main = AppStart.mainScreen("13800001313", "secret");
        MainMessageActivity screen = messageTab();
        assertEquals(CreateChatGroupActivity.class.getName(), pick(screen, R.id.openGroupChat).getComponent().getClassName());
        assertEquals(AddFriendActivity.class.getName(), pick(screen, R.id.addFriend).getComponent().getClassName());

        // The plain "userId:42" form is read as a user card, and its id is passed on as
        // "friendId".
        Intent opened = scan(screen, "userId:42");
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("friendId"));
    }

    /** Without the camera the scan asks for it: refused, the app's details are offered; allowed, the scanner opens. */
    @Test
    public void theScanAsksForTheCamera() throws Exception {
        Backend.newUser("13800001316", "secret");
        main = AppStart.mainScreen("13800001316", "secret");
        MainMessageActivity screen = messageTab();
        // With the camera denied, the scan entry asks for permissions instead of opening the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionUtils.camera);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, pick(screen, R.id.openScan).getAction());
        // The permission request goes out through main, the parent set in messageTab, with request
        // code 400.
        assertEquals(400, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // An interrupted request answers no results, and counts as refused.
        screen.onRequestPermissionsResult(400, new String[0], new int[0]);
        assertEquals("需要储存和相机权限，请到设置中授予", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        screen.onRequestPermissionsResult(400, PermissionUtils.camera, refused);
        assertEquals("需要储存和相机权限，请到设置中授予", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Drains whatever else main started for a result, such as an offer of the app's settings,
        // and checks that none of it was the scanner.
        for (ShadowActivity.IntentForResult left; (left = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(CommonScanActivity.class.getName(), String.valueOf(left.intent.getComponent() == null ? null : left.intent.getComponent().getClassName()));
        }

        // Both permissions are granted this time, so the same request code now opens the scanner
        // on main.
        int[] allowed = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        screen.onRequestPermissionsResult(400, PermissionUtils.camera, allowed);
        assertEquals(CommonScanActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * A user's card opens the profile, a group's the join screen, a card without its id says so,
     * anything else opens as a link, or is shown when nothing opens it.
     */
    @Test
    public void aScannedCardOpensWhatItNames() throws Exception {
        Backend.newUser("13800001314", "secret");
        main = AppStart.mainScreen("13800001314", "secret");
        MainMessageActivity screen = messageTab();
        // A link with a userId query opens the profile with that id. A link with groupId opens the
        // join screen with it as "cgid".
        Intent opened = scan(screen, "http://card.example/?userId=7");
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("friendId"));
        opened = scan(screen, "http://card.example/?groupId=9");
        assertEquals(JoinGroupActicity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("cgid"));
        // An empty userId starts nothing, so scan returns null, and the screen shows the "名片不存在"
        // toast.
        assertNull(scan(screen, "http://card.example/?userId="));
        assertEquals("名片不存在", ShadowToast.getTextOfLatestToast());
        opened = scan(screen, "http://shop.example/item");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example/item", opened.getDataString());
        // With activity checking on, Robolectric throws when no activity resolves a started
        // intent. "Table 12" therefore cannot open as a link, and the screen falls back to showing
        // the text as a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(scan(screen, "Table 12"));
        assertEquals("Table 12", ShadowToast.getTextOfLatestToast());
    }

    /** Back once says how to quit and keeps the screen. */
    @Test
    public void backOnceAsksForASecondPress() throws Exception {
        Backend.newUser("13800001315", "secret");
        main = AppStart.mainScreen("13800001315", "secret");
        MainMessageActivity screen = messageTab();
        // A single back press shows the "再按一次退出应用" hint instead of finishing either activity.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(main.isFinishing());
    }

    /** Picks the message tab of the main screen's bar. */
    private MainMessageActivity messageTab() {
        // Radio button 1 of the tab bar is the message tab. Idling the looper 100 ms lets its
        // activity build its views.
        AppStart.views(main.getWindow().getDecorView(), RadioButton.class).get(1).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The embedded activity is reached through a TitleBar whose context is a
        // MainMessageActivity. It fails with an AssertionError if no such bar exists.
        for (TitleBar titleBar : AppStart.views(main.getWindow().getDecorView(), TitleBar.class)) {
            if (titleBar.getContext() instanceof MainMessageActivity) {
                MainMessageActivity screen = (MainMessageActivity) titleBar.getContext();
                // Android gives an embedded activity its container as parent; Robolectric's
                // shadow answers getParent() from a field of its own.
                shadowOf(screen).setParent(main);
                return screen;
            }
        }
        throw new AssertionError("no message screen");
    }

    /**
     * Opens the title bar's popup from its right view and clicks the entry. It checks that the
     * popup closed and returns the next activity the screen started, or null if none was started.
     */
    private static Intent pick(MainMessageActivity screen, int entry) {
        screen.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        assertFalse(menu.isShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Scans from the menu with the camera allowed; the main screen takes the scanner's answer. */
    private Intent scan(MainMessageActivity screen, String result) {
        // Granting the camera first means the scan entry goes straight to the scanner without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.camera);
        pick(screen, R.id.openScan);
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(400, scanner.requestCode);
        // The answer carries the text under both "result" and "ScanningResult". Main receives it
        // as the parent, and idling the looper lets it reach the message screen.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", result).putExtra("ScanningResult", result));
        ShadowLooper.idleMainLooper();
        // This is null when the card only leads to a toast.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Builds a chat target from just an id and a name, for chats such as the group that have no
     * backend user of their own.
     */
    private static UserInfo user(String id, String name) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(id);
        userInfo.setName(name);
        return userInfo;
    }

    /** The friend's phone sends it; the page shown takes it in at the top, the screen not paused. */
    private static void arrive(RecyclerView list, ChatPhone phone, UserInfo to, String type, String content) throws Exception {
        phone.send(to, type, content);
        // Returns once row 0 shows this content, meaning the new message put its chat at the top
        // of the list.
        Backend.await(() -> content.equals(Screens.text(Screens.row(list, 0), R.id.tv_content)));
    }

    /**
     * Finds the ChatMessageFragment among the screen's fragments and returns its recycler_view. It
     * fails with an AssertionError if the fragment is absent.
     */
    private static RecyclerView messages(MainMessageActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatMessageFragment) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no messages page");
    }
}
