package com.veltera.im.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.misarex.SendRequest;
import com.misarex.utils.FileUtils;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.IMSharedPreferences.ImSharedPreferences;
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

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void newEventBus() {
        AppStart.dropBus();
    }

    private static Activity settings(UserInfo user) {
        ImApplication.setUserInfo(user);
        Activity me = Robolectric.buildActivity(MainMyActivity.class).setup().get();
        me.findViewById(R.id.setting).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    private static void confirm(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(id).performClick();
    }

    @Test
    public void theVerificationSwitchFollowsTheServerAndTheUser() throws Exception {
        UserInfo user = Backend.newUser("13712000021", "secret");
        user.addFriendSetting = 1;
        Activity settings = settings(user);
        View itemSwitch = settings.findViewById(R.id.add_friend_settings).findViewById(R.id.item_switch);
        Backend.await(itemSwitch::isSelected);
        assertEquals(0, ImApplication.userInfo.addFriendSetting);
        itemSwitch.performClick();
        Backend.await(() -> !itemSwitch.isSelected());
        assertEquals(1, ImApplication.userInfo.addFriendSetting);
        UserInfo onServer = UserInfo.getInstanceFromJson(Backend.call(
                callback -> SendRequest.loadUserInfo(user.token, callback)).getJSONObject("data"));
        assertEquals(1, onServer.addFriendSetting);
    }

    @Test
    public void rowsShowAndClearTheCacheOpenNotificationsAndShowAbout() throws Exception {
        File cached = new File(FileUtils.getTempPath(), "cached");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        Activity settings = settings(Backend.newUser("13712000022", "secret"));
        TextView size = settings.findViewById(R.id.clear_cache).findViewById(R.id.item_content);
        assertEquals("1.0MB", size.getText().toString());
        settings.findViewById(R.id.clear_cache).performClick();
        confirm(R.id.tv_right);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0MB", size.getText().toString());
        assertFalse(cached.exists());
        settings.findViewById(R.id.systemNotice).performClick();
        confirm(R.id.tv_right);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, Screens.open(settings, R.id.about)).setup().get();
        assertEquals("VelteraIM", about.<TextView>findViewById(R.id.name).getText().toString());
        assertEquals("版本 1.0.0", about.<TextView>findViewById(R.id.version).getText().toString());
    }

    @Test
    public void switchingGoesToTheLastAccountAfterConfirming() throws Exception {
        UserInfo last = Backend.newUser("13712000023", "secret");
        ImSharedPreferences.setHistoryUserInfo(last.toString());
        Activity settings = settings(Backend.newUser("13712000024", "secret"));
        Activity switcher = Robolectric.buildActivity(SwitchAccountActivity.class, Screens.open(settings, R.id.switch_user)).setup().get();
        assertEquals("13712000024", switcher.<TextView>findViewById(R.id.current_account).getText().toString());
        assertEquals("13712000023", switcher.<TextView>findViewById(R.id.history_account).getText().toString());
        switcher.findViewById(R.id.history_account_layout).performClick();
        assertNotNull(MainMyFragementTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否切换账户"));
        confirm(R.id.confirm);
        Intent main = AppStart.startedBy(switcher, MainActivity.class);
        assertEquals(last.getId(), ImApplication.userInfo.getId());
        assertEquals("13712000024", ImSharedPreferences.getHistoryUserInfo().getPhone());
    }

    @Test
    public void withNoLastAccountSwitchingGoesToLogin() throws Exception {
        Activity settings = settings(Backend.newUser("13712000025", "secret"));
        Activity switcher = Robolectric.buildActivity(SwitchAccountActivity.class, Screens.open(settings, R.id.switch_user)).setup().get();
        switcher.findViewById(R.id.history_account_layout).performClick();
        Intent login = AppStart.startedBy(switcher, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
