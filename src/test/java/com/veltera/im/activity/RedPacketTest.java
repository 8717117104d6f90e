package com.veltera.im.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.misarex.SendRequest;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;
import com.veltera.im.view.PayPwdEditText;
import com.veltera.im.view.RedPayPassword;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void aRedPacketGoesIntoTheChatOnceThePayPasswordIsRight() throws Exception {
        UserInfo friend = Screens.user("13710000014");
        final UserInfo me = Screens.logIn("13710000013");
        Screens.befriend(me, friend);
        assertTrue(Backend.call(callback -> SendRequest.updatePayPassword(me.getToken(), "", "123456", callback)).getBoolean("success"));
        IMChatActivity chat = Screens.start(IMChatActivity.class, Screens.chat(friend, "friend"));
        chat.findViewById(R.id.other_message).performClick();
        chat.findViewById(R.id.red_packet).performClick();
        final SendRedActivity send = Screens.start(SendRedActivity.class, shadowOf(chat).getNextStartedActivity());

        send.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) send.findViewById(R.id.amount)).setText("5");
        ((TextView) send.findViewById(R.id.greeting)).setText("Lucky");
        send.findViewById(R.id.send_btn).performClick();
        RedPayPassword password = (RedPayPassword) ShadowDialog.getLatestDialog();
        assertEquals("5.00", ((TextView) password.findViewById(R.id.tx_amount)).getText().toString());
        password.findViewById(R.id.btn_payment).performClick();
        PayPwdEditText digits = password.findViewById(R.id.et_paypwd);
        digits.getEditText().setText("111111");
        Backend.await(() -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        digits.clearText();
        digits.getEditText().setText("123456");
        Backend.await(send::isFinishing);
        assertEquals("[红包] Lucky", Screens.text(Screens.row((RecyclerView) chat.findViewById(R.id.chat_list), 0), R.id.content));
    }

    @Test
    public void aRedPacketInTheChatOpensItsDetailsWithWhoReceivedHowMuch() throws Exception {
        UserInfo sender = Screens.user("13710000015");
        final UserInfo first = Screens.user("13710000016");
        final UserInfo me = Screens.logIn("13710000017");
        final String rid = BackendServer.sendRedEnvelope(sender.getId(), 1000, 2, "Happy");
        Backend.call(callback -> SendRequest.openRedHongbao(first.getToken(), rid, callback));
        ChatMessage redPacket = new ChatMessage();
        redPacket.setSendMessagePersonnel(sender);
        redPacket.setReceiveMessagePersonnel(me);
        redPacket.setType("friend");
        redPacket.setContentType("hongbao");
        redPacket.setContent("Happy");
        redPacket.setExtra("{\"rid\":\"" + rid + "\"}");
        redPacket.setClientId(1);
        IMChatManager.getInstance(RuntimeEnvironment.getApplication()).save(redPacket);
        IMChatActivity chat = Screens.start(IMChatActivity.class, Screens.chat(sender, "friend"));
        Screens.row((RecyclerView) chat.findViewById(R.id.chat_list), 0).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        assertEquals(sender.getName() + "的红包", Screens.text(open.getWindow().getDecorView(), R.id.sender_name));
        open.findViewById(R.id.open_hongbao).performClick();
        Backend.await(() -> !open.isShowing());

        HongBaoDetailsActivity details = Screens.start(HongBaoDetailsActivity.class, shadowOf(chat).getNextStartedActivity());
        final RecyclerView receivers = details.findViewById(R.id.receive_list);
        final TextView senderName = details.findViewById(R.id.sender_name);
        // The packet and its receivers come by two requests; both answers are awaited.
        Backend.await(() -> receivers.getAdapter().getItemCount() == 2 && senderName.getText().length() > 0);
        assertEquals(sender.getName() + "的红包", senderName.getText().toString());
        assertEquals("Happy", ((TextView) details.findViewById(R.id.greeting)).getText().toString());
        assertEquals(first.getName(), Screens.text(Screens.row(receivers, 0), R.id.name_tv));
        assertEquals("5.00元", Screens.text(Screens.row(receivers, 1), R.id.amount_tv));

        // Opened once, the packet is not opened again: the server's answer is shown, then the details.
        Screens.row((RecyclerView) chat.findViewById(R.id.chat_list), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_hongbao).performClick();
        Backend.await(() -> "You already opened it".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HongBaoDetailsActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
