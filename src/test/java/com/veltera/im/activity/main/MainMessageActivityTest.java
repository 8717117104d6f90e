package com.veltera.im.activity.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baselibrary.MessageBus;
import com.hjq.bar.TitleBar;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.CreateChatGroupActivity;
import com.veltera.im.activity.IMChatActivity;
import com.veltera.im.activity.JoinGroupActicity;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.fragment.ChatMessageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMessageActivityTest {

    private ActivityController<MainMessageActivity> controller;

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Messages the chat socket delivers are kept; the messages page lists each chat once, newest first. */
    @Test
    public void theConversationsNewestFirstOpenTheirChat() throws Exception {
        final UserInfo me = Backend.newUser("13800001311", "secret");
        ImApplication.setUserInfo(me);
        UserInfo bob = user("13800001312", "Bob");
        UserInfo group = user("88", "Family");
        deliver(me, bob, bob, "friend", "hello");
        deliver(me, bob, group, "group", "hi all");
        deliver(me, bob, bob, "friend", "are you there");

        controller = Robolectric.buildActivity(MainMessageActivity.class).setup();
        RecyclerView list = messages(controller.get());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bob", text(list, 0, R.id.tv_name));
        assertEquals("are you there", text(list, 0, R.id.tv_content));
        assertEquals("Family", text(list, 1, R.id.tv_name));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800001312", ((UserInfo) chat.getSerializableExtra("userInfo")).getId());
        assertEquals("friend", chat.getStringExtra("chat_type"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        chat = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("88", ((UserInfo) chat.getSerializableExtra("userInfo")).getId());
        assertEquals("group", chat.getStringExtra("chat_type"));
    }

    /** The title bar's menu opens a new group and add friend. */
    @Test
    public void theMenuOpensNewGroupAndAddFriend() throws Exception {
        ImApplication.setUserInfo(Backend.newUser("13800001313", "secret"));
        controller = Robolectric.buildActivity(MainMessageActivity.class).setup();
        MainMessageActivity screen = controller.get();
        assertEquals(CreateChatGroupActivity.class.getName(), pick(screen, R.id.openGroupChat).getComponent().getClassName());
        assertEquals(AddFriendActivity.class.getName(), pick(screen, R.id.addFriend).getComponent().getClassName());
    }

    /**
     * A scanned card comes back as the container's scan event for tab 1: a user's card opens the
     * profile, a group's the join screen, a card without its id says so, anything else opens as a
     * link; another tab's scan is not this screen's.
     */
    @Test
    public void aScannedCardOpensWhatItNames() throws Exception {
        ImApplication.setUserInfo(Backend.newUser("13800001314", "secret"));
        controller = Robolectric.buildActivity(MainMessageActivity.class).setup();
        MainMessageActivity screen = controller.get();
        Intent opened = scan(screen, 1, "userId:42");
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("friendId"));
        opened = scan(screen, 1, "http://card.example/?groupId=9");
        assertEquals(JoinGroupActicity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", opened.getStringExtra("cgid"));
        assertNull(scan(screen, 1, "http://card.example/?userId="));
        assertEquals("名片不存在", ShadowToast.getTextOfLatestToast());
        opened = scan(screen, 1, "http://shop.example/item");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example/item", opened.getDataString());
        assertNull(scan(screen, 0, "userId:42"));
    }

    /** Back once says how to quit and keeps the screen. */
    @Test
    public void backOnceAsksForASecondPress() throws Exception {
        ImApplication.setUserInfo(Backend.newUser("13800001315", "secret"));
        controller = Robolectric.buildActivity(MainMessageActivity.class).setup();
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
    }

    private static Intent pick(MainMessageActivity screen, int entry) {
        ((TitleBar) screen.findViewById(R.id.titlebar)).getRightView().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        assertFalse(menu.isShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent scan(MainMessageActivity screen, int tab, String result) {
        EventBus.getDefault().post(new MessageBus.Builder().codeType("scan").message(result).param1(tab).build());
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static UserInfo user(String id, String name) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(id);
        userInfo.setName(name);
        return userInfo;
    }

    /** Posted as ImSocketService posts a message the server delivers; back once the app keeps it. */
    private static void deliver(UserInfo me, UserInfo from, UserInfo chat, String type, String content) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSendMessagePersonnel(from);
        chatMessage.setReceiveMessagePersonnel("group".equals(type) ? chat : me);
        chatMessage.setType(type);
        chatMessage.setContentType("txt");
        chatMessage.setContent(content);
        chatMessage.setClientId(System.currentTimeMillis());
        UniteUpdateDataModel model = new UniteUpdateDataModel();
        model.setKey("updata_Local_data");
        model.setValue(model.toJson(chatMessage));
        final IMChatManager chats = IMChatManager.getInstance(RuntimeEnvironment.getApplication());
        final int kept = chats.queryChatMessages(me.getId(), chat.getId()).size();
        EventBus.getDefault().postSticky(model);
        Backend.await(() -> chats.queryChatMessages(me.getId(), chat.getId()).size() == kept + 1);
    }

    private static RecyclerView messages(MainMessageActivity screen) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatMessageFragment) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no messages page");
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
