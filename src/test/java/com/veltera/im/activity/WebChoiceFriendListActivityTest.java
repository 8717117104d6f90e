/*
 * Tests for the friend picker that web pages use. The picker runs in three modes chosen by the
 * "type" extra: plain pick, join and exit. Join and exit also take a scene id. A registered Page
 * subscriber stands in for a web page: it catches the MessageBus event the picker posts on the
 * default EventBus when the choice is confirmed. The backend stub starts once per class, and one
 * scene member is set up before the screens open.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baselibrary.MessageBus;
import com.hjq.bar.TitleBar;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WebChoiceFriendListActivityTest {

    /** Hears what a web page hears. */
    public static class Page {
        MessageBus heard;

        @Subscribe
        public void onEvent(MessageBus bus) {
            heard = bus;
        }
    }

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    /**
     * Opens the picker for the scene "j-scene", whose members the join and exit modes compare
     * against the friend list.
     */
    private static RecyclerView open(String type) {
        WebChoiceFriendListActivity activity = Screens.start(WebChoiceFriendListActivity.class,
                new Intent().putExtra("type", type).putExtra("id", "j-scene"));
        return activity.findViewById(R.id.friend_list);
    }

    @Test
    public void picksFriendsForThePagesMarkingMembersAlreadyIn() throws Exception {
        UserInfo anna = Screens.user("13710000022");
        UserInfo ben = Screens.user("13710000023");
        UserInfo me = Screens.logIn("13710000024");
        Screens.befriend(me, anna);
        Screens.befriend(me, ben);
        // Anna becomes the only member of the scene. The join list should therefore mark her row,
        // and the exit list should hold only her.
        BackendServer.addSceneMember("j-scene", anna.getId());
        Page page = new Page();
        EventBus.getDefault().register(page);
        try {
            // The plain pick mode gets no "id" extra because it does not compare against any
            // scene.
            WebChoiceFriendListActivity choose = Screens.start(WebChoiceFriendListActivity.class, new Intent().putExtra("type", "type_web_friend"));
            final RecyclerView friends = choose.findViewById(R.id.friend_list);
            // Friends load asynchronously. The wait ends when both befriended users appear as
            // rows.
            Backend.await(() -> friends.getAdapter().getItemCount() == 2);
            TitleBar titlebar = choose.findViewById(R.id.titlebar);
            // Confirming with nothing chosen only shows the "请选择" toast, so page.heard is still
            // unset.
            titlebar.getRightView().performClick();
            assertEquals("请选择", ShadowToast.getTextOfLatestToast());
            // Select-all, then confirm, posts a "webFriend" event whose JSONObject lists both
            // friends under "friends".
            choose.findViewById(R.id.iv_all_friend).performClick();
            titlebar.getRightView().performClick();
            assertEquals("webFriend", page.heard.getCodeType());
            assertEquals(2, ((JSONObject) page.heard.getParam1()).getJSONArray("friends").length());

            final RecyclerView join = open("type_web_friend_join");
            Backend.await(() -> join.getAdapter().getItemCount() == 2);
            // In join mode the clickable_layout is VISIBLE only on the row whose name is Anna's,
            // the existing member. Ben's row has it GONE.
            for (int i = 0; i < 2; i++) {
                boolean member = anna.getName().equals(Screens.text(Screens.row(join, i), R.id.tv_name));
                assertEquals(member ? View.VISIBLE : View.GONE, Screens.row(join, i).findViewById(R.id.clickable_layout).getVisibility());
            }

            final RecyclerView exit = open("type_web_friend_exit");
            Backend.await(() -> exit.getAdapter().getItemCount() == 1);
            assertEquals(anna.getName(), Screens.text(Screens.row(exit, 0), R.id.tv_name));
        } finally {
            EventBus.getDefault().unregister(page);
        }
    }
}
