/*
 * Keeps one chat connection alive on three kinds of threads: a single scheduled executor runs
 * connect and heartBeat, a Receiver thread reads each connection, and EventBus background threads
 * send messages. They share socket, user and stopped, all volatile; socket is published only after
 * the register frame is written. drop is the one place where a failed connection is cleared and a
 * reconnect is queued. onCreate must run first, since onStartCommand queues work on the executor
 * it makes.
 */
package com.veltera.baseim.service.yahu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.socket.PushSocketThread;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.ContentUtils;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.MsgCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The chat connection of the logged-in user. It registers with the chat server with the user's id
 * and token, keeps the connection alive with heartbeats and makes it again when it drops. It sends
 * each chat message the app posts as "send_chatmessage", posts the server's answer as
 * "send_chatmessage_success" or "send_chatmessage_fail", and posts each message the server
 * delivers as "updata_Local_data". A refused registration logs the user out ("SOCKET_USER_LOGOUT").
 * The frames are those of ContentUtils.
 */
public class ImSocketService extends Service {

    private static final String TAG = "ImSocketService";
    /**
     * The host comes from the im.host system property, or this default when the property is not
     * set.
     */
    private static final String HOST = System.getProperty("im.host", "203.0.113.10");
    /**
     * Kept as text because PushSocketThread.SocketStart parses it with Integer.parseInt.
     */
    public static final String PORT = "33334";
    /**
     * Both delays are in milliseconds: a heartbeat 3 s after the previous one ends, and a new
     * connect 3 s after a failure.
     */
    private static final long HEART_BEAT_RATE = 3 * 1000;
    private static final long RECONNECT_DELAY = 3 * 1000;
    /**
     * Types of the frames the server sends back: 1 answers the register, 3 answers a sent message,
     * 4 delivers a message.
     */
    private static final int TYPE_REGISTER = 1;
    private static final int TYPE_SEND = 3;
    private static final int TYPE_DELIVER = 4;
    private final Gson gson = new Gson();
    private ScheduledExecutorService executor;
    /**
     * socket is the connection in use, null while none is ready; stopped, once true, ends the
     * receive loop and blocks every reconnect for this service instance.
     */
    private volatile PushSocketThread socket;
    private volatile UserInfo user;
    private volatile boolean stopped;

    /**
     * Starts the service when a user with a token is logged in.
     */
    public static void startImService(Context context) {
        UserInfo userInfo = (UserInfo) MsgCache.get(context).getAsObject("user_info");
        // Both the cached user and its token must be non-blank; isBlank counts a non-text object
        // as blank only when it is null.
        if (!CommonUtil.isBlank(userInfo) && !CommonUtil.isBlank(userInfo.getToken())) {
            context.startService(new Intent(context, ImSocketService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The single thread runs connect and heartBeat one after the other, never together, so a
        // heartbeat never meets a connection halfway through being made.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(heartBeat, HEART_BEAT_RATE, HEART_BEAT_RATE, TimeUnit.MILLISECONDS);
        // Because onEvent is sticky, registering also delivers the last sticky
        // UniteUpdateDataModel posted earlier; it is sent only if its key is send_chatmessage.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UserInfo userInfo = (UserInfo) MsgCache.get(getApplication()).getAsObject("user_info");
        if (!CommonUtil.isBlank(userInfo)) {
            // user is set before connect is queued because connect reads its id and token;
            // repeated starts do no harm, since connect returns at once while a socket is set.
            user = userInfo;
            executor.execute(connect);
        }
        // The system may recreate the service after killing it and pass a null intent, which is
        // fine because the intent is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopped is set first so no reconnect gets queued during shutdown.
        stopped = true;
        EventBus.getDefault().unregister(this);
        // shutdownNow also discards a reconnect still waiting on its delay.
        executor.shutdownNow();
        PushSocketThread current = socket;
        // socket is cleared before closing, so the Receiver's drop finds a connection that is no
        // longer current and does nothing more.
        socket = null;
        if (current != null) {
            current.AllClose();
        }
    }

    /**
     * Runs on the executor only, so one connection is made at a time.
     */
    private final Runnable connect = new Runnable() {
        @Override
        public void run() {
            // Returns at once when a connection exists, so a repeated start or a late reconnect
            // never opens a second one.
            if (stopped || socket != null) {
                return;
            }
            PushSocketThread newSocket = new PushSocketThread();
            try {
                if (newSocket.SocketStart(HOST, PORT, user.getId())) {
                    // The register frame is written before socket is published, so no heartbeat or
                    // chat message can go out ahead of it.
                    write(newSocket, ContentUtils.Register(user.getId(), user.getToken()));
                    socket = newSocket;
                    // One Receiver thread per connection; it ends when that connection fails or
                    // stopped is set.
                    new Thread(new Receiver(newSocket), "ImSocket").start();
                    return;
                }
            } catch (IOException | JSONException e) {
                LogUtil.d(TAG, "connect: " + e.getMessage());
            }
            // Any failure closes the half-made connection and queues another try after
            // RECONNECT_DELAY; with the server down, that is one try about every 3 s, plus up to
            // the 10 s connect timeout.
            newSocket.AllClose();
            reconnect();
        }
    };

    private final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            // Read once into a local so a drop on another thread can't swap the connection between
            // the check and the write.
            PushSocketThread current = socket;
            if (current == null) {
                return;
            }
            try {
                write(current, ContentUtils.PushHeartbeat(user.getId()));
            } catch (IOException | JSONException e) {
                LogUtil.d(TAG, "heartbeat: " + e.getMessage());
                // A failed heartbeat closes this connection and, if it is still current, queues a
                // new connect.
                drop(current);
            }
        }
    };

    private void reconnect() {
        if (!stopped) {
            executor.schedule(connect, RECONNECT_DELAY, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Closes a connection that failed and, if it is the current one, connects again.
     */
    private synchronized void drop(PushSocketThread failed) {
        // Synchronized so that comparing and clearing socket is one step across the executor,
        // sender and Receiver threads.
        failed.AllClose();
        // Closing makes the Receiver's blocked read fail, and its own drop then finds socket
        // changed and only closes again, which does nothing.
        if (socket == failed) {
            socket = null;
            reconnect();
        }
    }

    private static void write(PushSocketThread target, byte[] frame) throws IOException {
        // Locks the connection so frames from the heartbeat and sender threads never mix their
        // bytes; PushSocketThread.AllClose takes the same lock and waits for a frame in progress.
        synchronized (target) {
            target.getDOS().write(frame);
        }
    }

    /**
     * ASYNC runs each send on an EventBus background thread, so a blocking write never holds up
     * the thread that posted.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEvent(UniteUpdateDataModel model) {
        if (!"send_chatmessage".equals(model.getKey())) {
            return;
        }
        PushSocketThread current = socket;
        try {
            if (current == null) {
                // No connection is handled like a failed write, so the message is posted back as
                // failed.
                throw new IOException("not connected");
            }
            write(current, ContentUtils.SendMessage(model.getValue()));
        } catch (IOException | JSONException e) {
            LogUtil.d(TAG, "send: " + e.getMessage());
            // Failure is posted at once; success is posted only when the server's type 3 answer
            // reaches handle.
            postSendResult("send_chatmessage_fail", model.getValue());
            if (current != null) {
                drop(current);
            }
        }
    }

    /**
     * Posts the message with its send state set to the key.
     */
    private void postSendResult(String key, String messageJson) {
        // The state is set on a ChatMessage parsed from the JSON, and the result is posted sticky,
        // so a screen that registers later still gets the last one.
        ChatMessage chatMessage = gson.fromJson(messageJson, ChatMessage.class);
        chatMessage.setSendMsgState(key);
        UniteUpdateDataModel model = new UniteUpdateDataModel();
        model.setKey(key);
        model.setValue(model.toJson(chatMessage));
        EventBus.getDefault().postSticky(model);
    }

    private void handle(JSONObject frame) throws JSONException {
        // getInt and getBoolean throw when type or success is missing, which ends the receive loop
        // and drops the connection.
        int type = frame.getInt("type");
        boolean success = frame.getBoolean("success");
        JSONObject message = frame.optJSONObject("message");
        // After a refusal, stopped ends the receive loop after this frame and the drop that
        // follows queues no reconnect; an accepted register matches no branch and posts nothing.
        if (type == TYPE_REGISTER && !success) {
            LogUtil.d(TAG, "register refused: " + frame.optString("msg"));
            stopped = true;
            MainMessage mainMessage = new MainMessage();
            mainMessage.setKey("SOCKET_USER_LOGOUT");
            EventBus.getDefault().postSticky(mainMessage);
        } else if (type == TYPE_SEND && message != null) {
            // The server's copy of the message is posted, not the one that was sent.
            postSendResult(success ? "send_chatmessage_success" : "send_chatmessage_fail", message.toString());
        } else if (type == TYPE_DELIVER && success && message != null) {
            UniteUpdateDataModel model = new UniteUpdateDataModel();
            model.setKey("updata_Local_data");
            model.setValue(message.toString());
            EventBus.getDefault().postSticky(model);
        }
    }

    /**
     * Reads the frames of one connection until it fails.
     */
    private class Receiver implements Runnable {

        private final PushSocketThread source;

        Receiver(PushSocketThread source) {
            this.source = source;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(source.getDIS());
                // stopped is checked only between frames, so a read already waiting ends only when
                // the socket closes.
                while (!stopped) {
                    // Each frame is a 4-byte big-endian length and then that many bytes; readFully
                    // waits for the whole body, so a frame split across TCP packets is still read
                    // whole.
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    String json = new String(body, "UTF-8");
                    LogUtil.d(TAG, "receive: " + json);
                    handle(new JSONObject(json));
                }
            } catch (IOException | JSONException e) {
                LogUtil.d(TAG, "receive: " + e.getMessage());
            }
            // Reached on any read or parse failure, including the close done by drop or onDestroy.
            drop(source);
        }
    }
}
