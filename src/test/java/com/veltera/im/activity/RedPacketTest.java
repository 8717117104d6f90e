/*
 * Checks a red packet in a group from sending to opening. The creator first sets a pay password,
 * then sends the packet from the group chat. A wrong password and a split below one cent each are
 * both refused by toasts before a valid send finishes. The member then connects, receives and
 * opens the packet, and sees the details. A second open is refused and shows the details again.
 * The socket service runs once for each side and is destroyed in finally.
 */
package com.veltera.im.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.misarex.SendRequest;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.application.ImApplication;
import com.veltera.im.view.PayPwdEditText;
import com.veltera.im.view.RedPayPassword;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    /**
     * Sent into a group once the pay password is right and the server takes the split; a member's
     * phone gets it over the chat socket, opens it once and sees the details, and is told so the
     * second time.
     */
    @Test
    public void aRedPacketSentIntoAGroupOpensOnceForAMember() throws Exception {
        final UserInfo member = Screens.user("13710000014");
        final UserInfo me = Screens.logIn("13710000013");
        // The creator's pay password is set to 123456 through the server first; later sends are
        // checked against it.
        assertTrue(Backend.call(callback -> SendRequest.updatePayPassword(me.getToken(), "", "123456", callback)).getBoolean("success"));
        final UserInfo group = new UserInfo();
        // The group holds the creator, the member and one more user, so the packet has more than
        // one possible receiver.
        group.setId(Screens.group(me, "Class", member, Screens.user("13710000015")));
        group.setName("Class");
        ServiceController<ImSocketService> service = Screens.connect();
        try {
            IMChatActivity chat = Screens.start(IMChatActivity.class, Screens.chat(group, "group"));
            chat.findViewById(R.id.other_message).performClick();
            chat.findViewById(R.id.red_packet).performClick();
            final SendRedActivity send = Screens.start(SendRedActivity.class, shadowOf(chat).getNextStartedActivity());
            send.findViewById(R.id.send_btn).performClick();
            // Tapping send with the fields still empty is stopped by a toast, before any pay
            // dialog.
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
            ((TextView) send.findViewById(R.id.amount)).setText("0.01");
            ((TextView) send.findViewById(R.id.count)).setText("2");
            ((TextView) send.findViewById(R.id.greeting)).setText("Book fund");
            // Typing into the pay dialog is enough to submit; the wrong password brings its own
            // toast.
            PayPwdEditText digits = pay(send, "111111");
            Backend.await(() -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
            // The same dialog is reused: clearing and typing the right digits submits again, and
            // 0.01 split 2 ways is under a cent each, so the send is refused and stays open.
            digits.clearText();
            digits.getEditText().setText("123456");
            Backend.await(() -> "Each of the count people needs at least one cent".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(send.isFinishing());
            ((TextView) send.findViewById(R.id.amount)).setText("6");
            // Now 6 split 2 ways, so pay taps send again and answers a new dialog.
            pay(send, "123456");
            Backend.await(send::isFinishing);
            RecyclerView sent = chat.findViewById(R.id.chat_list);
            // The packet is the only row, shown as a fixed prefix and its greeting.
            assertEquals("[红包] Book fund", Screens.text(Screens.row(sent, 0), R.id.content));
            assertEquals(1, sent.getAdapter().getItemCount());
            // The stored copy reaches the success state later, so the state is awaited.
            Backend.await(() -> "send_chatmessage_success".equals(IMChatManager.getInstance(RuntimeEnvironment.getApplication())
                    .queryChatMessages(me.getId(), group.getId()).get(0).getSendMsgState()));
        } finally {
            service.destroy();
        }

        // The member logs in on the phone, whose chat connection is given the packet.
        ImApplication.setUserInfo(member);
        service = Screens.connect();
        try {
            Backend.await(() -> IMChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatMessages(member.getId(), group.getId()).size() == 1);
            IMChatActivity chat = Screens.start(IMChatActivity.class, Screens.chat(group, "group"));
            // Tapping the packet row shows a dialog with the sender's name; opening it closes the
            // dialog later.
            Screens.row((RecyclerView) chat.findViewById(R.id.chat_list), 0).performClick();
            Dialog open = ShadowDialog.getLatestDialog();
            assertEquals(me.getName() + "的红包", Screens.text(open.getWindow().getDecorView(), R.id.sender_name));
            open.findViewById(R.id.open_hongbao).performClick();
            Backend.await(() -> !open.isShowing());

            HongBaoDetailsActivity details = Screens.start(HongBaoDetailsActivity.class, shadowOf(chat).getNextStartedActivity());
            final RecyclerView receivers = details.findViewById(R.id.receive_list);
            final TextView senderName = details.findViewById(R.id.sender_name);
            // The packet and its receivers come by two requests; both answers are awaited.
            Backend.await(() -> receivers.getAdapter().getItemCount() == 1 && senderName.getText().length() > 0);
            assertEquals(me.getName() + "的红包", senderName.getText().toString());
            assertEquals("Book fund", ((TextView) details.findViewById(R.id.greeting)).getText().toString());
            assertEquals(member.getName(), Screens.text(Screens.row(receivers, 0), R.id.name_tv));
            // The member's share is shown as 3.00, half of the 6 sent.
            assertEquals("3.00元", Screens.text(Screens.row(receivers, 0), R.id.amount_tv));

            // Opened once, the packet is not opened again: the server's answer is shown, then the details.
            Screens.row((RecyclerView) chat.findViewById(R.id.chat_list), 0).performClick();
            // A second open brings the server's refusal toast, and the details screen starts
            // again.
            ShadowDialog.getLatestDialog().findViewById(R.id.open_hongbao).performClick();
            Backend.await(() -> "You already opened it".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(HongBaoDetailsActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        } finally {
            service.destroy();
        }
    }

    /** Taps send and types the pay password into the dialog that asks for it. */
    private static PayPwdEditText pay(SendRedActivity send, String password) {
        // Each call taps send and answers the newest dialog, so every pay attempt gets a new
        // dialog.
        send.findViewById(R.id.send_btn).performClick();
        RedPayPassword dialog = (RedPayPassword) ShadowDialog.getLatestDialog();
        // btn_payment is tapped before the digits are typed into et_paypwd.
        dialog.findViewById(R.id.btn_payment).performClick();
        PayPwdEditText digits = dialog.findViewById(R.id.et_paypwd);
        digits.getEditText().setText(password);
        // The digits view is returned so the caller can clear it and type again in the same
        // dialog.
        return digits;
    }
}
