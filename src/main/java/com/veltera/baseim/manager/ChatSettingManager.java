package com.veltera.baseim.manager;

import android.database.Cursor;

import com.veltera.baseim.model.ChatSettingEntity;
import com.veltera.baseim.utils.ChatDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat settings kept in the chat database.
 */
public class ChatSettingManager {

    private static final ChatSettingManager instance = new ChatSettingManager();

    public static ChatSettingManager getInstance() {
        return instance;
    }

    /**
     * The settings of the user with this id, one for each friend or group; empty before the
     * database is made.
     */
    public List<ChatSettingEntity> queryAll(String userId) {
        List<ChatSettingEntity> list = new ArrayList<>();
        ChatDBHelper helper = ChatDBHelper.getInstance();
        if (helper == null || userId == null) {
            return list;
        }
        Cursor cursor = helper.getReadableDatabase().query(ChatDBHelper.TABLE_CHAT_SETTING, new String[]{"friend"},
                "master = ?", new String[]{userId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(new ChatSettingEntity(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
