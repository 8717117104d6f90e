/*
 * Each test opens the settings screen the way a user does: it sets or logs in a user, builds the
 * me screen, taps its setting row and builds SettingsActivity from the intent that tap recorded.
 * One BackendServer, started once for the class, answers the screens' requests. Replies arrive
 * asynchronously, so Backend.await polls until they show in the views or in
 * ImApplication.userInfo. Dialog buttons are pressed inside the newest dialog's window.
 * AppStart.end runs after every test.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misarex.SendRequest;
import com.misarex.utils.FileUtils;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.activity.main.MainMyActivity;
import com.veltera.im.application.ImApplication;
import com.veltera.im.fragment.MainMyFragementTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen reached from the me tab, and switching account from it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit runs this once, before any test of the class, so a single server serves all three
     * tests. That works because each test registers users under phone numbers that no other test
     * here uses.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * JUnit runs this after each test even when an assertion has failed, so AppStart.end is not
     * skipped by a failing test.
     */
    @After
    public void tearDown() {
        AppStart.end();
    }

    private static Activity settings(UserInfo user) {
        // The app's user has to be set before the me screen is built inside settings(), so that
        // both screens read this user and not the one left by a previous test.
        ImApplication.setUserInfo(user);
        return settings();
    }

    /** The settings screen of the user logged in, opened from the me screen. */
    private static Activity settings() {
        // setup() takes the me screen through create, start and resume, so its click listeners are
        // attached before the row is tapped.
        Activity me = Robolectric.buildActivity(MainMyActivity.class).setup().get();
        me.findViewById(R.id.setting).performClick();
        // Robolectric only records the intent the tap started; the test builds SettingsActivity
        // itself from that recorded intent, so any extras the me screen put on it reach the
        // screen.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    private static void confirm(int id) {
        // The dialog's buttons live in the dialog's own window, not in the activity's view tree,
        // so they are looked up through getWindow().
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(id).performClick();
    }

    @Test
    public void theVerificationSwitchFollowsTheServerAndTheUser() throws Exception {
        UserInfo user = Backend.newUser("13712000021", "secret");
        // The local copy says 1, yet the switch ends up selected and the app's setting reads 0.
        // This shows the screen replaces the local value with the server's. The tap then turns it
        // to 1, both in the app and, read back below, on the server.
        user.addFriendSetting = 1;
        Activity settings = settings(user);
        View itemSwitch = settings.findViewById(R.id.add_friend_settings).findViewById(R.id.item_switch);
        Backend.await(itemSwitch::isSelected);
        assertEquals(0, ImApplication.userInfo.addFriendSetting);
        itemSwitch.performClick();
        Backend.await(() -> !itemSwitch.isSelected());
        assertEquals(1, ImApplication.userInfo.addFriendSetting);
        // The user is loaded again from the server with its token, so the check does not depend on
        // the app's own copy.
        UserInfo onServer = UserInfo.getInstanceFromJson(Backend.call(
                callback -> SendRequest.loadUserInfo(user.token, callback)).getJSONObject("data"));
        assertEquals(1, onServer.addFriendSetting);
    }

    @Test
    public void rowsShowAndClearTheCacheOpenNotificationsAndShowAbout() throws Exception {
        // A file of 1024 * 1024 zero bytes in the temp path makes the cache row read "1.0MB".
        // mkdirs creates the folder in case the sandbox has none yet.
        File cached = new File(FileUtils.getTempPath(), "cached");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        Activity settings = settings(Backend.newUser("13712000022", "secret"));
        TextView size = settings.findViewById(R.id.clear_cache).findViewById(R.id.item_content);
        assertEquals("1.0MB", size.getText().toString());
        settings.findViewById(R.id.clear_cache).performClick();
        // Clearing only happens after the dialog's right button confirms it. After that the row
        // reads "0.0MB" and the file is gone.
        confirm(R.id.tv_right);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0MB", size.getText().toString());
        assertFalse(cached.exists());
        settings.findViewById(R.id.systemNotice).performClick();
        confirm(R.id.tv_right);
        // The app-details intent is read from the application's shadow, and only its action is
        // checked.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The about row's recorded intent builds AboutUsActivity, which must show the app's name
        // and version.
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, Screens.open(settings, R.id.about)).setup().get();
        assertEquals("VelteraIM", about.<TextView>findViewById(R.id.name).getText().toString());
        assertEquals("版本 1.0.0", about.<TextView>findViewById(R.id.version).getText().toString());
    }

    /**
     * Logged in as A, the empty other-account row goes to the login screen, where B logs in; B's
     * 切换账号 then offers A, and confirming opens the main screen as A, whose 账号管理 lists both.
     */
    @Test
    public void theAccountLoggedInBeforeIsTheOneToSwitchBackTo() throws Exception {
        Backend.newUser("13712000023", "secret");
        Backend.newUser("13712000024", "secret");
        // Both accounts exist on the server, but only the …23 account logs in, through the main
        // screen.
        AppStart.mainScreen("13712000023", "secret");
        Activity switcher = Robolectric.buildActivity(SwitchAccountActivity.class, Screens.open(settings(), R.id.switch_user)).setup().get();
        // No other account has logged in on this device yet, so the history row is empty.
        assertEquals("", switcher.<TextView>findViewById(R.id.history_account).getText().toString());
        switcher.findViewById(R.id.history_account_layout).performClick();
        Intent toLogin = AppStart.startedBy(switcher, LoginActivity.class);
        // The mask is non-zero only when FLAG_ACTIVITY_CLEAR_TASK is among the flags, whatever
        // other flags are set.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity login = AppStart.open(toLogin);
        AppStart.logIn(login, "13712000024", "secret");
        // The login screen finishes once B's login has completed, so waiting for it orders the
        // next steps after the login.
        Backend.await(login::isFinishing);

        // Settings is opened again, so the switcher reads the new state: B is current and A is the
        // history entry.
        switcher = Robolectric.buildActivity(SwitchAccountActivity.class, Screens.open(settings(), R.id.switch_user)).setup().get();
        assertEquals("13712000024", switcher.<TextView>findViewById(R.id.current_account).getText().toString());
        assertEquals("13712000023", switcher.<TextView>findViewById(R.id.history_account).getText().toString());
        switcher.findViewById(R.id.history_account_layout).performClick();
        assertNotNull(MainMyFragementTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否切换账户"));
        confirm(R.id.confirm);
        // Confirming starts the main screen, now logged in as A.
        Activity main = AppStart.open(AppStart.startedBy(switcher, MainActivity.class));
        // Index 5 is the sixth RadioButton that AppStart.views finds under the decor view. Idling
        // the main looper then lets the tab's fragment show before the text is searched.
        AppStart.views(main.getWindow().getDecorView(), RadioButton.class).get(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainMyFragementTest.find(main.getWindow().getDecorView(), "13712000023"));

        // The account-manager row sits on the main screen's me tab, so it is opened from main
        // itself.
        Activity accounts = AppStart.open(Screens.open(main, R.id.account_manager));
        RecyclerView rows = accounts.findViewById(R.id.list);
        // Two rows, one for each account that logged in on this device.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(MainMyFragementTest.find(rows, "13712000023"));
        ((View) MainMyFragementTest.find(rows, "13712000024").getParent().getParent()).performClick();
        // Tapping B's row opens AccountInfoActivity showing B's phone.
        Activity info = AppStart.open(AppStart.startedBy(accounts, AccountInfoActivity.class));
        assertEquals("13712000024", info.<TextView>findViewById(R.id.phone).getText().toString());
    }
}
