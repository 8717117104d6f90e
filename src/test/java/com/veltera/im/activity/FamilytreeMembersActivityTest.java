/*
 * Tests the family tree members screen as reached from the hybrid web page: the page's
 * openPeoplePage bridge call with an ftid starts FamilytreeMembersActivity, whose intent the test
 * captures and builds. Members are seeded on the stub server; the test checks that they are sorted
 * by name, that touching a sidebar letter scrolls to its section, and that a search narrows the
 * list and a tapped row opens that member's profile. The draw helper idles the main looper between
 * steps so layout and posted work finish before asserting.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.welvorio.Pages;
import com.welvorio.WebPageModule;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilytreeMembersActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /** The family tree page opens its members; the list, the sidebar and a tap after a search. */
    @Test
    public void membersOfThePagesTreeSearchedJumpedToAndOpened() throws Exception {
        UserInfo me = Backend.newUser("13800001301", "secret");
        UserInfo anna = Backend.newUser("13800001302", "secret");
        UserInfo bob = Backend.newUser("13800001303", "secret");
        // Eleven names inserted out of order, so a first row of Anna rather than Kate proves the
        // list is sorted by name.
        String[] ranks = {"Kate", "Bob", "Anna", "Carl", "Dora", "Emma", "Finn", "Gina", "Hugo", "Ivan", "Jack"};
        for (String rank : ranks) {
            // Only Bob is linked to bob's account; every other name points at anna, so opening
            // Bob's row must carry bob's id.
            BackendServer.addFamilyMember("ft1301", rank.equals("Bob") ? bob.getId() : anna.getId(), rank);
        }
        // Sets the current user directly instead of going through a login screen.
        ImApplication.setUserInfo(me);
        ActivityController<WebPageModule> controller = Robolectric.buildActivity(WebPageModule.class,
                new Intent().putExtra("startUrl", "file:///android_asset/widget/index.html")).setup();
        WebPageModule page = controller.get();
        Pages.call(page, "openPeoplePage", "{\"ftid\":\"ft1301\"}");
        // The bridge call starts the members screen; its intent carries what the page passed.
        Intent started = shadowOf(page).getNextStartedActivity();
        FamilytreeMembersActivity screen = Robolectric.buildActivity(FamilytreeMembersActivity.class, started).setup().get();
        final RecyclerView list = screen.findViewById(R.id.friend_list);
        // All eleven members must be loaded before sorting can be judged.
        Backend.await(() -> list.getAdapter().getItemCount() == ranks.length);
        draw();
        assertEquals("Anna", Screens.text(list, 0, R.id.tv_name));
        assertEquals("Bob", Screens.text(list, 1, R.id.tv_name));

        // Letters ↑ A B C D ... K: touching D shows it and brings Dora to the top.
        View letters = screen.findViewById(R.id.sidebar);
        // The sidebar has twelve equal cells (↑ then A to K), so D is cell 4 and the +0.5 aims at
        // its middle; for a 600-pixel sidebar that is 4.5 × 50 = 225.
        float y = (4 + 0.5f) * letters.getHeight() / 12;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        draw();
        assertEquals("D", ((TextView) screen.findViewById(R.id.floating_header)).getText().toString());
        // In Anna, Bob, Carl, Dora, Dora sits at position 3, which must now be the first one
        // visible.
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        ((EditText) screen.findViewById(R.id.et_search)).setText("Bo");
        draw();
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_layout).performClick();
        Intent profile = AppStart.startedBy(screen, UserInfoActivity.class);
        assertEquals(bob.getId(), profile.getStringExtra("friendId"));

        // A query no name starts with shows nobody; an emptied one puts every member back.
        ((EditText) screen.findViewById(R.id.et_search)).setText("Zed");
        // Counted right after setText, so filtering runs on the text change.
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        assertEquals(ranks.length, list.getAdapter().getItemCount());
        // Tears the web page down so it does not linger after the test.
        controller.pause().stop().destroy();
    }

    private static void draw() {
        // Runs the main looper's due and delayed tasks across 100 ms of virtual time, enough for
        // scrolling and layout to settle.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
