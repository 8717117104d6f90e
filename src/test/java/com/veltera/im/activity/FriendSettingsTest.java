/*
 * Tests a friend's settings screen, reached from the profile's title bar, and the blacklist
 * screen, against the stub server. In the first test the contacts tab stays open throughout, so
 * deleting the friend can be watched removing them from its count and list. The complaint test
 * needs no server data. The blacklist test seeds blocks through the API before logging in,
 * restores one from the screen, and then restores the other on the server directly to see the
 * screen's refusal.
 */
package com.veltera.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.misarex.SendRequest;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.People;
import com.veltera.im.R;
import com.veltera.im.activity.share.ShareChatListAvtivity;
import com.veltera.im.fragment.ChatFriendsFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A friend's settings (blacklist, name card, complaint, delete) and the blacklist screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSettingsTest {

    @BeforeClass
    public static void startServer() {
        // One stub server for the class; each test uses its own phone numbers.
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    @Test
    public void aFriendsSettingsBlockShareComplainAndDelete() throws Exception {
        UserInfo me = People.user("13800009070", "Me");
        UserInfo xia = People.user("13800009071", "Xia");
        People.befriend(xia, me);
        People.befriend(People.user("13800009072", "Yan"), me);
        People.logIn(me);
        // Opened first and kept alive so it can reflect the later deletion.
        FragmentActivity contacts = People.show(new ChatFriendsFragment());
        TextView count = contacts.findViewById(R.id.FriendChatsum);
        Backend.await(() -> count.getText().toString().equals("2个好友"));

        Activity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("friendId", xia.getId())).setup().get();
        // The profile's layout becomes visible once its data has loaded; the title bar button is
        // used only after that.
        Backend.await(() -> profile.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
        profile.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
        // Built from the intent the profile's title bar button started.
        Activity settings = Robolectric.buildActivity(FriendInfoSettingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        TextView blacklist = settings.findViewById(R.id.add_blacklist_tv);
        // Waits for the blacklist state to load before toggling, so the first tap blocks.
        Backend.await(() -> "加入黑名单".equals(blacklist.getText().toString()));
        // Each tap flips the label and shows a matching toast.
        blacklist.performClick();
        Backend.await(() -> "移出黑名单".equals(blacklist.getText().toString()));
        assertEquals("拉黑好友成功", ShadowToast.getTextOfLatestToast());
        blacklist.performClick();
        Backend.await(() -> "加入黑名单".equals(blacklist.getText().toString()));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.recommend).performClick();
        Intent share = AppStart.startedBy(settings, ShareChatListAvtivity.class);
        // The card is forwarded as a chat message through the share screen.
        assertEquals("type_zhuanfa", share.getStringExtra("type"));
        ChatMessage card = (ChatMessage) share.getSerializableExtra("ChatMessage");
        assertEquals("nameCard", card.getContentType());
        // The card's extra is JSON naming the friend by uid.
        assertEquals(xia.getId(), new JSONObject(card.getExtra()).getString("uid"));
        settings.findViewById(R.id.complaints).performClick();
        // Only the class of the started screen is checked here.
        assertEquals(ComplaintsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Deleting closes the profile and the settings, and the contacts list drops the friend.
        settings.findViewById(R.id.delete_friend_tv).performClick();
        // tv_right is the dialog's confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Backend.await(settings::isFinishing);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        // Deleting closes the profile as well as the settings screen.
        assertTrue(profile.isFinishing());
        Backend.await(() -> count.getText().toString().equals("1个好友"));
        RecyclerView list = contacts.findViewById(R.id.FriendList);
        // Child views are counted, so this waits for the tab to relayout with only Yan left.
        Backend.await(() -> list.getChildCount() == 1);
        assertEquals("Yan", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aComplaintNeedsItsText() {
        Activity activity = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        TitleBar titleBar = activity.findViewById(R.id.titlebar);
        // Only spaces count as empty text, so submitting is refused and the screen stays open.
        activity.<EditText>findViewById(R.id.content).setText("   ");
        titleBar.getRightView().performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.<EditText>findViewById(R.id.content).setText("spam!");
        // The counter shows the length of "spam!", 5, against a limit of 300.
        assertEquals("5/300", activity.<TextView>findViewById(R.id.text_sum).getText().toString());
        titleBar.getRightView().performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBlacklistListsTheBlockedAndRestoresOne() throws Exception {
        UserInfo me = People.user("13800009073", "Me");
        UserInfo yul = People.user("13800009074", "Yul");
        UserInfo zed = People.user("13800009075", "Zed");
        // Blocked through the API before logging in, Yul first, then Zed, so Yul is the first row.
        Backend.call(callback -> SendRequest.blockFriends(me.getToken(), yul.getId(), callback));
        Backend.call(callback -> SendRequest.blockFriends(me.getToken(), zed.getId(), callback));
        People.logIn(me);
        Activity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.blacklist);
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("Yul", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.restore).performClick();
        Backend.await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.await(() -> list.getChildCount() == 1);
        assertEquals("Zed", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        JSONObject blocked = Backend.call(callback -> SendRequest.getBlacklist(me.getToken(), callback));
        // The server itself now holds only one blocked user.
        assertEquals(1, blocked.getJSONObject("data").getJSONArray("data").length());

        // Restored elsewhere meanwhile: the server's refusal is shown and the row stays.
        Backend.call(callback -> SendRequest.restoreBlacklist(me.getToken(), zed.getId(), callback));
        list.getChildAt(0).findViewById(R.id.restore).performClick();
        Backend.await(() -> "Not on the block list".equals(ShadowToast.getTextOfLatestToast()));
        // A refused restore leaves the row in place.
        assertEquals(1, list.getChildCount());
    }
}
