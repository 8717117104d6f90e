package com.veltera.im;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.baselibrary.MessageBus;
import com.misarex.SendRequest;
import com.veltera.baseim.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Users, friendships and the logged-in user of the contacts tests, made through the app's calls. */
public final class People {

    private People() {
    }

    /** A registered user with that name, logged in on the server. */
    public static UserInfo user(String phone, String name) throws Exception {
        UserInfo user = Backend.newUser(phone, "pass" + phone);
        user.setName(name);
        user.setIcon("");
        user.setInfo("");
        Backend.call(callback -> SendRequest.upDataUserinfo(user, callback));
        return user;
    }

    /** from asks to be to's friend; the answer is the id of the request to's list shows. */
    public static String ask(UserInfo from, UserInfo to) throws Exception {
        Backend.call(callback -> SendRequest.addFriends(from.getToken(), to.getId(), callback));
        JSONObject page = Backend.call(callback -> SendRequest.friendsNoticePager(to.getToken(), "25", "0", callback));
        return page.getJSONArray("data").getJSONObject(0).getString("id");
    }

    /** from asks to be to's friend and to agrees. */
    public static void befriend(UserInfo from, UserInfo to) throws Exception {
        String notice = ask(from, to);
        Backend.call(callback -> SendRequest.agreeNotice(to.getToken(), notice, callback));
    }

    /**
     * Makes the user the app's user as the login does, by the "userInfo" event, on a bus of this
     * test's own, so that the Applications and screens of earlier tests don't answer.
     */
    public static void logIn(UserInfo user) {
        AppStart.ownBus();
        EventBus.getDefault().post(new MessageBus.Builder().codeType("userInfo").param1(user).build());
    }

    /** The fragment shown in a plain activity, as a main screen shows its tab. */
    public static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
