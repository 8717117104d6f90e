package com.veltera.baseim.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.utils.ChatDBHelper;
import com.veltera.baseim.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps chat messages in the chat database. Each message belongs to the user it is kept for
 * (master) and to a conversation: the other user of a friend chat, the group of a group chat, or
 * the friend notices together.
 */
public class IMChatManager {

    private static final String FRIENDS_NOTICE = "friends_notice";
    private final ChatDBHelper helper;
    private final Gson gson = new Gson();

    private IMChatManager(ChatDBHelper helper) {
        this.helper = helper;
    }

    public static IMChatManager getInstance(Context context) {
        return new IMChatManager(ChatDBHelper.getInstance(context));
    }

    /**
     * Saves the message for its master, or for the logged-in user when it names none. A message
     * already kept, with the same sender and client id, is replaced.
     */
    public void save(ChatMessage chatMessage) {
        if (CommonUtil.isBlank(chatMessage.getMaster())) {
            chatMessage.setMaster(BaseApplication.getUserInfo().getId());
        }
        ContentValues values = new ContentValues();
        values.put("master", chatMessage.getMaster());
        values.put("chat_id", chatId(chatMessage.getMaster(), chatMessage));
        values.put("type", chatMessage.getType());
        values.put("sender", sender(chatMessage));
        values.put("client_id", chatMessage.getClientId());
        values.put("msg_state", chatMessage.getMsgState());
        values.put("message", gson.toJson(chatMessage));
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            int updated = 0;
            // A message without a client id (a friend notice) is always a new one.
            if (chatMessage.getClientId() != 0) {
                updated = db.update(ChatDBHelper.TABLE_CHAT_MESSAGE, values, "master = ? AND sender = ? AND client_id = ?",
                        new String[]{chatMessage.getMaster(), String.valueOf(sender(chatMessage)), String.valueOf(chatMessage.getClientId())});
            }
            if (updated == 0) {
                db.insert(ChatDBHelper.TABLE_CHAT_MESSAGE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves a media message as not sent; it counts as sent once its send succeeds.
     */
    public void updateMediaFail(ChatMessage chatMessage) {
        chatMessage.setSendMsgState("send_chatmessage_fail");
        save(chatMessage);
    }

    /**
     * Saves a friend notice among the conversations, unread.
     */
    public void saveFriendsNoticetoRecent(ChatMessage chatMessage) {
        chatMessage.setMsgState("unread");
        save(chatMessage);
    }

    /**
     * Marks every message of this type that the user keeps as read.
     */
    public void UpdataFriendUnreadMsgState(String userId, String type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.query(ChatDBHelper.TABLE_CHAT_MESSAGE, new String[]{"id", "message"},
                    "master = ? AND type = ? AND (msg_state IS NULL OR msg_state != 'read')", new String[]{userId, type}, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    ChatMessage chatMessage = gson.fromJson(cursor.getString(1), ChatMessage.class);
                    chatMessage.setMsgState("read");
                    ContentValues values = new ContentValues();
                    values.put("msg_state", "read");
                    values.put("message", gson.toJson(chatMessage));
                    db.update(ChatDBHelper.TABLE_CHAT_MESSAGE, values, "id = ?", new String[]{cursor.getString(0)});
                }
            } finally {
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the messages the user keeps of the conversation the message belongs to.
     */
    public void deleteChatFriend(String userId, ChatMessage chatMessage) {
        helper.getWritableDatabase().delete(ChatDBHelper.TABLE_CHAT_MESSAGE, "master = ? AND chat_id = ?",
                new String[]{userId, String.valueOf(chatId(userId, chatMessage))});
    }

    /**
     * The messages the user keeps of one conversation, oldest first.
     */
    public List<ChatMessage> queryChatMessages(String userId, String chatId) {
        return messages(helper.getReadableDatabase().query(ChatDBHelper.TABLE_CHAT_MESSAGE, new String[]{"message"},
                "master = ? AND chat_id = ?", new String[]{userId, chatId}, null, null, "client_id, id"));
    }

    /**
     * The last message the user keeps of each conversation, the conversation with the newest
     * message first.
     */
    public List<ChatMessage> queryRecentChats(String userId) {
        return messages(helper.getReadableDatabase().rawQuery("SELECT message FROM " + ChatDBHelper.TABLE_CHAT_MESSAGE
                + " WHERE id IN (SELECT MAX(id) FROM " + ChatDBHelper.TABLE_CHAT_MESSAGE + " WHERE master = ? GROUP BY chat_id)"
                + " ORDER BY id DESC", new String[]{userId}));
    }

    /**
     * The messages of the cursor's first column, in its order; the cursor is closed.
     */
    private List<ChatMessage> messages(Cursor cursor) {
        List<ChatMessage> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), ChatMessage.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String sender(ChatMessage chatMessage) {
        if (chatMessage.getSendMessagePersonnel() != null && !CommonUtil.isBlank(chatMessage.getSendMessagePersonnel().getId())) {
            return chatMessage.getSendMessagePersonnel().getId();
        }
        return chatMessage.getFromuser();
    }

    private static String receiver(ChatMessage chatMessage) {
        if (chatMessage.getReceiveMessagePersonnel() != null && !CommonUtil.isBlank(chatMessage.getReceiveMessagePersonnel().getId())) {
            return chatMessage.getReceiveMessagePersonnel().getId();
        }
        return chatMessage.getTouser();
    }

    /**
     * The conversation of the message as the user sees it.
     */
    private static String chatId(String userId, ChatMessage chatMessage) {
        if (FRIENDS_NOTICE.equals(chatMessage.getType())) {
            return FRIENDS_NOTICE;
        }
        if ("group".equals(chatMessage.getType())) {
            return receiver(chatMessage);
        }
        String sender = sender(chatMessage);
        return sender != null && sender.equals(userId) ? receiver(chatMessage) : sender;
    }
}
