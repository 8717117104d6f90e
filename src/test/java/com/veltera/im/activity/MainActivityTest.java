/*
 * Checks the friend notice. A request sent before login is found by the polling that starts with
 * the user and becomes a notification titled with the requester's name. Opening that
 * notification's intent shows MainActivity on tab 2 with the friend-list fragment. The server
 * starts once for the class; the bus is taken before each test and ended after it.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RadioButton;

import com.misarex.SendRequest;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.fragment.MainFriendListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friend-notice polling that starts with the user notifies a friend request; the notice opens
 * the native main screen on its friend list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
    public void aFriendRequestIsNotifiedAndItsNoticeOpensTheFriendList() throws Exception {
        // Both users are made with passwords, but only "me" logs in; the friend acts through
        // SendRequest with the friend's token.
        UserInfo me = Backend.newUser("13800000105", "pass105");
        final UserInfo friend = Backend.newUser("13800000106", "pass106");
        // The request waits on the server; the polling's first ask, at login, finds it.
        Backend.call(callback -> SendRequest.addFriends(friend.getToken(), me.getId(), callback));
        AppStart.mainScreen("13800000105", "pass105");

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification appears later, so the list is awaited before its first entry is read.
        Backend.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(friend.getName(), shadowOf(notice).getContentTitle());

        // The notification's saved intent is opened as the app would open it.
        Activity main = AppStart.open(shadowOf(notice.contentIntent).getSavedIntent());
        assertEquals(MainActivity.class, main.getClass());
        List<RadioButton> tabs = AppStart.views(main.getWindow().getDecorView(), RadioButton.class);
        // Tab 2 is checked, and the first fragment is the friend list.
        assertTrue(tabs.get(2).isChecked());
        assertEquals("通讯录", tabs.get(2).getText().toString());
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof MainFriendListFragment);
    }
}
