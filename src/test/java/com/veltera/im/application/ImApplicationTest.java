package com.veltera.im.application;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.baselibrary.MessageBus;
import com.google.common.util.concurrent.MoreExecutors;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.service.yahu.MsgPushService;
import com.veltera.baseim.utils.ChatDBHelper;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.AppStart;
import com.veltera.im.IMSharedPreferences.ImSharedPreferences;
import com.veltera.im.activity.ApplyHintActivity;
import com.veltera.im.service.AVChatService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ImApplication, made from the manifest, answers the events the app posts: chat messages go to the
 * database, network changes and logouts stop or start the services, the chat settings are
 * reloaded, and the user the app is handed becomes the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ImApplicationTest {

    private ImApplication app;
    private ShadowApplication shadowApp;
    private UserInfo me;

    @Before
    public void logIn() throws Exception {
        app = (ImApplication) RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // A bus of this test's own, so the Applications of earlier tests don't answer; it runs the
        // ASYNC handlers on the posting thread, so their work is done when post returns.
        AppStart.dropBus();
        EventBus.builder().executorService(MoreExecutors.newDirectExecutorService()).installDefaultEventBus().register(app);

        me = new UserInfo();
        me.setId("1");
        me.setToken("token-1");
        me.setName("Me");
        MsgCache.get(app).put("user_info", me);
        ImApplication.userInfo = me;
    }

    @After
    public void logOutOfTheBus() {
        EventBus.getDefault().unregister(app);
        ImApplication.messageCenterManager.stopPolling();
        ChatDBHelper.getInstance().close();
    }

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
        model.setValue(chatMessage == null ? null : model.toJson(chatMessage));
        EventBus.getDefault().postSticky(model);
    }

    private static void postMain(String key) {
        MainMessage message = new MainMessage();
        message.setKey(key);
        EventBus.getDefault().postSticky(message);
    }

    private List<ChatMessage> chatWith(String friend) {
        return IMChatManager.getInstance(app).queryChatMessages("1", friend);
    }

    private void addChatSetting(String master, String friend) {
        ContentValues values = new ContentValues();
        values.put("master", master);
        values.put("friend", friend);
        ChatDBHelper.getInstance().getWritableDatabase().insert(ChatDBHelper.TABLE_CHAT_SETTING, null, values);
    }

    private List<String> stoppedServices() {
        List<String> services = new ArrayList<>();
        for (Intent intent = shadowApp.getNextStoppedService(); intent != null; intent = shadowApp.getNextStoppedService()) {
            services.add(intent.getComponent().getClassName());
        }
        return services;
    }

    private List<String> startedServices() {
        List<String> services = new ArrayList<>();
        for (Intent intent = shadowApp.getNextStartedService(); intent != null; intent = shadowApp.getNextStartedService()) {
            services.add(intent.getComponent().getClassName());
        }
        return services;
    }

    @Test
    public void aSentMessageIsSaved() {
        post("send_chatmessage", message("1", "2", 1000L, "text"));

        List<ChatMessage> chat = chatWith("2");
        assertEquals(1, chat.size());
        assertEquals("hello 1000", chat.get(0).getContent());
        assertEquals("send_chatmessage", chat.get(0).getSendMsgState());
    }

    @Test
    public void aSentPictureIsSavedAsNotSentUntilItsSendSucceeds() {
        post("send_chatmessage", message("1", "2", 1000L, "pic"));
        assertEquals("send_chatmessage_fail", chatWith("2").get(0).getSendMsgState());

        ChatMessage sent = message("1", "2", 1000L, "pic");
        sent.setSendMsgState("send_chatmessage_success");
        post("send_chatmessage_success", sent);

        List<ChatMessage> chat = chatWith("2");
        assertEquals(1, chat.size());
        assertEquals("send_chatmessage_success", chat.get(0).getSendMsgState());
    }

    @Test
    public void aFailedMessageIsSavedAsFailed() {
        ChatMessage failed = message("1", "2", 1000L, "text");
        failed.setSendMsgState("send_chatmessage_fail");
        post("send_chatmessage_fail", failed);

        assertEquals("send_chatmessage_fail", chatWith("2").get(0).getSendMsgState());
    }

    @Test
    public void aReceivedMessageIsSavedInTheSendersChat() {
        post("updata_Local_data", message("2", "1", 1000L, "text"));

        List<ChatMessage> chat = chatWith("2");
        assertEquals(1, chat.size());
        assertEquals("hello 1000", chat.get(0).getContent());
    }

    @Test
    public void aType16SuccessIsSavedOnlyForTheUserItNames() throws Exception {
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
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        post("send_chatmessage", message("1", "2", 1000L, "text"));

        List<ChatMessage> chat = chatWith("2");
        assertEquals(1, chat.size());
        assertEquals("send_chatmessage_fail", chat.get(0).getSendMsgState());
    }

    @Test
    public void losingTheNetworkStopsTheSocketAndCallServices() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        post("NETWORK_NONE", null);

        // The push service keeps running.
        assertEquals(Arrays.asList(ImSocketService.class.getName(), AVChatService.class.getName()), stoppedServices());
    }

    @Test
    public void aNetworkAgainStartsTheSocketAndCallServices() {
        post("NETWORK_WIFI", null);

        assertTrue(startedServices().containsAll(Arrays.asList(ImSocketService.class.getName(), AVChatService.class.getName())));
    }

    @Test
    public void aForcedLogoutStopsTheServicesAndShowsTheNotice() {
        ImApplication.ChatSettingMap.put("2", null);

        postMain("SOCKET_USER_LOGOUT");

        assertTrue(stoppedServices().containsAll(Arrays.asList(ImSocketService.class.getName(), AVChatService.class.getName(), MsgPushService.class.getName())));
        Intent notice = shadowApp.getNextStartedActivity();
        assertEquals(ApplyHintActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("logout", notice.getStringExtra("type"));
        assertEquals("重新登录", ImApplication.login);
        assertTrue(ImApplication.ChatSettingMap.isEmpty());
    }

    @Test
    public void loggingOutStopsTheServicesAndForgetsTheUser() {
        ImSharedPreferences.setValue("nowUserInfo", me.toString());

        postMain("ExitLogin");

        assertTrue(stoppedServices().containsAll(Arrays.asList(ImSocketService.class.getName(), AVChatService.class.getName(), MsgPushService.class.getName())));
        assertNull(app.getSharedPreferences("ImSharedPreferences", Context.MODE_PRIVATE).getString("nowUserInfo", null));
    }

    @Test
    public void theChatSettingsAreReloadedForTheUser() {
        addChatSetting("1", "2");
        addChatSetting("1", "3");
        addChatSetting("4", "5");

        postMain("ChatSetting");

        assertEquals(2, ImApplication.ChatSettingMap.size());
        assertEquals("3", ImApplication.ChatSettingMap.get("3").getFriend());
    }

    @Test
    public void theUserHandedOnBecomesTheLoggedInUser() {
        UserInfo other = new UserInfo();
        other.setId("7");
        other.setToken("token-7");
        addChatSetting("7", "8");

        EventBus.getDefault().post(new MessageBus.Builder().codeType("userInfo").param1(other).build());

        assertSame(other, ImApplication.userInfo);
        assertEquals("7", ImApplication.getUserInfo().getId());
        assertEquals(other.toString(), app.getSharedPreferences("ImSharedPreferences", Context.MODE_PRIVATE).getString("nowUserInfo", null));
        assertTrue(startedServices().containsAll(Arrays.asList(ImSocketService.class.getName(), AVChatService.class.getName())));
        assertEquals("8", ImApplication.ChatSettingMap.get("8").getFriend());
    }
}
