/*
 * Drives UserInfoActivity as a stranger's, a requester's and a friend's profile. The profile has
 * loaded once view_layout is visible; which of add_layout and consent_layout then show tells the
 * state apart. Each test makes its users and their relation through People and the server, logs
 * one in, and starts the screen with a user carrying only an id, or with a friendId. It then
 * checks the intents, toasts and server lists that the buttons produce. The title bar's long press
 * opens a popup menu, read from the application's shadow.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hjq.bar.TitleBar;
import com.misarex.SendRequest;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.People;
import com.veltera.im.R;
import com.veltera.im.databinding.ActivityUserInfoLayoutBinding;
import com.welvorio.WebPageModule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's profile: a stranger's with the add button and, in a group, who invited them; a
 * requester's with the accept button; a friend's with chat, calls, remark, avatar, live page,
 * settings and the block and delete menu.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        // One server for the class; every test registers its own phone numbers.
        BackendServer.start();
    }

    @After
    public void leave() {
        // After each test the event bus AppStart keeps is dropped, so no screen from this test
        // receives events in the next.
        AppStart.dropBus();
    }

    @Test
    public void aStrangersProfileShowsWhoInvitedThemAndSendsARequest() throws Exception {
        UserInfo me = People.user("13800009060", "Me");
        UserInfo tom = People.user("13800009061", "Tom");
        // The group holds Me and Tom. Its id goes to the screen as cgid, so the profile can show
        // who invited Tom.
        JSONObject group = Backend.call(callback -> SendRequest.createChatGroup(me.getToken(), "Club", me.getId() + "," + tom.getId(), 0, "", callback));
        People.logIn(me);
        UserInfo shown = new UserInfo();
        // Only the id is set, so the name shown must come from the server's reply.
        shown.setId(tom.getId());
        Activity activity = Screens.start(UserInfoActivity.class, new Intent().putExtra("user", shown).putExtra("cgid", group.getJSONObject("data").getString("id")));
        Backend.await(() -> activity.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
        assertEquals("Tom", binding(activity).nickname.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inviter_layout).getVisibility());
        // The inviter text is the creator's name "Me" followed by the fixed text 邀请进群.
        assertEquals("Me邀请进群", Screens.text(activity.getWindow().getDecorView(), R.id.inviter));
        assertEquals(View.GONE, activity.findViewById(R.id.consent_layout).getVisibility());

        activity.findViewById(R.id.add_layout).performClick();
        // Sending the request closes the profile, and the toast reads 已发送.
        Backend.await(activity::isFinishing);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());

        // No user was registered with id 999999. The server's message becomes the toast, and
        // view_layout stays GONE.
        Activity unknown = Screens.start(UserInfoActivity.class, new Intent().putExtra("friendId", "999999"));
        Backend.await(() -> "No such user".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.view_layout).getVisibility());
    }

    @Test
    public void aPendingRequestIsAcceptedFromTheRequestersProfile() throws Exception {
        UserInfo me = People.user("13800009062", "Me");
        UserInfo una = People.user("13800009063", "Una");
        // Una sends Me a request, so Me's request list has a pending entry.
        People.ask(una, me);
        People.logIn(me);
        AddNewFriendActivity requests = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get();
        RecyclerView list = requests.findViewById(R.id.add_record);
        // The list loads asynchronously and settles at three items. The row at layout position 1
        // is the one whose tap opens Una's profile.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        list.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.view_layout).performClick();

        // The request row's recorded intent starts the profile, as the app would.
        Activity activity = Screens.start(UserInfoActivity.class, shadowOf(requests).getNextStartedActivity());
        Backend.await(() -> activity.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
        // A requester's profile hides the add button and offers consent_layout instead.
        assertEquals(View.GONE, activity.findViewById(R.id.add_layout).getVisibility());
        activity.findViewById(R.id.consent_layout).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("已加为好友", ShadowToast.getTextOfLatestToast());
        JSONObject friends = Backend.call(callback -> SendRequest.getFriendsList(me.getToken(), 0, callback));
        // After accepting, the server's friend list for Me has Una first.
        assertEquals("Una", friends.getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    public void aFriendsProfileOpensChatCallsRemarkAvatarLivePageAndSettings() throws Exception {
        // Vic befriends Me, so the profile opens in the friend state, with both buttons hidden.
        UserInfo me = People.user("13800009064", "Me");
        UserInfo vic = People.user("13800009065", "Vic");
        People.befriend(vic, me);
        People.logIn(me);
        UserInfo shown = new UserInfo();
        shown.setId(vic.getId());
        Activity activity = Screens.start(UserInfoActivity.class, new Intent().putExtra("user", shown));
        Backend.await(() -> activity.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.add_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.consent_layout).getVisibility());

        activity.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
        // Each startedBy waits for that screen to be the one started last and takes its intent.
        // The title bar's right view opens FriendInfoSettingActivity with Vic under GuserInfo.
        assertEquals("Vic", ((UserInfo) AppStart.startedBy(activity, FriendInfoSettingActivity.class).getSerializableExtra("GuserInfo")).getName());
        activity.findViewById(R.id.setNickname).performClick();
        assertEquals("备注", AppStart.startedBy(activity, PersonalEditActivity.class).getStringExtra("type"));
        binding(activity).avatar.performClick();
        assertTrue(AppStart.startedBy(activity, UserIconActivity.class).hasExtra("userIcon"));
        activity.findViewById(R.id.live_view).performClick();
        // The live page gets JSON holding only Vic's id, for example {"id":"<Vic's id>"}.
        assertEquals("{\"id\":\"" + vic.getId() + "\"}", AppStart.startedBy(activity, WebPageModule.class).getStringExtra("extra"));

        activity.findViewById(R.id.send_voice).performClick();
        // send_voice only shows the voice and video panel. The call starts from its video_tv or
        // voice_tv item.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_video_rl).getVisibility());
        activity.findViewById(R.id.video_tv).performClick();
        Intent video = AppStart.startedBy(activity, VideoAChatctivity.class);
        assertEquals("video_send", video.getStringExtra("type"));
        assertEquals("Vic", ((UserInfo) video.getSerializableExtra("ChatFriend")).getName());
        // The panel is opened again for the voice call. Once a call is chosen the panel is GONE.
        activity.findViewById(R.id.send_voice).performClick();
        activity.findViewById(R.id.voice_tv).performClick();
        assertEquals("voice_send", AppStart.startedBy(activity, VoiceChatActivity.class).getStringExtra("type"));
        assertEquals(View.GONE, activity.findViewById(R.id.voice_video_rl).getVisibility());

        activity.findViewById(R.id.send_news).performClick();
        Intent chat = AppStart.startedBy(activity, IMChatActivity.class);
        assertEquals("friend", chat.getStringExtra("chat_type"));
        assertEquals(vic.getId(), ((UserInfo) chat.getSerializableExtra("userInfo")).getId());
        // Opening the chat also finishes the profile.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuBlocksAndDeletesTheFriend() throws Exception {
        UserInfo me = People.user("13800009066", "Me");
        UserInfo wes = People.user("13800009067", "Wes");
        People.befriend(wes, me);
        People.logIn(me);
        // A friendId alone is enough for the profile to load Wes.
        Activity activity = Screens.start(UserInfoActivity.class, new Intent().putExtra("friendId", wes.getId()));
        Backend.await(() -> activity.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);

        menu(activity, R.id.add_blacklist_tv);
        Backend.await(() -> "拉黑好友成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject blocked = Backend.call(callback -> SendRequest.getBlacklist(me.getToken(), callback));
        // The blacklist reply nests its list one level deeper, under data.data.
        assertEquals("Wes", blocked.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("name"));
        menu(activity, R.id.delete_friend_tv);
        Backend.await(() -> "删除好友成功".equals(ShadowToast.getTextOfLatestToast()));
        menu(activity, R.id.delete_friend_tv);
        // The second delete fails because Wes is no longer a friend: success first, then the
        // failure toast.
        Backend.await(() -> "删除好友失败".equals(ShadowToast.getTextOfLatestToast()));
        menu(activity, R.id.complaint_tv);
        assertEquals(ComplaintsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void menu(Activity activity, int item) {
        // A long press on the title bar's right view, not a plain tap, opens the menu. The
        // PopupWindow is taken from the application's shadow.
        activity.<TitleBar>findViewById(R.id.titlebar).getRightView().performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        // Choosing an item must also dismiss the menu.
        assertTrue(!menu.isShowing());
    }

    private static ActivityUserInfoLayoutBinding binding(Activity activity) {
        // The first child of android.R.id.content is the layout's root view. Binding it gives the
        // generated binding, so views can be read by field name.
        return DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
