/*
 * Runs a background push client that keeps a socket to the message server open for the cached user
 * and turns server frames into notifications. onStartCommand reads the user id into master and
 * then, on a worker thread, either connects or sends a logout frame and stops. Connecting
 * registers, starts a reader thread and schedules heartbeats every three seconds through mHandler.
 * The reader in ReceiveMsg parses length-prefixed JSON frames and passes type 4 payloads to
 * ConnectResponse, which shows notifications and may post an event. A failed socket start, a
 * failed heartbeat or any read error queues a reconnect on handler three seconds later, and the
 * socket is a shared instance from PushSocketThread.
 */
package com.veltera.baseim.service.yahu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.R;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.MessageEntity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.socket.PushSocketThread;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.baseim.utils.ToastUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgPushService extends Service {

    public static final String IM_SERVICE_PACKAGE = "com.veltera.baseim.service.yahu.MsgPushService";
    private PushSocketThread socket;
    private DataOutputStream dos = null;
    private String master;
    /**
     * Read once at class load from the "im.host" system property, with a fixed fallback; connect
     * attempts are skipped while HOST, PORT or master is blank.
     */
    private static String HOST = System.getProperty("im.host", "203.0.113.10");
    public static final String PORT = "33333";
    /**
     * Delay of 3000 ms between heartbeat sends, counted from each successful send rather than from
     * a fixed clock.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;
    private static final String TAG = "com.veltera.baseim.service.yahu.MsgPushService";
    /**
     * Message code that handler treats as a reconnect request; onCreate also uses the same value
     * as the id of the foreground notification.
     */
    public static final int CONNECT_SERVIE_ACTION = 100;
    public static final int HEART_BEAT_ACTION = 200;
    private Thread thread = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, normally
     * the main thread. connect() does network I/O, so each reconnect message runs it on a new
     * thread and never on the looper itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CONNECT_SERVIE_ACTION) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT) && !CommonUtil.isBlank(master)) {
                            connect();
                        }
                    }
                }).start();
            }
        }
    };
    private LocalBroadcastManager localBroadcastManager;
    public MsgPushReceiver pushReceiver;
    /**
     * Only schedules the heartbeat; heartBeatRunnable starts a HeartBeatThread so the socket write
     * happens off the looper thread.
     */
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            new HeartBeatThread().start();
        }
    };

    /**
     * Starts the service only when CommonUtil.isWorked reports it is not running and a user_info
     * object is cached. On API 26+ it uses startForegroundService, which needs the service to call
     * startForeground soon after; onCreate does that.
     */
    public static void startMsgPushService(Context mContext) {
        LogUtil.d(TAG, "startMsgPushService: ");
        if (!CommonUtil.isWorked(mContext, IM_SERVICE_PACKAGE)) {
            if (!CommonUtil.isBlank(MsgCache.get(mContext).getAsObject("user_info"))) {
                Intent intent = new Intent(mContext, MsgPushService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(intent);
                } else {
                    mContext.startService(intent);
                }
            }
        }
    }

    /**
     * Does not stop the service directly: it delivers an intent with the logout extra, so the
     * running service first sends a logout frame and then stops itself.
     */
    public static void stopMsgPushService(Context mContext) {
        Intent intent = new Intent(mContext, MsgPushService.class);
        intent.putExtra("logout", "logout");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate: ");
        // On API 26+ a foreground service must show a notification; a channel at IMPORTANCE_MIN
        // keeps it quiet. Below API 26 the service is not put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getPackageName() + ".service", getResources().getString(R.string.app_service), NotificationManager.IMPORTANCE_MIN);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), getPackageName() + ".service").build();
            startForeground(CONNECT_SERVIE_ACTION, notification);
        }
        // 注册广播接收者
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Listens only for local "send_chatmessage" broadcasts; onDestroy unregisters it.
        pushReceiver = new MsgPushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("send_chatmessage");
        localBroadcastManager.registerReceiver(pushReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand: ");
        // master is refreshed from the cache on every start command; with no cached user it keeps
        // its earlier value, which is null after onDestroy.
        UserInfo userInfo = (UserInfo) MsgCache.get(getApplication()).getAsObject("user_info");
        if (!CommonUtil.isBlank(userInfo)) {
            master = userInfo.getId();
        }
        if (intent.getStringExtra("logout") != null && intent.getStringExtra("logout").equals("logout")) {
            /**
             * 开启线程发送注销消息
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // With no connection to send the logout on, the service stops all the same.
                    if (!sendMsg(5)) {
                        // sendMsg(5) already stops the service after its write, whether the write
                        // succeeds or throws. So false without a stop here covers only a null
                        // socket, an unconnected socket, or an IOException raised while fetching
                        // the stream.
                        stopService(new Intent(getApplication(), MsgPushService.class));
                    }
                }
            }).start();
        } else {
            /**
             * 开启线程连接服务器
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtil.isBlank(HOST) && !CommonUtil.isBlank(PORT) && !CommonUtil.isBlank(master)) {
                        connect();
                    }
                }
            }).start();
        }
        // 进程被杀后重新创建service，并重新传入最后的intent
        return START_REDELIVER_INTENT;
    }

    /**
     * Cancels any pending heartbeat first so a reconnect cannot run two heartbeat chains. After
     * SocketStart on the shared socket it registers (cmd 1), then starts the "Push" reader thread
     * and the first heartbeat three seconds later. If SocketStart fails, a retry is queued in 3 s.
     * If the socket is not connected or registration fails, nothing more is scheduled here.
     */
    private void connect() {
        // 检测是否有心跳线程，有就移除
        mHandler.removeCallbacks(heartBeatRunnable);
        socket = PushSocketThread.getInstance();
        LogUtil.d(TAG, "connect: " + HOST + " " + PORT + " " + master);
        if (socket.SocketStart(HOST, PORT, master)) {
            if (socket.isConnected()) {
                // 注册
                if (sendMsg(1)) {
                    thread = new Thread(null, doThread, "Push");
                    thread.start();
                    // 开启心跳
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                }
            }
        } else {
            LogUtil.d(TAG, "connect: 重新连接服务器 ");
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
        }
    }

    /**
     * Opens or reuses the shared socket and sends the logout frame only when it reports connected.
     */
    private void logout() {
        socket = PushSocketThread.getInstance();
        LogUtil.d(TAG, "logout: " + HOST + " " + PORT + " " + master);
        if (socket.SocketStart(HOST, PORT, master)) {
            if (socket.isConnected()) {
                sendMsg(5);
            }
        }
    }

    // doThreads
    private Runnable doThread = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "run: running! ");
            ReceiveMsg();
        }
    };

    /**
     * Command codes: 1 register, 2 heartbeat, 5 logout, with each frame built by ContentUtils for
     * master. Returns true only when the socket is connected and no write threw; when connected,
     * any other code also returns true without writing anything.
     */
    private boolean sendMsg(int cmd) {
        if (socket == null) {
            return false;
        }
        try {
            if (socket.isConnected()) {
                // The stream is fetched again on every call, so after a reconnect the new socket's
                // output is used.
                dos = socket.getDOS();
                if (cmd == 1) {
                    LogUtil.d(TAG, "sendMsg: 注册");
                    try {
                        dos.write(ContentUtils.Register(master));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
                        return false;
                    }
                } else if (cmd == 2) {
                    LogUtil.d(TAG, "sendMsg: 心跳");
                    try {
                        dos.write(ContentUtils.PushHeartbeat(master));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
                        return false;
                    }
                } else if (cmd == 5) {
                    LogUtil.d(TAG, "sendMsg: 注销");
                    try {
                        dos.write(ContentUtils.Logout(master));
                        // The service is stopped right after the write and does not wait for the
                        // type 5 reply; ReceiveMsg also stops it when that reply arrives.
                        stopService(new Intent(getApplication(), MsgPushService.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopService(new Intent(getApplication(), MsgPushService.class));
                        LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
                        return false;
                    }
                }
                return true;
            } else {
                LogUtil.d(TAG, "sendMsg: ");
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "sendMsg: e " + e.getMessage());
            return false;
        }

    }

    /**
     * Each frame is a 4-byte big-endian length, read by DataInputStream.readInt, followed by that
     * many bytes of UTF-8 JSON. The loop only ends through an exception, and every catch below
     * queues a reconnect in 3 s and lets this reader thread finish.
     */
    private void ReceiveMsg() {
        byte[] turnBytes = new byte[1024];
        try {
            DataInputStream dis = new DataInputStream(socket.getDIS());
            while (true) {
                int read = 0;
                int frameLength = dis.readInt();
                // Frames longer than 5 MiB (5,242,880 bytes) are rejected. The
                // IllegalStateException falls through to the generic catch, which schedules a
                // reconnect.
                if (frameLength > 5 * 1024 * 1024) {
                    throw new IllegalStateException("oom");
                }
                // The buffer starts at 1024 bytes and only ever grows. For example, a 3000-byte
                // frame replaces it with a 3000-byte array, and later smaller frames reuse that
                // array.
                if (turnBytes.length < frameLength) {
                    turnBytes = new byte[frameLength];
                }
                // A single read can return fewer bytes than requested, so this loops until
                // frameLength bytes arrive. At end of stream it stops early and the partial bytes
                // are decoded; the next readInt then throws EOFException, an IOException, and that
                // triggers a reconnect.
                while (read < frameLength) {
                    int count = dis.read(turnBytes, read, frameLength - read);
                    if (count == -1) {
                        break;
                    }
                    read += count;
                }

                String json = new String(turnBytes, 0, read, "UTF-8");
                try {
                    LogUtil.d(TAG, "ReceiveMsg: command " + json);
                    JSONObject result = new JSONObject(json);
                    // "type" and "success" are required, e.g.
                    // {"type":4,"success":true,"payloads":[...]}. If either is missing, the
                    // JSONException is caught below: a reconnect is queued, but this loop keeps
                    // reading.
                    int command = result.getInt("type");
                    boolean bSucess = result.getBoolean("success");

                    if (command == 0) {
                        LogUtil.d(TAG, "ReceiveMsg: Error\n ");
                    }
                    // 回执注册消息
                    else if (command == 1) {
                        if (bSucess) {
                            LogUtil.d(TAG, "ReceiveMsg: 注册回执成功\n ");
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 注册回执失败 ： ");
                        }
                        // 回执心跳消息
                    } else if (command == 2) {
                        if (bSucess) {
                            LogUtil.d(TAG, "ReceiveMsg: 心跳回执成功\n ");
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 心跳回执失败 ： \n ping " + 0);
                        }
                    }
                    // 回执推送结果
                    else if (command == 4) {
                        if (bSucess) {
                            LogUtil.d(TAG, "ReceiveMsg: 新消息接受成功\n ");
                            ConnectResponse(result);
                        } else {
                            LogUtil.d(TAG, "ReceiveMsg: 新消息接受失败 ： ");
                        }
                    } else if (command == 5) {
                        // A logout reply stops the heartbeat and the service whether or not the
                        // server reports success.
                        if (bSucess) {
                            // 回执注销消息
                            mHandler.removeCallbacks(heartBeatRunnable);
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "ReceiveMsg: 注销成功\n ");
                        } else {
                            mHandler.removeCallbacks(heartBeatRunnable);
                            stopService(new Intent(getApplication(), MsgPushService.class));
                            LogUtil.d(TAG, "ReceiveMsg: 注销失败 ： ");
                        }

                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    LogUtil.d(TAG, "ReceiveMsg: e json " + e2.getMessage());
                    handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "ReceiveMsg: error " + e.getMessage());
            handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
        }
    }

    /**
     * Maps each element of "payloads" to a MessageEntity from its id, title, content and time
     * fields. If the "payloads" key is missing, getJSONArray throws and the catch only prints the
     * stack trace, so no notification is shown.
     */
    private void ConnectResponse(JSONObject result) {
        LogUtil.d(TAG, "ConnectResponse: result " + result);
        try {
            JSONArray array = result.getJSONArray("payloads");
            if (array != null) {
                final int len = array.length();

                for (int i = 0; i < len; i++) {
                    JSONObject temp = array.optJSONObject(i);
                    MessageEntity entity = new MessageEntity();
                    entity.id = temp.optString("id");
                    entity.title = temp.optString("title");
                    entity.info = temp.optString("content");
                    entity.ctime = temp.optString("time");


                    JSONObject data = temp.optJSONObject("extra");

                    showNotification(entity);
                    // Every payload produces a notification, and only those whose extra.type is
                    // "2" are also saved. A payload without an "extra" object is not saved.
                    if (data != null && !CommonUtil.isBlank(data.optString("type")) && data.optString("type").equals("2")) {
                        saveData(entity, master);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The chat message's master comes from BaseApplication's current user; the master parameter is
     * only logged. The event is posted sticky under key "friend_request" with the payload's JSON,
     * so subscribers that register later still receive the latest one.
     */
    private void saveData(MessageEntity msg, String master) {
        LogUtil.d(TAG, "saveData: master " + master);
        LogUtil.d(TAG, "saveData: uid " + BaseApplication.getUserInfo().getId());
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMaster(BaseApplication.getUserInfo().getId());
        chatMessage.setTime(CommonUtil.getDateToString(msg.ctime));
        chatMessage.setFromusernick(msg.title);
        chatMessage.setFromuser(msg.title);
        chatMessage.setContent(msg.info);
        chatMessage.setType("friends_notice");
        MainMessage mainMessage = new MainMessage();
        mainMessage.setKey("friend_request");
        mainMessage.setValue(mainMessage.toJson(msg));
        EventBus.getDefault().postSticky(mainMessage);
    }

    private void showNotification(MessageEntity msg) {
        try {
            Class.forName("com.veltera.im.activity.IMChatActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // A random request code per notification keeps each PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the intent held by an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = null;
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change it, so every message after
        // the first reuses the "velteraIM" channel at high importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LogUtil.d(TAG, "notice: SDK >= 26");
            String id = "velteraIM";
            CharSequence name = "示例消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            manager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(getApplicationContext())
                    .setChannelId(id)
                    .setTicker(msg.title)
                    .setContentTitle(msg.title)
                    .setContentText(msg.info)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            LogUtil.d(TAG, "notice: SDK < 26");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setTicker(msg.title);
            builder.setContentTitle(msg.title);
            builder.setContentText(msg.info);
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        // A numeric payload id is the notification's id; any other id is hashed. A repeated id
        // replaces the earlier notification.
        int noticeId;
        try {
            noticeId = Integer.parseInt(msg.id);
        } catch (NumberFormatException e) {
            // For example, id "42" gives notification id 42; a non-numeric id such as "a1" uses
            // the String hash of that id instead.
            noticeId = msg.id.hashCode();
        }
        manager.notify(noticeId, notification);
    }

    /**
     * Each thread sends exactly one heartbeat. On success it schedules the next one after
     * HEART_BEAT_RATE; on failure it cancels the heartbeat chain and queues a reconnect in 3 s,
     * and a successful connect() later restarts the heartbeat.
     */
    public class HeartBeatThread extends Thread {

        @Override
        public void run() {
            super.run();
            if (sendMsg(2)) {
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                LogUtil.d(TAG, "run: 发送心跳成功");
            } else {
                mHandler.removeCallbacks(heartBeatRunnable);
                handler.sendEmptyMessageDelayed(CONNECT_SERVIE_ACTION, 3 * 1000);
                LogUtil.d(TAG, "run: 发送心跳失败");
            }
        }
    }

    /**
     * Clearing master makes any reconnect still queued on handler fail its master check and skip
     * connect(). The socket is closed on a new thread to keep socket work off the main thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy: ");
        if (pushReceiver != null) {
            localBroadcastManager.unregisterReceiver(pushReceiver);
        }
        master = null;
        mHandler.removeCallbacks(heartBeatRunnable);
        if (socket != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    socket.AllClose();
                }
            }).start();
        }


    }

    /**
     * 定义广播接收者
     */
    private class MsgPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the broadcast's action; for "send_chatmessage" only the extras are fetched.
            if (intent != null) {
                String action = intent.getAction();
                LogUtil.d(TAG, "onReceive: action " + action);
                if (action.equals("send_chatmessage")) {
                    intent.getExtras();
                }
            }

        }
    }

    /**
     * Posts to the main looper so a toast can be shown from the socket and heartbeat threads,
     * which have no looper of their own.
     */
    private void ToasthowShort(final String content) {
        // 构建一个关联了主线程消息循环的Handler对象
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(MsgPushService.this.getApplicationContext(), "" + content);

            }
        });
    }
}
