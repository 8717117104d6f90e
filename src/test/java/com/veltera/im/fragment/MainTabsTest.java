/*
 * Opens MainActivity after a fresh login and walks its bottom tabs under Robolectric. The tab
 * helper clicks a bottom button, lets 100 ms pass and picks the fragment of the wanted class from
 * the activity's fragments. The child helper does the same within a fragment's child fragments,
 * and titles joins a tab layout's titles with single spaces. The tests check the home tab's pages
 * and its navigation bar that sticks when scrolled, the shop banner's autoplay, its link and the
 * product lists, and the message and release tabs. Each test gets its own bus and a new user, and
 * tearDown ends the app.
 */
package com.veltera.im.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.im.AppStart;
import com.veltera.im.R;
import com.veltera.im.activity.MainActivity;
import com.veltera.im.activity.Screens;
import com.veltera.im.fragment.family.PrivateFamilyFragement;
import com.veltera.im.fragment.family.PublicFamilyFragement;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs of the native main screen, which an account switch opens. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Static so it survives JUnit's new instance per test, and each setUp raises it: the tests log
     * in 13800001320, 13800001321 and so on, in the order they run.
     */
    private static int users;
    private FragmentActivity main;

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // The test's own bus is set up before the login, so the screens opened below subscribe to
        // it.
        AppStart.ownBus();
        Screens.logIn("1380000132" + users++);
        // The main screen is kept for every tab lookup and for the intents it starts.
        main = (FragmentActivity) AppStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void tearDown() {
        AppStart.end();
    }

    /** Home: discover and home pages; the memorial halls, whose bar sticks at the top once scrolled past. */
    @Test
    public void homeShowsTheHallsWithABarThatSticks() {
        Fragment home = tab(R.id.tab_home, MainHomeFragment.class);
        assertEquals("发现 家", titles(home));
        Fragment discover = child(home, PrivateFamilyFragement.class);
        RecyclerView halls = discover.getView().findViewById(R.id.recycler_view);
        // All twelve halls are both adapter items and laid-out children, not only the ones on
        // screen.
        assertEquals(12, halls.getAdapter().getItemCount());
        assertEquals(12, halls.getChildCount());
        // The first hall's title is read through its view holder at adapter position 0.
        assertEquals("孔子", ((TextView) halls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText());

        NestedScrollView scrollView = discover.getView().findViewById(R.id.scroll_view);
        View navigation = discover.getView().findViewById(R.id.navigation);
        int header = discover.getView().findViewById(R.id.head_view).getHeight();
        // With a header h pixels high, a scroll of h/2 keeps the bar in its fixed container, 2h
        // moves the same view into the floating one, and 0 brings it back; assertSame checks the
        // view itself changed parents.
        scrollView.scrollTo(0, header / 2);
        assertSame(discover.getView().findViewById(R.id.line_add_navigation_fixation), navigation.getParent());
        scrollView.scrollTo(0, header * 2);
        assertSame(discover.getView().findViewById(R.id.line_add_navigation_suspension), navigation.getParent());
        scrollView.scrollTo(0, 0);
        assertSame(discover.getView().findViewById(R.id.line_add_navigation_fixation), navigation.getParent());

        // The home page holds the family tab: my trees and the public ones.
        Fragment family = child(home, MainFamilyFragement.class);
        assertEquals("我的族谱 公有族谱", titles(family));
        child(family, PrivateFamilyFragement.class);
        child(family, PublicFamilyFragement.class);
    }

    /** Shop: the banner plays and a tap opens the page shown as a link; the three product lists. */
    @Test
    public void shopBannerPlaysAndOpensItsLink() {
        Fragment shop = tab(R.id.tab_shopping, MainShoppingFragement.class);
        View banner = shop.getView().findViewById(R.id.banner);
        // The banner's pages are in the first ViewPager found inside it.
        ViewPager pages = AppStart.views(banner, ViewPager.class).get(0);
        assertEquals(8, pages.getAdapter().getCount());
        // After 2.5 s of looper time the banner has moved from page 0 to page 1.
        AppStart.letTimePass(Duration.ofMillis(2500));
        assertEquals(1, pages.getCurrentItem());
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A down and an up at (50, 50), 50 ms apart, make a tap on the current page.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The tap starts an ACTION_VIEW intent whose data is the shown page's link.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://goss.veer.com/creative/vcg/veer/800water/veer-141542994.jpg", link.getDataString());

        RecyclerView functions = shop.getView().findViewById(R.id.recyclerView1);
        assertEquals(8, functions.getAdapter().getItemCount());
        // The first product is read from the first laid-out child of the first list.
        assertEquals("裙子", ((TextView) functions.getChildAt(0).findViewById(R.id.name_tv)).getText());
        assertEquals(8, functions.getChildCount());
        assertEquals(8, shop.getView().<RecyclerView>findViewById(R.id.recyclerView2).getAdapter().getItemCount());
        // The second list is checked by item count and the third by laid-out children; each has
        // eight.
        assertEquals(8, shop.getView().<RecyclerView>findViewById(R.id.recyclerView3).getChildCount());
    }

    /** Messages: the messages and contacts pages; release: its title. */
    @Test
    public void messageAndReleaseTabs() {
        Fragment messages = tab(R.id.tab_message, MainMessageFragment.class);
        assertEquals("消息 通讯录", titles(messages));
        child(messages, ChatMessageFragment.class);
        child(messages, ChatFriendsFragment.class);
        Fragment release = tab(R.id.tab_release, MainReleaseFragment.class);
        TitleBar titleBar = release.getView().findViewById(R.id.titlebar);
        assertEquals("发布", titleBar.getTitleView().getText().toString());
        // Clicking the release tab must leave its fragment visible.
        assertTrue(release.isVisible());
    }

    private Fragment tab(int button, Class<? extends Fragment> type) {
        main.findViewById(button).performClick();
        // 100 ms of looper time lets the tab switch finish before the fragments are searched.
        AppStart.letTimePass(Duration.ofMillis(100));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // A tab whose fragment is missing fails the test with the class name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Searches only the parent's own child fragments, one level deep, answering the first of the
     * class.
     */
    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getClass().getSimpleName());
    }

    private static String titles(Fragment fragment) {
        // The home, family and messages fragments all use the family_tab_layout id, so one helper
        // reads them all: two tabs give "A B", with no leading or trailing space.
        TabLayout tabs = fragment.getView().findViewById(R.id.family_tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return titles.toString();
    }
}
