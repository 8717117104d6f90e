package com.veltera.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misarex.SendRequest;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.Backend;
import com.veltera.im.application.ImApplication;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the group, chat, call and me-tab tests: friends, the logged-in user, and opening and
 * reading screens.
 */
public final class Screens {

    private Screens() {
    }

    /** A new user, registered and logged in through the app's requests, the app's user from now on. */
    public static UserInfo logIn(String phone) throws Exception {
        UserInfo user = Backend.newUser(phone, "pass");
        ImApplication.setUserInfo(user);
        return user;
    }

    /**
     * Runs the chat service that logging in starts (Robolectric only records the start), once it is
     * connected to the chat server; the test destroys it.
     */
    public static ServiceController<ImSocketService> connect() {
        final ServiceController<ImSocketService> service = Robolectric.buildService(ImSocketService.class).create().startCommand(0, 1);
        Backend.await(() -> ReflectionHelpers.getField(service.get(), "socket") != null);
        return service;
    }

    /** A new user who accepts every friend request (not the app's user). */
    static UserInfo user(String phone) throws Exception {
        final UserInfo user = Backend.newUser(phone, "pass");
        assertTrue(Backend.call(callback -> SendRequest.updateUserAddFriendsSetting(user.getToken(), 1, callback)).getBoolean("success"));
        return user;
    }

    /** Makes them friends: the second accepts every friend request. */
    static void befriend(UserInfo one, UserInfo other) throws Exception {
        assertTrue(Backend.call(callback -> SendRequest.addFriends(one.getToken(), other.getId(), callback)).getBoolean("success"));
    }

    /** A group the creator makes with the members; answers its id. */
    public static String group(UserInfo creator, String name, UserInfo... members) throws Exception {
        StringBuilder uids = new StringBuilder(creator.getId());
        for (UserInfo member : members) {
            uids.append(',').append(member.getId());
        }
        return Backend.call(callback -> SendRequest.createChatGroup(creator.getToken(), name, uids.toString(), 0, "0", callback))
                .getJSONObject("data").getString("id");
    }

    /** The intent that opens the chat with that user or group, the chat of that type ("friend", "group"). */
    static Intent chat(UserInfo with, String type) {
        return new Intent().putExtra("userInfo", with).putExtra("chat_type", type);
    }

    /** Waits until the screen is the one started last, and answers the intent that started it. */
    static Intent started(final Activity from, final Class<? extends Activity> screen) {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the view with that id and answers the intent of the screen it started. */
    public static Intent open(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays the screen out at a phone's size, so lists and pagers make their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A row of the list, laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the view with that id in the list's row at that adapter position. */
    public static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }
}
