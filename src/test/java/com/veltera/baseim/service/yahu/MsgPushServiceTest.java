package com.veltera.baseim.service.yahu;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.misarex.SendRequest;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.socket.PushSocketThread;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.Backend;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MsgPushServiceTest {

    @BeforeClass
    public static void startServer() {
        // Before the service's class reads the server's address.
        BackendServer.start();
    }

    @Test
    public void aFriendRequestIsPushedAsANoticeAndAnEvent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo receiver = Backend.newUser("13800000011", "pass11");
        final UserInfo sender = Backend.newUser("13800000012", "pass12");
        MsgCache.get(app).put("user_info", receiver);
        // Starts the service with flags 0 and start id 1, as the system would for a first start.
        ServiceController<MsgPushService> service = Robolectric.buildService(MsgPushService.class).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // A push reaches only a registered connection, and registering races the request: ask again
            // until the notice comes.
            Backend.await(() -> PushSocketThread.getInstance().isConnected());
            final String receiverId = receiver.getId();
            // At most five requests, each followed by a wait of up to 2000 ms. The loop ends as
            // soon as a sticky MainMessage is present, so a request that was pushed is not sent
            // again.
            for (int i = 0; i < 5 && EventBus.getDefault().getStickyEvent(MainMessage.class) == null; i++) {
                JSONObject answer = Backend.call(callback -> SendRequest.addFriends(sender.getToken(), receiverId, callback));
                // The server's answer is the assertion message, so a refused request shows why it
                // failed.
                assertTrue(answer.toString(), answer.getBoolean("success"));
                Backend.waitUntil(() -> EventBus.getDefault().getStickyEvent(MainMessage.class) != null, 2000);
            }
            assertEquals("friend_request", EventBus.getDefault().getStickyEvent(MainMessage.class).getKey());
            // The notice is among the notifications, with the service's own, in no set order.
            assertTrue(shadowOf(notifications).getAllNotifications().stream()
                    .anyMatch(notice -> sender.getName().equals(shadowOf(notice).getContentTitle())));
        } finally {
            // Sticky events stay on the default bus after the test. Without this, a later test's
            // null check on MainMessage would find this test's event.
            EventBus.getDefault().removeAllStickyEvents();
            // Destroyed in the finally block, so the service is ended even when an assertion
            // fails.
            service.destroy();
        }
    }

    @Test
    public void aLogoutWithNoConnectionStillStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent logout = new Intent(app, MsgPushService.class).putExtra("logout", "logout");
        ServiceController<MsgPushService> service = Robolectric.buildService(MsgPushService.class, logout).create().startCommand(0, 1);
        // A one-element array, because the lambda below cannot assign to a local variable but can
        // fill an array slot.
        final Intent[] stopped = new Intent[1];
        // Each poll takes the next stop request recorded on the application. Backend.await idles
        // the main looper between polls for up to ten seconds, then fails.
        Backend.await(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        // The stop request names MsgPushService itself, which shows the service stopped itself on
        // logout.
        assertEquals(MsgPushService.class.getName(), stopped[0].getComponent().getClassName());
        service.destroy();
    }
}
