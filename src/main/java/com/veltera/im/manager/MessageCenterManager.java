/*
 * A single process-wide poller that checks for new friend-verification notices every 20 seconds on
 * a java.util.Timer thread. startPolling and stopPolling toggle the isRunning flag and create or
 * tear down the timer and task. On each tick, the poller reads the cached user and posts one paged
 * request. It compares the newest notice id with the per-user index kept in shared preferences.
 * When the id is higher, the notice is written to the recent-chat list, posted as a sticky
 * EventBus event and shown as a system notification, and then the index is advanced.
 */
package com.veltera.im.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.misarex.asynchttp.APIHttp;
import com.misarex.asynchttp.ResultData;
import com.misarex.asynchttp.ResultManager;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.MessageEntity;
import com.veltera.baseim.model.MsgCenterEntity;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.baseim.utils.SharedPreferencesUtils;
import com.veltera.im.R;
import com.veltera.im.activity.MainActivity;
import com.veltera.im.application.ImApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友验证消息轮询获取管理类
 */

public class MessageCenterManager {
    private static final String TAG = "MessageCenterManager";

    /**
     * Created lazily in startPolling and nulled in stopPolling, because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private Timer timer = null;

    private TimerTask timerTask = null;

    /**
     * Period in milliseconds; it is read on each startPolling, so a change applies only from the
     * next start.
     */
    public static long MESSAGE_TIME_PERIOD = 20000;

    /**
     * Guards against scheduling twice, since java.util.Timer throws IllegalStateException when the
     * same task is scheduled again.
     */
    private boolean isRunning = false;

    private MessageCenterManager() {
    }

    public static MessageCenterManager getInstance() {
        return SingletonLoader.mInstance;
    }

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonLoader {
        private final static MessageCenterManager mInstance = new MessageCenterManager();
    }

    public boolean isRunning() {
        return this.isRunning;
    }

    /**
     * 开启轮询服务
     */
    public void startPolling() {
        if (isRunning == false) {
            isRunning = true;

            if (timer == null) {
                timer = new Timer();
            }

            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's background thread, so the blocking network call
                        // does not hold the UI thread.
                        UserInfo userInfo = (UserInfo) MsgCache.get(ImApplication.getInstance()).getAsObject("user_info");
                        // With no cached user the tick is skipped, and polling resumes on the next
                        // period.
                        if (CommonUtil.isBlank(userInfo)) {
                            return;
                        }
                        refreshFriendsMessage(userInfo);
                    }
                };
            }

            // A delay of 0 makes the first poll immediate. Timer.schedule uses fixed delay, so
            // each later poll starts 20s after the previous one began, adjusted for any lateness.
            timer.schedule(timerTask, 0, MESSAGE_TIME_PERIOD);
        }
    }

    /**
     * 获取好友验证消息详情
     *
     * @param userInfo
     */
    private ResultData refreshFriendsMessage(UserInfo userInfo) {
        String url = "https://web.app.example/friends/getFriendNoticePager";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userInfo.getToken());
        params.put("size", "10");
        // Only the first page is requested, because just the newest entry is compared.
        params.put("cursor", "0");
        ResultData resultData = APIHttp.post(url, params);
        if (ResultManager.isOk(resultData)) {
            try {
                JSONObject jsonObject = new JSONObject(resultData.getData().toString());
                MsgCenterEntity msgCenterEntity = MsgCenterEntity.getInstanceFromJson(jsonObject);
                //本地存储的最新消息
                int firstIndex = 0;
                boolean isNew = false;
                if (msgCenterEntity.messages.size() > 0) {
                    // Entry 0 is treated as the newest notice.
                    String id = msgCenterEntity.messages.get(firstIndex).id;
                    String indexNoticeFriends = SharedPreferencesUtils.getNoticeFriendsIndex(userInfo.getId(), "Notice_Friends_Index");
                    // parseInt throws NumberFormatException on non-numeric text, and only
                    // JSONException is caught below.
                    int Ids = Integer.parseInt(id);
                    int idSps = Integer.parseInt(indexNoticeFriends);
                    // Example: a server id of 57 against a stored 52 counts as new, while 52 or
                    // lower does nothing.
                    if (Ids > idSps) {
                        isNew = true;
                    }
                    if (isNew == true) {
                        saveData(msgCenterEntity.messages.get(firstIndex), userInfo.id);
                        showNotification(msgCenterEntity.messages.get(firstIndex), "friends_notice");
                        // The index is stored last, after the save and the notification, so a
                        // notice is marked seen only after both have run.
                        SharedPreferencesUtils.setNoticeFriendsIndex(userInfo.getId(), id, "Notice_Friends_Index");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns the raw response whether or not a new notice was found.
        return resultData;
    }

    /**
     * 获取系统消息详情
     *
     * @param userInfo
     */
    private void refreshSystemMessage(UserInfo userInfo) {
        String url = "https://web.app.example/notice/systemNoticePager";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", userInfo.getToken());
        params.put("size", "10");
        params.put("cursor", "0");
        ResultData resultData = APIHttp.post(url, params);
        if (ResultManager.isOk(resultData)) {
            try {
                JSONObject jsonObject = new JSONObject(resultData.getData().toString());
                MsgCenterEntity msgCenterEntity = MsgCenterEntity.getInstanceFromJson(jsonObject);
                int firstIndex = 0;
                boolean isNew = false;
                if (msgCenterEntity.messages.size() > 0) {
                    //本地存储的最新消息
                    String id = msgCenterEntity.messages.get(firstIndex).id;
                    // Uses the same preference helper but a separate key, so system and friend
                    // indexes do not overwrite each other.
                    String indexNoticeFriends = SharedPreferencesUtils.getNoticeFriendsIndex(userInfo.getId(), "Notice_System_Index");
                    int Ids = Integer.parseInt(id);
                    int idSps = Integer.parseInt(indexNoticeFriends);
                    if (Ids > idSps) {
                        isNew = true;
                    }
                    // For system notices only the stored index advances; nothing is saved or
                    // notified.
                    if (isNew == true) {
                        SharedPreferencesUtils.setNoticeFriendsIndex(userInfo.getId(), id, "Notice_System_Index");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存数据到最近会话列表中，更新好友列表
     * @param messageEntity
     * @param userid
     */
    private void saveData(final MessageEntity messageEntity, String userid) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMaster(userid);
        chatMessage.setTime(CommonUtil.getDateToString(messageEntity.ctime));
        // The notice title fills both the sender and nickname fields, as the notice has no
        // separate sender.
        chatMessage.setFromusernick(messageEntity.title);
        chatMessage.setFromuser(messageEntity.title);
        chatMessage.setContent(messageEntity.info);
        // Same type string as the notification's msgType extra.
        chatMessage.setType("friends_notice");
        IMChatManager.getInstance(ImApplication.getInstance()).saveFriendsNoticetoRecent(chatMessage);
        MainMessage mainEntity = new MainMessage();
        mainEntity.setKey("friend_request");
        mainEntity.setValue(mainEntity.toJson(messageEntity));
        // Sticky posting keeps the latest MainMessage in EventBus, so subscribers that register
        // later still receive it.
        EventBus.getDefault().postSticky(mainEntity);
    }

    /**
     * 发送广播
     */
    private static void sendBroadCast() {
        // The "apply_friends" action is delivered through LocalBroadcastManager, so only receivers
        // inside this app get it.
        LocalBroadcastManager.getInstance(ImApplication.getInstance()).sendBroadcast(new Intent("apply_friends"));
    }

    private void showNotification(final MessageEntity messageEntity, String type) {
        //使用Notification.Builder创建Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ImApplication.getInstance());
        //设置Ticker文本
        builder.setTicker(messageEntity.title);
        //设置标题
        builder.setContentTitle(messageEntity.title);
        //设置内容
        builder.setContentText(messageEntity.info);
        //设置小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置自动清除
        builder.setAutoCancel(true);
        //构建Intent
        Intent intent1 = new Intent(ImApplication.getInstance(), MainActivity.class);

        // MainActivity reads the msgType extra to tell which kind of notice opened it.
        intent1.putExtra("msgType", type);
        //PendingIntent用于执行Intent的延时动作，用于启动Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(ImApplication.getInstance(), UUID.randomUUID().hashCode(), intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        //创建Notification
        Notification notification = builder.build();
        //获取NotificationManager
        NotificationManager manager = (NotificationManager) ImApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //发出消息
        manager.notify(Integer.parseInt(messageEntity.id), notification);
    }

    /**
     * 停止轮询服务
     */
    public void stopPolling() {
        // Calling stop when not running does nothing; Timer.cancel lets a tick that is already
        // running finish.
        if (isRunning == true) {
            isRunning = false;

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }

            if (timer != null) {
                timer.cancel();
                // Nulling both fields makes the next startPolling build a fresh timer and task.
                timer = null;
            }
        }
    }
}
