/*
 * Tests the forced logout: the account logs in, the test finds the chat socket service it started,
 * a second login of the same account happens on the server, and then the service is created by
 * hand. The server's refusal must open ApplyHintActivity with its notice dialog and stop the
 * message center; the dialog's button finishes the main screen and leads through GuideActivity to
 * WebPageLogin loading the re-login page. AppStart.ownBus before each test and AppStart.end after
 * it bracket the run.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.misarex.SendRequest;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.welvorio.GuideActivity;
import com.welvorio.WebPageLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the account logs in on another device, the chat server refuses this one: the notice shows,
 * and its button goes on, through the first-run guide, to the hybrid re-login page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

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
    public void loggedInElsewhereShowsTheNoticeThenTheReLoginPage() throws Exception {
        // The account must exist on the server before the app can log in with it.
        Backend.newUser("13800000104", "pass104");
        Activity main = AppStart.mainScreen("13800000104", "pass104");
        Intent socket;
        // Several services may be started on login; earlier ones are skipped until the socket
        // service's intent is found.
        do {
            socket = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!socket.getComponent().getClassName().equals(ImSocketService.class.getName()));

        // The other device logs in before this one's chat connection registers.
        Backend.call(callback -> SendRequest.loin("13800000104", "pass104", callback));
        // Robolectric does not run a started service itself, so the captured intent builds it;
        // flags 0 and start id 1 mimic a first start.
        ServiceController<ImSocketService> service = Robolectric.buildService(ImSocketService.class, socket).create().startCommand(0, 1);
        try {
            // The refusal is handled asynchronously; the hint screen's launch is the sign it has
            // happened.
            Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Activity hint = AppStart.next();
            assertEquals(ApplyHintActivity.class, hint.getClass());
            // The message center has to be stopped once the server refuses this device.
            assertFalse(ImApplication.messageCenterManager.isRunning());
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(notice).getMessage().toString().startsWith("您的账号已在其他设备登录"));

            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the button posted so the following screens are started.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.isFinishing());
            Activity guide = AppStart.next();
            assertEquals(GuideActivity.class, guide.getClass());
            guide.findViewById(R.id.guide_enter).performClick();
            Activity page = AppStart.next();
            assertEquals(WebPageLogin.class, page.getClass());
            WebView web = AppStart.views(page.getWindow().getDecorView(), WebView.class).get(0);
            assertEquals("file:///android_asset/widget/reLogin.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            // Destroyed in finally so the socket service is torn down even when an assertion
            // fails.
            service.destroy();
        }
    }
}
