/*
 * Checks the app from the launcher. A login through AppStart.mainScreen starts the user's services
 * and polling and shows the web tabs. A friend's message over the chat socket raises the unread
 * badge until the message tab is picked. On the splash, refused permissions open the app's details
 * settings, and once granted the splash moves on to login. A wrong password leaves the login
 * screen open with no token. AppStart.ownBus is taken before each test and AppStart.end runs after
 * it.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.service.yahu.MsgPushService;
import com.veltera.baseim.utils.PermissionUtils;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.ChatPhone;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher: the first-run permissions (refused ones are granted from the app's details),
 * the login screen, and the main screen once the server takes the phone and password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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

    @Test
    public void theRightPasswordOpensTheMainScreenAsThatUser() throws Exception {
        Backend.newUser("13800000101", "pass101");
        UserInfo friend = Backend.newUser("13800000110", "pass110");
        // The friend made above is used only for the chat part of this test.
        Activity main = AppStart.mainScreen("13800000101", "pass101");
        assertEquals("13800000101", ImApplication.userInfo.phone);
        // A successful login stores a token, which the wrong-password test checks stays empty.
        assertFalse(ImApplication.userInfo.getToken().isEmpty());
        // The user's services start with the user.
        List<String> started = new ArrayList<>();
        // Reads every queued started service until the queue is empty, then checks that both user
        // services are among them.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ImSocketService.class.getName()));
        assertTrue(started.toString(), started.contains(MsgPushService.class.getName()));
        assertTrue(ImApplication.messageCenterManager.isRunning());

        // The first tab shows the home page; picked again, the page hears "home".
        List<WebView> pages = AppStart.views(main.getWindow().getDecorView(), WebView.class);
        // The first WebView is the home page, loaded from the app's assets.
        final WebView home = pages.get(0);
        assertEquals("file:///android_asset/widget/html/module/module.html", shadowOf(home).getLastLoadedUrl());
        List<RadioButton> tabs = AppStart.views(main.getWindow().getDecorView(), RadioButton.class);
        assertEquals("首页", tabs.get(0).getText().toString());
        // Picking the already-selected first tab evaluates script that mentions homeListener.
        tabs.get(0).performClick();
        Backend.await(() -> String.valueOf(shadowOf(home).getLastEvaluatedJavascript()).contains("homeListener"));
        // The other tabs are picked from the bar.
        tabs.get(3).performClick();
        // The views are collected again after tab 3, and the page it adds is taken as the last
        // one.
        pages = AppStart.views(main.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/widget/html/mall/mall.html", shadowOf(pages.get(pages.size() - 1)).getLastLoadedUrl());

        // A chat message a friend's phone sends counts as unread until the message tab is picked.
        ServiceController<ImSocketService> service = Screens.connect();
        final TextView unread = main.findViewById(R.id.unread_count);
        try (ChatPhone phone = new ChatPhone(friend)) {
            phone.send(ImApplication.userInfo, "friend", "hello");
            // The badge count is awaited, since the message comes over the socket; one message
            // gives "1".
            Backend.await(() -> "1".equals(unread.getText().toString()));
        } finally {
            service.destroy();
        }
        assertEquals(View.VISIBLE, unread.getVisibility());
        // Picking tab 1, the message tab, hides the badge.
        tabs.get(1).performClick();
        assertEquals(View.GONE, unread.getVisibility());
    }

    @Test
    public void refusedPermissionsAreGrantedFromTheAppDetails() {
        Activity splash = AppStart.launch();
        // An interrupted request answers no results, and counts as refused.
        splash.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals("应用需要的权限被拒绝，请到设置中授予权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Same request code as above, now with every answer denied, which gives the same prompt.
        splash.onRequestPermissionsResult(100, PermissionUtils.init,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用需要的权限被拒绝，请到设置中授予权限", shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the click run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Granted in the app's details, back on the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.init);
        // A pause and resume act as coming back from the settings screen after the grant.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
        AppStart.letTimePass(Duration.ofSeconds(1));
        // One second of time passes first; with no user logged in, the splash moves on to
        // LoginActivity.
        assertEquals(LoginActivity.class, AppStart.next().getClass());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswer() throws Exception {
        Backend.newUser("13800000102", "pass102");
        Activity login = AppStart.loginScreen();

        AppStart.logIn(login, "13800000102", "");
        // An empty password is stopped on the device: the toast is there at once, with no await.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        AppStart.logIn(login, "13800000102", "wrong");
        Backend.await(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The server's refusal is awaited; login stays open and no token is kept.
        assertTrue(ImApplication.userInfo.getToken() == null || ImApplication.userInfo.getToken().isEmpty());
    }
}
