/*
 * Tests how the application stores chat messages posted to it as sticky UniteUpdateDataModel
 * events keyed by send state. Each test registers the manifest-made ImApplication on a fresh
 * default EventBus with a direct executor, so a post is fully handled before it returns. The test
 * also sets user "1" as the logged-in user. Messages are built as friend chats from user 1 and
 * read back from IMChatManager for user 1 and the other party.
 */
package com.veltera.im.application;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.common.util.concurrent.MoreExecutors;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.ChatDBHelper;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ImApplication, made from the manifest, keeps the chat messages the app posts by their rules: a
 * sent picture as not sent yet, a type 16 message only for the user it names, and a message sent
 * offline as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImApplicationTest {

    /**
     * The Application Robolectric built from the manifest, and the logged-in user whose id "1"
     * every query here uses.
     */
    private ImApplication app;
    private UserInfo me;

    @Before
    public void logIn() throws Exception {
        app = (ImApplication) RuntimeEnvironment.getApplication();
        // A bus of this test's own, so the Applications of earlier tests don't answer; it runs the
        // ASYNC handlers on the posting thread, so their work is done when post returns.
        AppStart.dropBus();
        EventBus.builder().executorService(MoreExecutors.newDirectExecutorService()).installDefaultEventBus().register(app);

        me = new UserInfo();
        me.setId("1");
        me.setToken("token-1");
        me.setName("Me");
        // The user is set both in MsgCache under "user_info" and in the static
        // ImApplication.userInfo.
        MsgCache.get(app).put("user_info", me);
        ImApplication.userInfo = me;
    }

    @After
    public void logOutOfTheBus() {
        EventBus.getDefault().unregister(app);
        // Stops the message polling and closes the chat database so the next test's Application
        // starts without them.
        ImApplication.messageCenterManager.stopPolling();
        ChatDBHelper.getInstance().close();
    }

    /**
     * Builds a friend-type message from one id to another, with the content "hello <clientId>" and
     * the state "send_chatmessage". Callers change the state or extra as needed.
     */
    private static ChatMessage message(String from, String to, long clientId, String contentType) {
        UserInfo sender = new UserInfo();
        sender.setId(from);
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSendMessagePersonnel(sender);
        chatMessage.setTouser(to);
        chatMessage.setClientId(clientId);
        chatMessage.setType("friend");
        chatMessage.setContentType(contentType);
        chatMessage.setContent("hello " + clientId);
        chatMessage.setSendMsgState("send_chatmessage");
        return chatMessage;
    }

    private static void post(String key, ChatMessage chatMessage) {
        UniteUpdateDataModel model = new UniteUpdateDataModel();
        model.setKey(key);
        // The message travels as JSON in the model's value, with the key naming the send state.
        model.setValue(model.toJson(chatMessage));
        EventBus.getDefault().postSticky(model);
    }

    private List<ChatMessage> chatWith(String friend) {
        return IMChatManager.getInstance(app).queryChatMessages("1", friend);
    }

    @Test
    public void aSentPictureIsSavedAsNotSent() {
        // A picture posted as being sent is stored with the failed state until it is confirmed.
        post("send_chatmessage", message("1", "2", 1000L, "pic"));
        assertEquals("send_chatmessage_fail", chatWith("2").get(0).getSendMsgState());
    }

    @Test
    public void aType16SuccessIsSavedOnlyForTheUserItNames() throws Exception {
        // Posts two type-16 successes whose client ids equal their GMid values, 9 and 1. Only the
        // one whose GMid matches the user id "1" is stored, so the chat holds one row with client
        // id 1.
        for (String gmid : new String[]{"9", "1"}) {
            ChatMessage sent = message("1", "2", Long.parseLong(gmid), "text");
            JSONObject extra = new JSONObject();
            extra.put("type", "16");
            extra.put("extra", new JSONObject().put("GMid", gmid).toString());
            sent.setExtra(extra.toString());
            post("send_chatmessage_success", sent);
        }

        List<ChatMessage> chat = chatWith("2");
        assertEquals(1, chat.size());
        assertEquals(1L, chat.get(0).getClientId());
    }

    @Test
    public void offlineAMessageIsSavedAsFailed() {
        // A null active network makes the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        post("send_chatmessage", message("1", "2", 1000L, "text"));

        List<ChatMessage> chat = chatWith("2");
        assertEquals(1, chat.size());
        assertEquals("send_chatmessage_fail", chat.get(0).getSendMsgState());

        // A delivery that the server confirmed is kept as sent, offline too.
        ChatMessage delivered = message("1", "3", 1001L, "text");
        delivered.setSendMsgState("send_chatmessage_success");
        post("send_chatmessage_success", delivered);
        assertEquals("send_chatmessage_success", chatWith("3").get(0).getSendMsgState());
    }
}
