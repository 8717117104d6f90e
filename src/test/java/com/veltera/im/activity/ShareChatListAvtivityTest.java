/*
 * Starts the share chooser with a forward intent and then with a share intent. Each time the test
 * taps the chat row whose name matches, confirms the dialog, and reads the local message store
 * through IMChatManager until the message appears. The friend, the friendship and the group are
 * made on the server before the screen opens.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.activity.share.ShareChatListAvtivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareChatListAvtivityTest {

    /**
     * One server for the class; the users here have their own phone numbers.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void leave() {
        // After each test the event bus AppStart keeps is dropped, so screens from this test do
        // not carry over into the next.
        AppStart.dropBus();
    }

    /** Taps the row of the chat of that name among the friend and the group, and confirms. */
    private static void shareInto(Intent intent, String name) {
        ShareChatListAvtivity share = Screens.start(ShareChatListAvtivity.class, intent);
        final RecyclerView chats = share.findViewById(R.id.chat_list);
        // The list loads asynchronously. Two rows are expected: the one friend's chat and the one
        // group the test made.
        Backend.await(() -> chats.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Screens.row lays the window out at phone size first; otherwise the layout manager
            // would not have made the row.
            View row = Screens.row(chats, i);
            if (name.equals(Screens.text(row, R.id.tv_name))) {
                row.findViewById(R.id.view_layout).performClick();
            }
        }
        // Sending waits for the dialog's right button. After it, the toast text must be 已发送 and
        // the chooser must be finishing.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_right).performClick();
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    private static List<ChatMessage> chat(String master, String chatId) {
        // The store is keyed by the owner's id and a chat id: the group's id for a group chat, and
        // the friend's id for a friend's chat.
        return IMChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatMessages(master, chatId);
    }

    @Test
    public void sharesANameCardIntoAGroupAndAPageIntoAFriendsChat() throws Exception {
        // Screens.user makes the friend accept every request, so befriend below needs no accept
        // step.
        final UserInfo friend = Screens.user("13710000026");
        final UserInfo me = Screens.logIn("13710000027");
        Screens.befriend(me, friend);
        final String groupId = Screens.group(me, "Team", friend);

        // As FriendInfoSettingActivity recommends a friend.
        ChatMessage card = new ChatMessage();
        card.setContentType("nameCard");
        // The card's extra is JSON with content, icon and uid. The stored group message keeps it,
        // so its content reads back as "Carol".
        card.setExtra("{\"content\":\"Carol\",\"icon\":\"\",\"uid\":\"1\"}");
        // The type_zhuanfa intent carries the message to forward, and it goes into the chat named
        // "Team".
        shareInto(new Intent().putExtra("type", "type_zhuanfa").putExtra("ChatMessage", card), "Team");
        Backend.await(() -> chat(me.getId(), groupId).size() == 1);
        assertEquals("nameCard", chat(me.getId(), groupId).get(0).getContentType());
        assertEquals("Carol", new JSONObject(chat(me.getId(), groupId).get(0).getExtra()).getString("content"));

        // As the web pages share a page.
        shareInto(new Intent().putExtra("type", "type_share").putExtra("shareType", "type_share_txt")
                .putExtra("title", "News").putExtra("url", "http://web.app.example/n"), friend.getName());
        Backend.await(() -> chat(me.getId(), friend.getId()).size() == 1);
        assertEquals("News\nhttp://web.app.example/n", chat(me.getId(), friend.getId()).get(0).getContent());
    }
}
