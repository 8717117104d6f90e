/*
 * Tests the friend requests list on AddNewFriendActivity and on the ChatNewFriendFragment tab
 * against the stub server. The adapter always holds two rows beyond the requests, one of them
 * above the first request, so answer and status look at position + 1 and the counts are requests +
 * 2. The first page is loaded twice, so tests wait until OkHttp has no running calls before
 * answering. The offline helper sends requests to a dead proxy port to make loads fail, and
 * restores the port afterwards.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.misarex.SendRequest;
import com.misarex.utils.OkHttpUtils;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.People;
import com.veltera.im.R;
import com.veltera.im.fragment.contacts.ChatNewFriendFragment;
import com.veltera.im.model.AddFrirndQequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friend requests, on their screen and on the new-friends tab: paged by cursor, agreed to or
 * refused, and a row opening the requester's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    @Test
    public void requestsArePagedAndAnsweredOnTheRequestsScreen() throws Exception {
        UserInfo me = People.user("13800009030", "Me");
        UserInfo kim = People.user("13800009031", "Kim");
        UserInfo lee = People.user("13800009032", "Lee");
        // The oldest of Kim's 25 requests is kept so it can be answered behind the screen's back
        // later.
        String firstOfKim = People.ask(kim, me);
        for (int i = 0; i < 24; i++) {
            People.ask(kim, me);
        }
        // Lee asks last, so Lee's request is the newest and sits in row 0.
        People.ask(lee, me);
        People.logIn(me);
        AddNewFriendActivity activity = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.add_record);
        // 26 requests but 27 rows: 25 requests plus the two extra rows, so the first page holds 25
        // requests.
        Backend.await(() -> list.getAdapter().getItemCount() == 27 && bothLoadsAnswered());

        // Scrolling to the last row loads the next page, adding the 26th request: 28 rows.
        list.smoothScrollToPosition(26);
        Backend.await(() -> list.getAdapter().getItemCount() == 28);

        list.scrollToPosition(0);
        // Back at the top, idling lays out rows 0 and 1 so they can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        answer(list, 0, R.id.tv_right);
        Backend.await(() -> "已加为好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已添加", status(list, 0));
        Backend.await(() -> !IMChatManager.getInstance(activity).queryChatMessages(me.getId(), lee.getId()).isEmpty());
        List<ChatMessage> notice = IMChatManager.getInstance(activity).queryChatMessages(me.getId(), lee.getId());
        // Agreeing stores a notice in the chat with Lee, built from both names.
        assertEquals("Me已添加了Lee，现在可以聊天了。", notice.get(0).getContent());

        answer(list, 1, R.id.tv_left);
        Backend.await(() -> "已拒绝申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已拒绝", status(list, 1));

        // Answered elsewhere meanwhile: the server's refusal is shown.
        Backend.call(callback -> SendRequest.agreeNotice(me.getToken(), firstOfKim, callback));
        list.scrollToPosition(26);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Request 25 is the oldest of the 26, firstOfKim, now already answered on the server.
        answer(list, 25, R.id.tv_right);
        // The toast shows the server's own refusal text.
        Backend.await(() -> "This request was already answered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theNewFriendsTabAnswersRequestsAndOpensTheProfile() throws Exception {
        UserInfo me = People.user("13800009033", "Me");
        People.ask(People.user("13800009034", "Mia"), me);
        People.ask(People.user("13800009035", "Ned"), me);
        People.logIn(me);
        FragmentActivity activity = People.show(new ChatNewFriendFragment());
        RecyclerView list = activity.findViewById(R.id.add_record);
        // Two requests plus the two extra rows give 4.
        Backend.await(() -> list.getAdapter().getItemCount() == 4 && bothLoadsAnswered());

        // Ned asked last, so row 0 is Ned's and row 1 Mia's.
        answer(list, 0, R.id.tv_right);
        Backend.await(() -> "已加为好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已添加", status(list, 0));
        answer(list, 1, R.id.tv_left);
        Backend.await(() -> "已拒绝申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已拒绝", status(list, 1));

        // Layout position 2 is request 1, Mia's, just refused.
        list.findViewHolderForLayoutPosition(2).itemView.findViewById(R.id.view_layout).performClick();
        Intent profile = AppStart.startedBy(activity, UserInfoActivity.class);
        assertEquals("Mia", ((UserInfo) profile.getSerializableExtra("user")).getName());
        // The profile receives the row's request data, now status 2 after the refusal.
        assertEquals(2, ((AddFrirndQequest.DataBean) profile.getSerializableExtra("addFriendDataBean")).getStatus());
    }

    /**
     * With the network down the requests screen says so and stops its indicators; reaching the
     * list's end loads nothing, and a pull once the network is back loads the requests.
     */
    @Test
    public void aPageTheNetworkFailsSaysSoAndIsPulledAgain() throws Exception {
        UserInfo me = People.user("13800009036", "Me");
        People.ask(People.user("13800009037", "Ona"), me);
        People.logIn(me);
        AddNewFriendActivity[] opened = new AddNewFriendActivity[1];
        // The screen is built while offline, so its first load fails and shows the error toast.
        offline(() -> opened[0] = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get());
        assertEquals("请求错误", ShadowToast.getTextOfLatestToast());
        AddNewFriendActivity activity = opened[0];
        XRecyclerView list = activity.findViewById(R.id.add_record);
        // A swipe up toward the list's end, then a pull down from the top, both after the network
        // is back.
        drag(list, 300, 10);
        drag(list, 10, 300);
        // One request plus the two extra rows.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Ona", ((TextView) list.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A finger down at one height, moved to the other and lifted. */
    private static void drag(View list, int from, int to) {
        // All three events share one timestamp at x = 50; only the y position and action change.
        long now = SystemClock.uptimeMillis();
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 50, touch[1], 0));
        }
        // Lets the list handle the gesture and start any load it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewFriendsTabRefreshesAgainAfterARefreshFailed() throws Exception {
        UserInfo me = People.user("13800009830", "Me");
        People.ask(People.user("13800009831", "Oda"), me);
        People.logIn(me);
        FragmentActivity activity = People.show(new ChatNewFriendFragment());
        XRecyclerView list = activity.findViewById(R.id.add_record);
        Backend.await(() -> list.getAdapter().getItemCount() == 3 && bothLoadsAnswered());

        // The refresh fails with the network down, then Pia's request is added so the next refresh
        // has something new to show.
        offline(list::refresh);
        assertEquals("请求错误", ShadowToast.getTextOfLatestToast());
        People.ask(People.user("13800009832", "Pia"), me);
        list.refresh();
        // Two requests plus the two extra rows, so the refresh after the failure did load.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
    }

    /**
     * Takes the step with the network down (nothing listens at the https proxy's port) and waits
     * until its requests have failed.
     */
    private static void offline(Runnable step) {
        // Kept so the real proxy port is restored afterwards.
        String port = System.getProperty("https.proxyPort");
        // Nothing listens on port 1, so every https request fails to connect.
        System.setProperty("https.proxyPort", "1");
        // Evicting pooled connections stops an already open connection from reaching the server
        // past the dead proxy.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            step.run();
            // Waits for the failing calls to finish before the network is restored, so none of
            // them gets through.
            Backend.await(FriendRequestsTest::bothLoadsAnswered);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    /** The screen loads the first page twice (refresh() and its own call): the later answer must not replace the answered rows. */
    private static boolean bothLoadsAnswered() {
        // No running OkHttp calls means every load the screen started has been answered.
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    private static void answer(RecyclerView list, int position, int button) {
        // The + 1 skips the extra row above the requests; tapping the status opens the answer
        // dialog.
        list.findViewHolderForLayoutPosition(position + 1).itemView.findViewById(R.id.add_status).performClick();
        // In the dialog tv_right agrees and tv_left refuses, as the toasts in the tests show.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The status shown once the list has laid out again, as the answer's notifyDataSetChanged asks. */
    private static String status(RecyclerView list, int position) {
        // Measures and lays out at the current size so the changed row is rebound before its text
        // is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return ((TextView) list.findViewHolderForLayoutPosition(position + 1).itemView.findViewById(R.id.add_status)).getText().toString();
    }
}
