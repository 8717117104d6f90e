/*
 * Drives the contacts fragments under Robolectric against a stub backend. Each test creates a user
 * and friends on the server, logs in, shows a fragment, and waits with Backend.await until the
 * asynchronously loaded list appears. It then checks the sorted rows, the friend count, sidebar
 * jumps and the screens a tap starts. The server starts once for the class, and tearDown ends the
 * app and restores the polling period one test shortens. The helpers touch and rows let a test tap
 * a sidebar entry and read the visible rows as header-and-name strings.
 */
package com.veltera.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.misarex.SendRequest;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.People;
import com.veltera.im.R;
import com.veltera.im.activity.AddFriendActivity;
import com.veltera.im.activity.AddNewFriendActivity;
import com.veltera.im.activity.FriendInfoSettingActivity;
import com.veltera.im.activity.UserInfoActivity;
import com.veltera.im.manager.MessageCenterManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tabs: friends sorted by initial under section headers, the count, the letter
 * sidebar, the red dot of a friend request, and the screens a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsListTest {

    /**
     * The server starts once and is shared by every test in the class, so each test uses its own
     * phone numbers: 1380000900x and 1380000901x here, 1380000902x in the tab test, and
     * 138000098xx in the last two, so no users collide.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        AppStart.end();
        // The first test lowers this static period to 100, and the field outlives the test;
        // without this reset every later test would poll every 100 ms.
        MessageCenterManager.MESSAGE_TIME_PERIOD = 20000;
    }

    @Test
    public void friendsAreSortedUnderTheirLettersAndTheSidebarJumpsToOne() throws Exception {
        UserInfo me = People.user("13800009001", "Me");
        // The names are given out of order, with "bob" in lower case, so the expected rows show
        // the sort ignoring case while the header keeps the name's own initial ("b bob" between
        // Anna and Carl).
        String[] names = {"Zoe", "bob", "Anna", "Carl", "Dave", "Emma", "Fay", "Gus"};
        for (int i = 0; i < names.length; i++) {
            // "1380000901" + i gives 13800009010 to 13800009017, one number per name.
            People.befriend(People.user("1380000901" + i, names[i]), me);
        }
        // The polling asks for friend requests often, so that one sent while the list is shown is found.
        MessageCenterManager.MESSAGE_TIME_PERIOD = 100;
        People.logIn(me);
        FragmentActivity activity = People.show(new ChatFriendsFragment());
        TextView count = activity.findViewById(R.id.FriendChatsum);
        // The count text stays empty until the friends arrive, so waiting for any text keeps the
        // assertion from running before the load.
        Backend.await(() -> count.getText().length() > 0);
        assertEquals("8个好友", count.getText().toString());
        RecyclerView list = activity.findViewById(R.id.FriendList);
        // Eight friends but only seven rows: the RecyclerView lays out only the children that fit,
        // and Zoe, last after sorting, is off screen.
        assertEquals("[A Anna, b bob, C Carl, D Dave, E Emma, F Fay, G Gus]", rows(list).toString());

        // The sidebar holds ↑ A B C D E F G Z; touching Z brings Zoe on screen.
        View sidebar = activity.findViewById(R.id.sidebar);
        // Nine entries (↑, A to G, Z), so index 8 is Z, touched at 8.5/9 of the sidebar's height.
        touch(sidebar, 8, 9);
        // The rows are passed as the failure message, so a miss shows what was on screen.
        assertTrue(rows(list).toString(), rows(list).contains("Z Zoe"));

        // After the jump to Z the eight rows have scrolled by one, so the first child is bob, not
        // Anna, which is why the profile below names bob.
        list.getChildAt(0).findViewById(R.id.view_layout).performClick();
        // Picks out the intent the row's click started for the profile screen; its "user" extra
        // carries the friend's UserInfo.
        Intent profile = AppStart.startedBy(activity, UserInfoActivity.class);
        assertEquals("bob", ((UserInfo) profile.getSerializableExtra("user")).getName());

        // A friend request the polling finds lights the dot; opening the requests clears it, and a
        // friend added there is in the list once the requests screen closes.
        String request = People.ask(People.user("13800009019", "Hal"), me);
        View dot = activity.findViewById(R.id.new_friend_prompt);
        // With the 100 ms period the polling finds Hal's request soon after it is sent.
        Backend.await(() -> dot.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.new_friend).performClick();
        // The dot is cleared as part of the click, so this is checked at once without waiting.
        assertEquals(View.GONE, dot.getVisibility());
        // The requests screen is built from the intent the click started, so it gets the same
        // extras it would in the app.
        ActivityController<AddNewFriendActivity> requests = Robolectric.buildActivity(AddNewFriendActivity.class,
                AppStart.startedBy(activity, AddNewFriendActivity.class)).setup();
        // The request is accepted straight on the server through SendRequest.agreeNotice, not
        // through the requests screen's views.
        Backend.call(callback -> SendRequest.agreeNotice(me.getToken(), request, callback));
        requests.pause().stop().destroy();
        // Eight friends plus Hal make nine; the count is polled because the list reloads
        // asynchronously.
        Backend.await(() -> count.getText().toString().equals("9个好友"));
    }

    @Test
    public void theFriendListTabHasFourPagesWhoseFriendsJumpByLetterAndAnAddButton() throws Exception {
        // Me is 13800009020, and i + 1 gives the friends 13800009021 to 13800009025, so no friend
        // takes the user's number.
        UserInfo me = People.user("13800009020", "Me");
        String[] names = {"Ivy", "Jon", "Kay", "Lou", "Max"};
        for (int i = 0; i < names.length; i++) {
            People.befriend(People.user("1380000902" + (i + 1), names[i]), me);
        }
        People.logIn(me);
        MainFriendListFragment fragment = new MainFriendListFragment();
        FragmentActivity activity = People.show(fragment);
        // The count is read from the tab fragment's own view.
        TextView count = fragment.getView().findViewById(R.id.FriendChatsum);
        Backend.await(() -> count.getText().length() > 0);
        assertEquals("5个好友", count.getText().toString());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // getItem is only on the FragmentStatePagerAdapter, hence the cast; each entry joins
            // the page title and the class of the fragment made for it.
            pages.add(pager.getAdapter().getPageTitle(i) + " " + ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName());
        }
        assertEquals("[新的朋友 ChatNewFriendFragment, 家人 ChatFriendListFragment, 朋友 ChatFriendListFragment, 群聊 ChatGroupListFragment]", pages.toString());

        // The family tab lists the friends too; its sidebar jumps to a letter.
        View family = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView familyList = family.findViewById(R.id.FriendList);
        Backend.await(() -> familyList.getChildCount() > 0);
        // Max sorts last of the five and starts off screen.
        assertFalse(rows(familyList).contains("M Max"));
        View sidebar = family.findViewById(R.id.sidebar);
        // The family sidebar has six entries (↑, I, J, K, L, M), so index 5 is M.
        touch(sidebar, 5, 6);
        assertTrue(rows(familyList).toString(), rows(familyList).contains("M Max"));

        activity.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
        // The title bar's right view starts the add-friend screen, read back from the activity's
        // started intents.
        assertEquals(AddFriendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDividerClosesEachLetterAfterTheRowsAreScrolled() throws Exception {
        UserInfo me = People.user("13800009800", "Me");
        // Sixteen names, four per letter A to D, enough that scrolling to the end recycles the
        // first rows.
        String[] names = {"Abe", "Ada", "Amy", "Ann", "Bea", "Ben", "Bif", "Bo", "Cal", "Cat", "Cy", "Cyd", "Dan", "Dee", "Don", "Dot"};
        for (int i = 0; i < names.length; i++) {
            // 138000098 + (10 + i) gives 13800009810 to 13800009825.
            People.befriend(People.user("138000098" + (10 + i), names[i]), me);
        }
        People.logIn(me);
        FragmentActivity activity = People.show(new ChatFriendsFragment());
        TextView count = activity.findViewById(R.id.FriendChatsum);
        Backend.await(() -> count.getText().toString().equals("16个好友"));
        RecyclerView list = activity.findViewById(R.id.FriendList);
        // Rows scrolled away come back bound to other friends: only the last of a letter keeps a divider.
        list.scrollToPosition(15);
        // Idling a second of looper time lets the scroll and layout finish before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
            // Sorted, the groups end Abe-Ada-Amy-Ann, Bea-Ben-Bif-Bo, Cal-Cat-Cy-Cyd, so Ann, Bo
            // and Cyd must show the divider and every other visible row must not; only rows
            // currently laid out are checked.
            assertEquals(name, Arrays.asList("Ann", "Bo", "Cyd").contains(name), list.getChildAt(i).findViewById(R.id.division).getVisibility() == View.VISIBLE);
        }
    }

    /** The tab, its family page and the messages' contacts page drop a deleted friend once they hear of it. */
    @Test
    public void theListsDropTheirOnlyFriendWhenItIsDeleted() throws Exception {
        // Ola is the only friend, so after the delete every list must be empty and every count
        // zero.
        UserInfo me = People.user("13800009801", "Me");
        UserInfo ola = People.user("13800009802", "Ola");
        People.befriend(ola, me);
        People.logIn(me);
        // One plain host holds both the tab and the contacts fragment; commitNow makes their views
        // exist before the pager is read.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainFriendListFragment tab = new MainFriendListFragment();
        ChatFriendsFragment friends = new ChatFriendsFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).add(android.R.id.content, friends).commitNow();
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        // Creating the family page by hand gives the test a third list that hears of the delete.
        Fragment family = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        Backend.await(() -> family.getView() != null);
        View[] pages = {tab.getView(), family.getView(), friends.getView()};
        for (View page : pages) {
            // Each of the three lists is waited on until it shows Ola's single row.
            Backend.await(() -> page.<RecyclerView>findViewById(R.id.FriendList).getChildCount() == 1);
        }

        // The profile is opened by friend id, as a contact row would open it.
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("friendId", ola.getId())).setup().get();
        // The row layout becomes visible once the profile has loaded, and only then is the title
        // bar's button used.
        Backend.await(() -> profile.findViewById(R.id.view_layout).getVisibility() == View.VISIBLE);
        profile.<TitleBar>findViewById(R.id.titlebar).getRightView().performClick();
        // The settings screen is built from the intent the profile's title bar button started.
        Activity settings = Robolectric.buildActivity(FriendInfoSettingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.delete_friend_tv).performClick();
        // The delete asks for confirmation in a dialog; its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The settings screen finishing marks the delete as done.
        Backend.await(settings::isFinishing);
        // Runs the host through onPause and onResume, as if returning from the profile and
        // settings screens, before the lists are checked.
        host.pause().resume();
        for (View page : pages) {
            // Each page shows its own count view, which must reach zero before its list is checked
            // for no rows.
            Backend.await(() -> page.<TextView>findViewById(R.id.FriendChatsum).getText().toString().equals("0个好友"));
            assertEquals(0, page.<RecyclerView>findViewById(R.id.FriendList).getChildCount());
        }
    }

    /** Touches the sidebar's entry at index of its count entries, and lets the list scroll. */
    private static void touch(View sidebar, int index, int count) {
        // The touch lands at the middle of the entry: with a sidebar 900 px high and 9 entries,
        // index 8 gives y = 8.5 × 900 / 9 = 850.
        float y = (index + 0.5f) * sidebar.getHeight() / count;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make one tap at x = 5.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // Two seconds of looper time let the list finish scrolling to the chosen letter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Reads the laid-out rows only, in screen order, so rows scrolled away are absent.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.header);
            // The header is added only when visible, so the first friend of a letter reads "A
            // Anna" and the others just their name.
            rows.add((header.getVisibility() == View.VISIBLE ? header.getText() + " " : "") + ((TextView) row.findViewById(R.id.tv_name)).getText());
        }
        return rows;
    }
}
