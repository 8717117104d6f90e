package com.veltera.baseim.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database: the chat messages each user keeps on this device, and the chat settings the
 * user has for a friend or group. The helper made last is the one the managers use.
 */
public class ChatDBHelper extends SQLiteOpenHelper {

    public static final String TABLE_CHAT_MESSAGE = "chat_message";
    public static final String TABLE_CHAT_SETTING = "chat_setting";
    private static final String DATABASE_NAME = "chat.db";
    private static final int DATABASE_VERSION = 1;
    private static ChatDBHelper instance;
    private final Context context;

    public ChatDBHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
        instance = this;
    }

    /**
     * The registered helper; a new one when none is registered for this context's application.
     */
    public static synchronized ChatDBHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            new ChatDBHelper(context);
        }
        return instance;
    }

    /**
     * The registered helper, or null before one is made.
     */
    public static synchronized ChatDBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message holds the whole ChatMessage as JSON; the other columns are what queries select by.
        db.execSQL("CREATE TABLE " + TABLE_CHAT_MESSAGE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, master TEXT NOT NULL,"
                + " chat_id TEXT, type TEXT, sender TEXT, client_id INTEGER, msg_state TEXT, message TEXT NOT NULL)");
        db.execSQL("CREATE INDEX chat_message_master_chat ON " + TABLE_CHAT_MESSAGE + " (master, chat_id)");
        db.execSQL("CREATE TABLE " + TABLE_CHAT_SETTING + " (master TEXT NOT NULL, friend TEXT NOT NULL, PRIMARY KEY (master, friend))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
