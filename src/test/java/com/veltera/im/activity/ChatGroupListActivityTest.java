/*
 * Robolectric tests of the group list, shown both by ChatGroupListActivity and by
 * ChatGroupListFragment placed in a bare FragmentActivity, against the stub backend started once
 * for the class. Each test creates its users and groups through Screens before building the
 * screen, so the first load already finds them on the server. The first test follows the count
 * label through a name search, a return to the screen that reloads the list, and a tap that opens
 * the group chat. The second checks that the tab also lists groups the user made.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.fragment.contacts.ChatGroupListFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatGroupListActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; each test registers its own phone numbers, so their accounts
        // and groups stay apart on the one server.
        BackendServer.start();
    }

    @After
    public void leave() {
        // Runs after each test, passed or failed, so the next one starts without what
        // AppStart.dropBus clears.
        AppStart.dropBus();
    }

    @Test
    public void listsTheGroupsMadeAndJoinedOnceFindsThemByNameAndOpensTheChat() throws Exception {
        UserInfo other = Screens.user("13710000002");
        // Logging in last leaves this account, not the other one, as the current user.
        UserInfo me = Screens.logIn("13710000001");
        Screens.group(me, "Alpha", other);
        // One group made by me and one made by the other user with me as a member, so a count of 2
        // proves both kinds are listed.
        Screens.group(other, "Beta", me);
        ActivityController<ChatGroupListActivity> controller = Robolectric.buildActivity(ChatGroupListActivity.class).setup();
        ChatGroupListActivity activity = controller.get();
        final TextView sum = activity.findViewById(R.id.group_chatsum);
        final RecyclerView list = activity.findViewById(R.id.group_chat_list);
        // The groups arrive asynchronously, so the label is polled before anything is asserted.
        Backend.await(() -> "2个群组".equals(sum.getText().toString()));

        activity.findViewById(R.id.search_view).performClick();
        TextView search = activity.findViewById(R.id.et_search);
        // The count is asserted right after setText, so filtering has to happen on the text change
        // itself; "Al" matches only Alpha.
        search.setText("Al");
        assertEquals("1个群组", sum.getText().toString());
        assertEquals("Alpha", Screens.text(Screens.row(list, 0), R.id.tv_name));
        search.setText("");
        assertEquals("2个群组", sum.getText().toString());

        // Coming back loads the groups again, in place of those shown.
        controller.pause().stop().restart().start().resume();
        // Right after resuming, the old rows are already gone while the new load is still pending.
        assertEquals(0, list.getAdapter().getItemCount());
        // Two rows again, not four, shows the reload replaces the earlier rows instead of
        // appending to them.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2个群组", sum.getText().toString());

        Screens.row(list, 1).findViewById(R.id.view_layout).performClick();
        Intent chat = AppStart.startedBy(activity, IMChatActivity.class);
        assertEquals("group", chat.getStringExtra("chat_type"));
        assertEquals("Beta", ((UserInfo) chat.getSerializableExtra("userInfo")).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theContactsTabListsTheGroupsMadeWhenNoneWasJoined() throws Exception {
        UserInfo other = Screens.user("13710000004");
        UserInfo me = Screens.logIn("13710000003");
        Screens.group(me, "Gamma", other);
        // A plain FragmentActivity hosts the fragment so the tab is tested without
        // ChatGroupListActivity around it; commitNow attaches it at once, so its views can be
        // looked up on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatGroupListFragment()).commitNow();
        final TextView sum = host.findViewById(R.id.group_chatsum);
        Backend.await(() -> "1个群组".equals(sum.getText().toString()));
        RecyclerView list = host.findViewById(R.id.group_chat_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gamma", Screens.text(Screens.row(list, 0), R.id.tv_name));
    }
}
