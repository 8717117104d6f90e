/*
 * Checks logout from Settings. After a login through the main screen, confirming the logout dialog
 * opens LoginActivity, clears the token and stops the polling. Every stopped service is read from
 * the queue, and the socket, AV chat and push services must be among them. A new launch, after one
 * second, must land on login again.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.content.Intent;

import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.service.yahu.MsgPushService;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.service.AVChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging out from Settings ends the user's session: the services and the polling stop, login
 * opens, and the next start of the app lands on login, not on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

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
    public void afterLogoutTheNextStartLandsOnLogin() throws Exception {
        Backend.newUser("13800000103", "pass103");
        AppStart.mainScreen("13800000103", "pass103");
        // The polling runs after login, so its stop after logout is a real change.
        assertTrue(ImApplication.messageCenterManager.isRunning());

        Activity settings = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.findViewById(R.id.out_login).performClick();
        // Logging out asks for confirmation; tv_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        assertEquals(LoginActivity.class, AppStart.next().getClass());
        // The token is null or empty after logout.
        assertTrue(ImApplication.userInfo.getToken() == null || ImApplication.userInfo.getToken().isEmpty());
        assertFalse(ImApplication.messageCenterManager.isRunning());
        List<String> stopped = new ArrayList<>();
        // Reads queued stopped services until none are left.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(service.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(ImSocketService.class.getName()));
        assertTrue(stopped.toString(), stopped.contains(AVChatService.class.getName()));
        assertTrue(stopped.toString(), stopped.contains(MsgPushService.class.getName()));

        // The app is launched afresh, and after one second its next screen is login.
        AppStart.launch();
        AppStart.letTimePass(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, AppStart.next().getClass());
    }
}
