package com.veltera.baseim.manager;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.ChatDBHelper;
import com.veltera.baseim.utils.MsgCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IMChatManagerTest {

    private IMChatManager manager;

    @Before
    public void logIn() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        UserInfo me = new UserInfo();
        me.setId("1");
        me.setToken("token-1");
        MsgCache.get(app).put("user_info", me);
        new ChatDBHelper(app);
        manager = IMChatManager.getInstance(app);
    }

    private static ChatMessage message(String from, String to, long clientId, String content) {
        UserInfo sender = new UserInfo();
        sender.setId(from);
        UserInfo receiver = new UserInfo();
        receiver.setId(to);
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setType("friend");
        chatMessage.setSendMessagePersonnel(sender);
        chatMessage.setReceiveMessagePersonnel(receiver);
        chatMessage.setClientId(clientId);
        chatMessage.setContent(content);
        chatMessage.setContentType("text");
        chatMessage.setSendMsgState("send_chatmessage");
        return chatMessage;
    }

    @Test
    public void savedMessagesAreReadBackInTheirConversation() {
        manager.save(message("1", "2", 1000L, "hello"));
        manager.save(message("2", "1", 2000L, "hi back"));
        manager.save(message("1", "3", 3000L, "someone else"));

        List<ChatMessage> chat = IMChatManager.getInstance(RuntimeEnvironment.getApplication()).queryChatMessages("1", "2");

        assertEquals(2, chat.size());
        assertEquals("hello", chat.get(0).getContent());
        assertEquals("1", chat.get(0).getMaster());
        assertEquals("2", chat.get(0).getReceiveMessagePersonnel().getId());
        assertEquals("hi back", chat.get(1).getContent());
    }

    @Test
    public void savingTheSameMessageAgainReplacesIt() {
        manager.save(message("1", "2", 1000L, "hello"));
        manager.updateMediaFail(message("1", "2", 1000L, "hello"));

        List<ChatMessage> chat = manager.queryChatMessages("1", "2");

        assertEquals(1, chat.size());
        assertEquals("send_chatmessage_fail", chat.get(0).getSendMsgState());
    }

    @Test
    public void friendNoticesAreMarkedRead() {
        for (String requester : new String[]{"Ann", "Bob"}) {
            ChatMessage notice = new ChatMessage();
            notice.setType("friends_notice");
            notice.setFromuser(requester);
            notice.setContent("请求加为好友");
            manager.saveFriendsNoticetoRecent(notice);
        }

        manager.UpdataFriendUnreadMsgState("1", "friends_notice");

        List<ChatMessage> notices = manager.queryChatMessages("1", "friends_notice");
        assertEquals(2, notices.size());
        assertEquals("read", notices.get(0).getMsgState());
        assertEquals("read", notices.get(1).getMsgState());
    }
}
