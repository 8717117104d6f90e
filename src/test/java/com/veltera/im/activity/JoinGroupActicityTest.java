/*
 * Checks joining a group from a scanned card. A user outside the group loads the card, joins, and
 * is sent to the group chat with the group's id and the "group" chat type. Scanning the same card
 * again and tapping join brings an already-member toast.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JoinGroupActicityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    /** As MainMessageActivity starts it for a scanned group card. */
    private static JoinGroupActicity scan(String groupId) {
        // The group id goes in a Bundle under "cgid", the same key the information screens use.
        Bundle bundle = new Bundle();
        bundle.putString("cgid", groupId);
        final JoinGroupActicity join = Screens.start(JoinGroupActicity.class, new Intent().putExtras(bundle));
        // The group name loads later, so the screen is returned only once it shows.
        Backend.await(() -> ((TextView) join.findViewById(R.id.group_name)).getText().length() > 0);
        return join;
    }

    @Test
    public void joinsTheGroupOfAScannedCardAndOpensItsChatOnce() throws Exception {
        UserInfo owner = Screens.user("13710000019");
        Screens.logIn("13710000020");
        // The owner creates the group, and the logged-in user is not in it.
        String groupId = Screens.group(owner, "Hikers");
        final JoinGroupActicity join = scan(groupId);
        assertEquals("Hikers", ((TextView) join.findViewById(R.id.group_name)).getText().toString());
        join.findViewById(R.id.join_btn).performClick();
        // Screens.started yields the intent the join screen started for IMChatActivity.
        Intent chat = Screens.started(join, IMChatActivity.class);
        assertEquals("group", chat.getStringExtra("chat_type"));
        assertEquals(groupId, ((UserInfo) chat.getSerializableExtra("userInfo")).getId());

        // A second scan of the same card is refused, so the chat opens once.
        scan(groupId).findViewById(R.id.join_btn).performClick();
        Backend.await(() -> "Already a member of this group".equals(ShadowToast.getTextOfLatestToast()));
    }
}
