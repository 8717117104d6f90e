/*
 * Drives the chat and group screens under Robolectric against the BackendServer stub, which is
 * started once for the class and shared by every test. Each test creates its users through Screens
 * and logs one of them in. Where messages must travel, it opens the chat socket service with
 * Screens.connect and destroys it before the test ends. A ChatPhone opened for another user sends
 * messages to the logged-in user and reads what that user sends. Results that arrive later, such
 * as server answers and socket messages, are checked by passing a condition to Backend.await,
 * while changes a click makes at once are asserted directly. The pick and done helpers carry the
 * round trip through the friend picker that adds and removes group members.
 */
package com.veltera.im.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.ChatPhone;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.model.GiftDataBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {

    /**
     * Runs once for the class, so every test shares one server; each test uses its own phone
     * numbers, so their users do not meet.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Runs after each test, failed ones included, so AppStart.dropBus is never skipped.
     */
    @After
    public void leave() {
        AppStart.dropBus();
    }

    /**
     * A friend's phone sends over the chat socket: the message kept before the chat opens shows,
     * the text typed reaches the phone, the phone's answer shows at once, and a gift is sent.
     */
    @Test
    public void showsTheConversationAndSendsTextAndGifts() throws Exception {
        // Only "me" is logged in; the friend exists on the server and acts only through the
        // ChatPhone, and befriend links the two before any message is sent.
        UserInfo friend = Screens.user("13710000010");
        final UserInfo me = Screens.logIn("13710000009");
        Screens.befriend(me, friend);
        // The later loop looks for this gift by name, not by its position in the grid.
        BackendServer.addGift("1", "Rose", "", 5);
        // The service is destroyed in the finally block, so it stops even when an assertion fails.
        ServiceController<ImSocketService> service = Screens.connect();
        try (ChatPhone phone = new ChatPhone(friend)) {
            phone.send(me, "friend", "Hello");
            // The chat screen opens only after the message is stored for this pair, so row 0
            // checks that a message kept before the chat opened is loaded into the list.
            Backend.await(() -> IMChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatMessages(me.getId(), friend.getId()).size() == 1);
            // Screens.chat is given the friend and the chat type "friend"; group chats pass
            // "group".
            IMChatActivity activity = Screens.start(IMChatActivity.class, Screens.chat(friend, "friend"));
            final RecyclerView list = activity.findViewById(R.id.chat_list);
            TextView input = activity.findViewById(R.id.edit_text_input);
            assertEquals(friend.getName(), Screens.text(Screens.row(list, 0), R.id.user_name));
            assertEquals("Hello", Screens.text(Screens.row(list, 0), R.id.content));

            // Sending: the own message is row 1 at once, with no await, the input is emptied, and
            // the phone reads the same text under message.content.
            input.setText("Hi there");
            activity.findViewById(R.id.sendText).performClick();
            assertEquals("Hi there", Screens.text(Screens.row(list, 1), R.id.content));
            assertEquals("", input.getText().toString());
            assertEquals("Hi there", phone.next(4).getJSONObject("message").getString("content"));

            phone.send(me, "friend", "Fine");
            // The answer arrives later, so the row count is awaited: 1 stored, 1 sent and 1 answer
            // make 3.
            Backend.await(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("Fine", Screens.text(Screens.row(list, 2), R.id.content));

            // Opens the extra panel; the forced layout gives the grid its child views, which
            // performItemClick is passed through getChildAt.
            activity.findViewById(R.id.other_message).performClick();
            Screens.layout(activity.getWindow().getDecorView());
            // The gift grid is the first GridView found under gift_view.
            GridView gifts = AppStart.views(activity.findViewById(R.id.gift_view), GridView.class).get(0);
            // Only items named Rose are clicked, wherever the server's list places them.
            for (int i = 0; i < gifts.getCount(); i++) {
                if ("Rose".equals(((GiftDataBean.DataBean) gifts.getAdapter().getItem(i)).getName())) {
                    gifts.performItemClick(gifts.getChildAt(i), i, i);
                }
            }
            // The gift is row 3, after the three text messages, shown as a fixed prefix and the
            // gift's name.
            assertEquals("[礼物] Rose", Screens.text(Screens.row(list, 3), R.id.content));
        } finally {
            service.destroy();
        }
    }

    /**
     * Builds a group of "me" and one member and checks its information screen from both sides; the
     * socket service runs only until the notice has been delivered.
     */
    @Test
    public void aGroupShowsItsMembersAndOnlyItsCreatorPublishesTheNotice() throws Exception {
        final UserInfo member = Screens.user("13710000012");
        final UserInfo me = Screens.logIn("13710000011");
        // Screens.group returns the new group's id; a UserInfo carrying that id and name is how
        // the chat screen is given a group.
        final String groupId = Screens.group(me, "Club", member);
        UserInfo group = new UserInfo();
        group.setId(groupId);
        group.setName("Club");
        ServiceController<ImSocketService> service = Screens.connect();
        IMChatActivity chat = Screens.start(IMChatActivity.class, Screens.chat(group, "group"));
        ((TitleBar) chat.findViewById(R.id.titlebar)).getRightView().performClick();
        // The title bar's right view opens the group information, and its intent carries the group
        // id under "cgid".
        Intent infoIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(groupId, infoIntent.getStringExtra("cgid"));
        ChatGroupInfoActivity info = Screens.start(ChatGroupInfoActivity.class, infoIntent);
        final RecyclerView members = info.findViewById(R.id.groupUserList);
        // The creator's list ends with the add and the delete entries.
        Backend.await(() -> members.getAdapter().getItemCount() == 4);
        // Row 0 is the creator and row 1 the member; with the add and delete entries the list
        // holds 4 rows.
        assertEquals(member.getName(), Screens.text(Screens.row(members, 1), R.id.group_user_name));
        // Tapping a member opens a profile intent that carries the user and the group id.
        Screens.row(members, 1).findViewById(R.id.im_tv_layout).performClick();
        Intent profile = shadowOf(info).getNextStartedActivity();
        assertEquals(member.getId(), ((UserInfo) profile.getSerializableExtra("user")).getId());
        assertEquals(groupId, profile.getStringExtra("cgid"));

        // Publishing asks for confirmation in a dialog; tv_right confirms, and the notice screen
        // finishes only after the answer comes.
        info.findViewById(R.id.groupaAnnoun).performClick();
        SettingChatGroupaAnnounActivity notice = Screens.start(SettingChatGroupaAnnounActivity.class, shadowOf(info).getNextStartedActivity());
        ((TextView) notice.findViewById(R.id.content)).setText("Meet at 8");
        ((TitleBar) notice.findViewById(R.id.titlebar)).getRightView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.getWindow().findViewById(R.id.tv_right).performClick();
        Backend.await(notice::isFinishing);
        final TextView noticeRow = info.findViewById(R.id.groupaAnnoun).findViewById(R.id.item_content);
        // The notice row on the creator's information screen updates later, so its text is
        // awaited.
        Backend.await(() -> "Meet at 8".equals(noticeRow.getText().toString()));
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        // The notice is also posted as the first chat message: a fixed mention line, a newline,
        // then the text.
        assertEquals("@所有人\nMeet at 8", Screens.text(Screens.row(messages, 0), R.id.content));
        // The member's phone is given it, and the creator's copy is kept as sent.
        try (ChatPhone phone = new ChatPhone(member)) {
            // The phone is opened after the notice was sent, yet next still yields it for the
            // member.
            assertEquals("@所有人\nMeet at 8", phone.next(4).getJSONObject("message").getString("content"));
        }
        // The creator's stored copy reaches the success send state later, so the state is awaited,
        // not asserted.
        Backend.await(() -> "send_chatmessage_success".equals(IMChatManager.getInstance(RuntimeEnvironment.getApplication())
                .queryChatMessages(me.getId(), groupId).get(0).getSendMsgState()));
        service.destroy();

        // A member reads the notice and has no publish button.
        ImApplication.setUserInfo(member);
        // Setting the member as current user is enough for new screens to act as the member; the
        // member's list has 3 rows, the two people and one entry, one fewer than the creator's 4.
        ChatGroupInfoActivity memberInfo = Screens.start(ChatGroupInfoActivity.class, new Intent().putExtra("cgid", groupId));
        Backend.await(() -> ((RecyclerView) memberInfo.findViewById(R.id.groupUserList)).getAdapter().getItemCount() == 3);
        memberInfo.findViewById(R.id.groupaAnnoun).performClick();
        SettingChatGroupaAnnounActivity readOnly = Screens.start(SettingChatGroupaAnnounActivity.class, shadowOf(memberInfo).getNextStartedActivity());
        // Read-only view: the text shows in announ, the publish button is gone and the back button
        // stays.
        assertEquals("Meet at 8", Screens.text(readOnly.getWindow().getDecorView(), R.id.announ));
        TitleBar titlebar = readOnly.findViewById(R.id.titlebar);
        assertEquals(View.GONE, titlebar.getRightView().getVisibility());
        assertEquals(View.VISIBLE, titlebar.getLeftView().getVisibility());

        // The creator clears it.
        ImApplication.setUserInfo(me);
        info.findViewById(R.id.groupaAnnoun).performClick();
        SettingChatGroupaAnnounActivity clear = Screens.start(SettingChatGroupaAnnounActivity.class, shadowOf(info).getNextStartedActivity());
        ((TextView) clear.findViewById(R.id.content)).setText("");
        ((TitleBar) clear.findViewById(R.id.titlebar)).getRightView().performClick();
        // An empty notice brings a different confirmation text, the one for clearing; confirming
        // it empties the row on the creator's screen.
        confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空群公告？", ((TextView) confirm.getWindow().findViewById(R.id.content)).getText().toString());
        confirm.getWindow().findViewById(R.id.tv_right).performClick();
        Backend.await(() -> noticeRow.getText().length() == 0);

        // The member leaves: the group keeps its creator alone.
        ImApplication.setUserInfo(member);
        // Leaving the group finishes the member's information screen.
        memberInfo.findViewById(R.id.exit_group).performClick();
        Backend.await(memberInfo::isFinishing);
        ImApplication.setUserInfo(me);
        // A fresh screen for the creator lists 3 rows: the creator alone plus the add and delete
        // entries.
        ChatGroupInfoActivity left = Screens.start(ChatGroupInfoActivity.class, new Intent().putExtra("cgid", groupId));
        Backend.await(() -> ((RecyclerView) left.findViewById(R.id.groupUserList)).getAdapter().getItemCount() == 3);
    }

    /**
     * The creator adds two friends, removes one, renames the group and turns the join check on,
     * after which a card lets no one in; a member who is not the creator is refused.
     */
    @Test
    public void theCreatorAddsAndRemovesMembersRenamesAndChecksWhoJoins() throws Exception {
        UserInfo member = Screens.user("13710000030");
        UserInfo ann = Screens.user("13710000031");
        UserInfo ben = Screens.user("13710000032");
        // The stranger is not befriended and is used later as an outsider trying to join.
        UserInfo stranger = Screens.user("13710000033");
        final UserInfo me = Screens.logIn("13710000034");
        // All three are friends, so all three are offered by the picker; the group starts with
        // only the member.
        for (UserInfo friend : new UserInfo[]{member, ann, ben}) {
            Screens.befriend(me, friend);
        }
        final String groupId = Screens.group(me, "Club", member);
        UserInfo group = new UserInfo();
        group.setId(groupId);
        group.setName("Club");
        IMChatActivity chat = Screens.start(IMChatActivity.class, Screens.chat(group, "group"));
        ((TitleBar) chat.findViewById(R.id.titlebar)).getRightView().performClick();
        ChatGroupInfoActivity info = Screens.start(ChatGroupInfoActivity.class, shadowOf(chat).getNextStartedActivity());
        final RecyclerView members = info.findViewById(R.id.groupUserList);
        Backend.await(() -> members.getAdapter().getItemCount() == 4);

        // The friends are offered, the member among them as one already in; Ann and Ben are added.
        RecyclerView friends = pick(info, members, 2, 3);
        // Entry 2 is the add entry, after the creator and the member; a visible clickable_layout
        // marks the member as already in, and only the other rows are tapped.
        for (int i = 0; i < 3; i++) {
            View row = Screens.row(friends, i);
            boolean in = member.getName().equals(Screens.text(row, R.id.tv_name));
            assertEquals(in, row.findViewById(R.id.clickable_layout).getVisibility() == View.VISIBLE);
            if (!in) {
                row.findViewById(R.id.view_layout).performClick();
            }
        }
        done(info, friends);
        // 6 rows: the creator, the member, Ann, Ben, and the two entries.
        Backend.await(() -> members.getAdapter().getItemCount() == 6);

        // The members but the creator are offered; Ben is removed.
        RecyclerView those = pick(info, members, 5, 3);
        // Entry 5 is the delete entry, the last of 6 rows; the picker lists the 3 members other
        // than the creator, and only Ben's row is tapped.
        for (int i = 0; i < 3; i++) {
            if (ben.getName().equals(Screens.text(Screens.row(those, i), R.id.tv_name))) {
                Screens.row(those, i).findViewById(R.id.view_layout).performClick();
            }
        }
        done(info, those);
        Backend.await(() -> members.getAdapter().getItemCount() == 5);
        // 5 rows remain, and Ann sits at row 2, right after the creator and the member.
        assertEquals(ann.getName(), Screens.text(Screens.row(members, 2), R.id.group_user_name));

        info.findViewById(R.id.groupName).performClick();
        // The rename is started for a result; receiveResult hands the editor's result code and
        // intent back to the information screen.
        ShadowActivity.IntentForResult rename = shadowOf(info).getNextStartedActivityForResult();
        PersonalEditActivity editor = Screens.start(PersonalEditActivity.class, rename.intent);
        // The editor opens with the current name filled in.
        assertEquals("Club", ((TextView) editor.findViewById(R.id.content)).getText().toString());
        ((TextView) editor.findViewById(R.id.content)).setText("Hikers");
        ((TitleBar) editor.findViewById(R.id.titlebar)).getRightView().performClick();
        Backend.await(editor::isFinishing);
        shadowOf(info).receiveResult(rename.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        final TextView name = info.findViewById(R.id.groupName).findViewById(R.id.item_content);
        Backend.await(() -> "Hikers".equals(name.getText().toString()));

        // The join-check switch is selected only after the change is accepted, so its state is
        // awaited.
        final View check = info.findViewById(R.id.groupManager).findViewById(R.id.item_switch);
        check.performClick();
        Backend.await(check::isSelected);
        // With the check on, a non-member on the join screen is refused with a toast.
        ImApplication.setUserInfo(stranger);
        final JoinGroupActicity join = Screens.start(JoinGroupActicity.class, new Intent().putExtra("cgid", groupId));
        Backend.await(() -> ((TextView) join.findViewById(R.id.group_name)).getText().length() > 0);
        join.findViewById(R.id.join_btn).performClick();
        Backend.await(() -> "This group checks who joins: the group owner has to add you".equals(ShadowToast.getTextOfLatestToast()));

        ImApplication.setUserInfo(member);
        ChatGroupInfoActivity memberInfo = Screens.start(ChatGroupInfoActivity.class, new Intent().putExtra("cgid", groupId));
        // The member sees 4 rows: the creator, the member, Ann and one entry; the member's tap on
        // the switch is refused.
        Backend.await(() -> ((RecyclerView) memberInfo.findViewById(R.id.groupUserList)).getAdapter().getItemCount() == 4);
        memberInfo.findViewById(R.id.groupManager).findViewById(R.id.item_switch).performClick();
        Backend.await(() -> "Only the group owner can do this".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the entry of the member list and answers the rows of the picker it opens, once loaded. */
    private static RecyclerView pick(ChatGroupInfoActivity info, RecyclerView members, int entry, int rows) {
        Screens.row(members, entry).findViewById(R.id.im_tv_layout).performClick();
        // peekNext leaves the intent queued, so done can later take it with
        // getNextStartedActivityForResult and pass it to receiveResult.
        ChoiceFriendListActivity picker = Screens.start(ChoiceFriendListActivity.class, shadowOf(info).peekNextStartedActivityForResult().intent);
        final RecyclerView list = picker.findViewById(R.id.friend_list);
        // The picker's rows load later; the awaited count is the rows argument.
        Backend.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Taps 完成 on the picker and hands its answer to the group's information. */
    private static void done(ChatGroupInfoActivity info, RecyclerView list) {
        // The picker is reached through the list's context, so done needs only the list that pick
        // returned.
        ChoiceFriendListActivity picker = (ChoiceFriendListActivity) list.getContext();
        ((TitleBar) picker.findViewById(R.id.titlebar)).getRightView().performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
