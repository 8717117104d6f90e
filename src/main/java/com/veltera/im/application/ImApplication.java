/*
 * Sets up the app's libraries and shared static state when the process starts, then listens on
 * EventBus to save chat messages, start and stop the socket, push and call services as network and
 * login state change, and keep a per-friend chat-settings map. The static fields (mContext,
 * userInfo, login, ChatSettingMap, the signaling instance) are read by other code, and mContext is
 * set first in onCreate, so the static helpers work only after onCreate. Sticky
 * UniteUpdateDataModel events reach getMessage at priority 100, and the delete handlers at
 * priority -100 then remove the stored sticky. setUserInfo is the login path that starts services
 * and polling; the logout keys in MainMessage undo it.
 */
package com.veltera.im.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.baselibrary.MessageBus;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.huawei.android.hms.agent.HMSAgent;
import com.liulishuo.filedownloader.FileDownloader;
import com.veltera.baseim.BaseApplication;
import com.veltera.baseim.manager.ChatSettingManager;
import com.veltera.baseim.manager.IMChatManager;
import com.veltera.baseim.model.ChatMessage;
import com.veltera.baseim.model.ChatSettingEntity;
import com.veltera.baseim.model.MainMessage;
import com.veltera.baseim.model.UniteUpdateDataModel;
import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.service.yahu.ImSocketService;
import com.veltera.baseim.service.yahu.MsgPushService;
import com.veltera.baseim.utils.ChatDBHelper;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.LogUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.baseim.utils.NetUtil;
import com.veltera.im.IMSharedPreferences.ImSharedPreferences;
import com.veltera.im.activity.ApplyHintActivity;
import com.veltera.im.download.DownLoadManager;
import com.veltera.im.manager.MessageCenterManager;
import com.veltera.im.service.AVChatService;
import com.tencent.bugly.crashreport.CrashReport;
import com.uzmap.pkg.openapi.APICloud;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.agora.AgoraAPIOnlySignal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序全局变量application
 */

public class ImApplication extends BaseApplication {

    public static final String KEY_FULL_SCREEN_THEME = "key.theme.fullscreen";
    public static final String KEY_MULTI_SUB_PANEL = "key.multi.sub.panel";
    public static final String KEY_IGNORE_RECOMMEND_PANEL_HEIGHT = "key.ignore.recommend.panel.height";
    public static final String KEY_TRANSLUCENT_STATUS_FIT_SYSTEM_WINDOW_TRUE = "key.theme.translucent.status.fitSystemWindow.true";

    private static String TAG = "ImApplication";

    /**
     * Replaced as a whole, never changed in place; it starts as an empty UserInfo and onCreate
     * then loads the cached one.
     */
    public static volatile UserInfo userInfo = new UserInfo();
    public static volatile int keyboardheight = 0;
    /**
     * Empty until a logout key in MainMessage sets it; nothing in this class resets it.
     */
    public static volatile String login = "";
    /**
     * Set at the start of onCreate; getContextWrapper, setUserInfo, setupAgoraEngine and
     * getUploadDownloadManager all read it.
     */
    public static Context mContext;//全局Context
    public static ContextWrapper mContextWrapper;

    /**
     * Friend id to that friend's settings, filled from queryAll for the current user; if two
     * entities share a friend id, the later one in the list wins.
     */
    public static Map<String, ChatSettingEntity> ChatSettingMap = new HashMap<>();

    private String dirPath = "emotion";

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = getApplicationContext();
        // onTerminate and setUserInfo call this manager without a null check, so it must be
        // assigned here before any login event arrives.
        messageCenterManager = MessageCenterManager.getInstance();

        // Must run before setUserInfo, which reads and writes these preferences.
        ImSharedPreferences.init(mContext);

        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true);
        //初始化标题栏的默认颜色(TitleBar)
        TitleBar.initStyle(new TitleBarLightStyle(ImApplication.this));

        mContextWrapper = getContextWrapper();

        APICloud.initialize(getApplicationContext());
        APICloudHttpClient.createInstance(getApplicationContext());
        FileDownloader.setup(getApplicationContext());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // Built only for what its constructor does; the instance is not kept.
        new ChatDBHelper(this);
        // Registering delivers any sticky events that were posted earlier to the sticky handlers
        // at once.
        EventBus.getDefault().register(this);//注册EventBus

        initPush();
        // setupAgoraEngine rethrows any failure as a RuntimeException, so a failure here ends
        // onCreate before the cached user is loaded.
        setupAgoraEngine();

        // Loaded last, from the cache that setUserInfo writes under "user_info".
        userInfo = getUserInfo();

    }

    @Override
    public void onTerminate() {
        messageCenterManager.stopPolling();
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * Returns the cached user when CommonUtil.isBlank rejects it as not blank; otherwise it
     * returns a new empty UserInfo. It uses getInstance() rather than mContext.
     */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = (UserInfo) MsgCache.get(getInstance()).getAsObject("user_info");
        if (!CommonUtil.isBlank(userInfo)){
            return userInfo;
        }

        return new UserInfo();
    }

    /**
     * The two maker checks are separate and case-insensitive; a device from neither maker gets no
     * push setup here.
     */
    private void initPush() {
        //判断手机厂商，来决定集成哪方的推送消息
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {//初始化小米推送

            // Registration happens only in the main process, but the logger below is set in every
            // process of that maker.
            if (shouldInit()) {
                MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }

            Logger.setLogger(this, new LoggerInterface() {

                @Override
                public void setTag(String tag) {
                    // ignore
                }

                @Override
                public void log(String content, Throwable t) {
                    LogUtil.d(TAG, content, t);
                }

                @Override
                public void log(String content) {
                    LogUtil.d(TAG, content);
                }
            });
        }

        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {//初始化华为推送
            HMSAgent.init(this);
        }
    }

    //判断当前是否为主进程
    private boolean shouldInit() {
        // Finds the entry whose pid is this process and whose name is the package name; a
        // secondary process named like "package:sub" returns false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on a background thread; being sticky, it also gets an event posted before registration,
     * and priority 100 puts it ahead of the -100 delete handlers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true, priority = 100)
    public void getMessage(UniteUpdateDataModel uniteUpdateDataModel) {
        // Offline path: a message sent while offline is marked failed, saved, and reposted as a
        // "send_chatmessage_fail" sticky. Other keys, "NETWORK_NONE" among them, go on to their
        // branches.
        if (!NetUtil.getNetWork(getBaseContext()) && uniteUpdateDataModel.getKey().equals("send_chatmessage")) {
            // Builds a new event instead of reusing the incoming one; its value is the failed
            // message serialized again.
            UniteUpdateDataModel uniteUpdateDataModels = new UniteUpdateDataModel();
            uniteUpdateDataModels.setKey("send_chatmessage_fail");
            ChatMessage chatMessage = uniteUpdateDataModel.Json_Model(ChatMessage.class);
            chatMessage.setSendMsgState("send_chatmessage_fail");
            uniteUpdateDataModels.setValue(uniteUpdateDataModels.toJson(chatMessage));
            IMChatManager.getInstance(mContext).save(chatMessage);

            // EventBus stores one sticky per class, so after removing the incoming event this
            // looks up and removes any other stored one, leaving only the failure event after the
            // repost.
            EventBus.getDefault().removeStickyEvent(uniteUpdateDataModel);
            UniteUpdateDataModel stickyEvent = EventBus.getDefault().getStickyEvent(UniteUpdateDataModel.class);
            if (stickyEvent != null) {
                Log.i(TAG, "删除事件了:");
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }

            // The repost comes back to this handler with key "send_chatmessage_fail". The offline
            // check applies only to "send_chatmessage", so it reaches the fail branch and is saved
            // again.
            EventBus.getDefault().postSticky(uniteUpdateDataModels);

            return;
        }
        Log.e("EventBus", "测试...在Aoolication操作数据库.....");

        // Online send: "audio", "pic", "video" and "location" go to updateMediaFail; any other
        // content type, for example "text", is saved directly.
        if (uniteUpdateDataModel.getKey().equals("send_chatmessage")) {
            ChatMessage chatMessage = uniteUpdateDataModel.Json_Model(ChatMessage.class);
            if (chatMessage.getContentType().equals("audio") || chatMessage.getContentType().equals("pic")
                    || chatMessage.getContentType().equals("video") || chatMessage.getContentType().equals("location")) {
                IMChatManager.getInstance(getApplicationContext()).updateMediaFail(chatMessage);
            } else {
                IMChatManager.getInstance(mContext).save(chatMessage);
            }
        } else if (uniteUpdateDataModel.getKey().equals("send_chatmessage_success")) {
            ChatMessage chatMessage = uniteUpdateDataModel.Json_Model(ChatMessage.class);

            //类型16的消息只有在GMid为当前用户时才保存
            if (!chatMessage.getExtra().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(chatMessage.getExtra());
                    if (jsonObject.optString("type").equals("16")) {

                        JSONObject object = new JSONObject(jsonObject.optString("extra"));

                        if (object.optString("GMid").equals(userInfo.getId())) {
                            IMChatManager.getInstance(mContext).save(chatMessage);
                            return;
                        }
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            IMChatManager.getInstance(mContext).save(chatMessage);
        } else if (uniteUpdateDataModel.getKey().equals("send_chatmessage_fail")) {
            ChatMessage chatMessage = uniteUpdateDataModel.Json_Model(ChatMessage.class);
            IMChatManager.getInstance(mContext).save(chatMessage);
        } else if (uniteUpdateDataModel.getKey().equals("send_deletemsg_success")) {

        } else if (uniteUpdateDataModel.getKey().equals("recall_chatmessage_success")) {

        } else if (uniteUpdateDataModel.getKey().equals("proceed")) {
            ChatMessage chatMessage = uniteUpdateDataModel.Json_Model(ChatMessage.class);
            IMChatManager.getInstance(mContext).save(chatMessage);

        } else if (uniteUpdateDataModel.getKey().equals("CHAT_NEW_MESSAGE")) {

        } else if (uniteUpdateDataModel.getKey().equals("NETWORK_NONE")) {
            // Without network, the socket and call services are stopped; the push service keeps
            // running.
            Intent gjsocketintent = new Intent(mContext, ImSocketService.class);
            stopService(gjsocketintent);
            Intent Videoserver = new Intent(mContext, AVChatService.class);
            stopService(Videoserver);

        } else if (uniteUpdateDataModel.getKey().equals("NETWORK_WIFI") || uniteUpdateDataModel.getKey().equals("NETWORK_MOBILE")) {
            // With network back, the socket service starts. If there is no signaling instance yet,
            // it is created and the call service is not started in this pass.
            ImSocketService.startImService(mContext);

            if (getmAgoraAPI() == null) {
                setupAgoraEngine();
                return;
            }
            AVChatService.startAVChatService(mContext);

        } else if (uniteUpdateDataModel.getKey().equals("updata_Local_data")) {
            // Saved first so that the screens which read the chats again find it.
            ChatMessage chatMessage = uniteUpdateDataModel.Json_Model(ChatMessage.class);
            IMChatManager.getInstance(mContext).save(chatMessage);
            // The screens that list the chats read them again.
            UniteUpdateDataModel chatNewMessage = new UniteUpdateDataModel();
            chatNewMessage.setKey("CHAT_NEW_MESSAGE");
            chatNewMessage.setValue(uniteUpdateDataModel.getValue());
            // Posted non-sticky, so only subscribers registered now receive it; it also comes back
            // to getMessage, where the CHAT_NEW_MESSAGE branch does nothing.
            EventBus.getDefault().post(chatNewMessage);
        }
    }

    /**
     * Main-thread sticky handler for session-level keys; the unmatched-key case only clears
     * stickies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 100)
    public void MainMessage(final MainMessage message) {
        // Clears every stored sticky of every type before handling, so this message is not
        // delivered again when another subscriber registers.
        EventBus.getDefault().removeAllStickyEvents();
        // Both logout keys stop polling, clear settings, set the login marker and stop the socket,
        // call and push services. This one also opens the hint screen, while "ExitLogin" clears
        // preferences instead. Neither branch resets userInfo.
        if (message.getKey().equals("SOCKET_USER_LOGOUT")) { //退出登录

            if (messageCenterManager != null) {
                messageCenterManager.stopPolling();
            }
            ChatSettingMap.clear();
            login = "重新登录";

            Intent gjsocketintent = new Intent(mContext, ImSocketService.class);
            stopService(gjsocketintent);
            Intent Videoserver = new Intent(mContext, AVChatService.class);
            stopService(Videoserver);
            Intent msgPushService = new Intent(mContext, MsgPushService.class);
            stopService(msgPushService);

            Intent intent = new Intent(mContext, ApplyHintActivity.class);
            intent.putExtra("type", "logout");
            // NEW_TASK is needed when starting from the application context; CLEAR_TASK removes
            // the activities already open.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            EventBus.getDefault().removeStickyEvent(message);


            UniteUpdateDataModel stickyEvent = EventBus.getDefault().getStickyEvent(UniteUpdateDataModel.class);

            if (stickyEvent != null) {
                Log.i(TAG, "删除事件了:");
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }

            EventBus.getDefault().removeAllStickyEvents();

        } else if (message.getKey().equals("ExitLogin")) {

            if (messageCenterManager != null) {
                messageCenterManager.stopPolling();
            }
            ChatSettingMap.clear();
            login = "重新登录";
            EventBus.getDefault().removeStickyEvent(message);
            Intent gjsocketintent = new Intent(mContext, ImSocketService.class);
            stopService(gjsocketintent);
            Intent Videoserver = new Intent(mContext, AVChatService.class);
            stopService(Videoserver);
            Intent msgPushService = new Intent(mContext, MsgPushService.class);
            stopService(msgPushService);

            ImSharedPreferences.exitLogin();
            EventBus.getDefault().removeAllStickyEvents();

        } else if (message.getKey().equals("ChatSetting")) {

            // Reloads with the current user id, the same way setUserInfo does; an empty list
            // leaves the map empty.
            ChatSettingMap.clear();
            List<ChatSettingEntity> mlist = ChatSettingManager.getInstance().queryAll(userInfo.getId());
            if (mlist.size() > 0) {
                for (ChatSettingEntity entity : mlist) {
                    ChatSettingMap.put(entity.getFriend(), entity);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBus messageBus) {
        // Only the "userInfo" code is acted on, and its param1 must be a UserInfo or null; a null
        // takes the logout path of setUserInfo.
        Log.i(TAG, "onEvent: " + messageBus.getCodeType());
        if (messageBus.getCodeType().equals("userInfo")) {
            setUserInfo((UserInfo) messageBus.getParam1());
        }
    }

    /**
     * A null argument (logout) leaves an empty user, in the cache getUserInfo reads too. Order
     * matters: the settings map is cleared before the user changes and is reloaded with the new
     * user id last.
     */
    public static void setUserInfo(UserInfo userInfos) {//本地用户信息
        if (userInfos == null) {
            userInfo = new UserInfo();
            // Overwrites the cached user, so a later getUserInfo returns the empty one.
            MsgCache.get(mContext).put("user_info", userInfo);
        }
        if (userInfos != null) {

            ChatSettingMap.clear();

            userInfo = userInfos;
            // Another account logged in on this phone before is the one to switch back to.
            UserInfo before = ImSharedPreferences.getNowUserInfo();
            // Example: if account "7" was stored and "9" now logs in, "7" becomes the history
            // user; logging in as "9" again leaves the history unchanged.
            if (before != null && !userInfo.getId().equals(before.getId())) {
                ImSharedPreferences.setHistoryUserInfo(before.toString());
            }
            ImSharedPreferences.setValue("nowUserInfo", userInfo.toString());
            MsgCache.get(mContext).put("user_info", userInfo);

            // Services and polling are started on every call, even when the same user is set
            // again.
            ImSocketService.startImService(mContext);
            MsgPushService.startMsgPushService(mContext);
            messageCenterManager.startPolling();

            Log.i(TAG, "setUserInfo: " + getmAgoraAPI());

            // As in the network branch, creating the signaling instance means the call service is
            // not started in this call.
            if (getmAgoraAPI() == null) {
                setupAgoraEngine();
            } else {
                AVChatService.startAVChatService(mContext);
            }

            List<ChatSettingEntity> mlist = ChatSettingManager.getInstance().queryAll(userInfo.getId());
            if (mlist.size() > 0) {
                for (ChatSettingEntity entity : mlist) {
                    ChatSettingMap.put(entity.getFriend(), entity);
                }
            }
        }
    }

    /**
     * Returns a new wrapper each call; onCreate keeps the one it gets in mContextWrapper.
     */
    private static ContextWrapper getContextWrapper() {
        return new ContextWrapper(mContext);
    }

    /**
     * Removes whichever UniteUpdateDataModel is stored as sticky, which may not be the argument,
     * so later registrations do not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true, priority = -100)
    public void deleteSticky(UniteUpdateDataModel uniteUpdateDataModel) {

        UniteUpdateDataModel stickyEvent = EventBus.getDefault().getStickyEvent(UniteUpdateDataModel.class);

        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        Log.i(TAG, "删除消息体的EventBus,子线程.");
    }


    /**
     * The same cleanup on the main thread; whichever of the two runs first removes the stored
     * sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = -100)
    public void deleteMainSticky(UniteUpdateDataModel uniteUpdateDataModel) {

        UniteUpdateDataModel stickyEvent = EventBus.getDefault().getStickyEvent(UniteUpdateDataModel.class);

        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        Log.i(TAG, "删除消息体的EventBus,Main线程.");

    }

    /**
     * Clears the stored UniteUpdateDataModel sticky, not the MainMessage one, which the
     * MainMessage handler removes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = -100)
    public void deleteSticky(MainMessage message) {

        UniteUpdateDataModel stickyEvent = EventBus.getDefault().getStickyEvent(UniteUpdateDataModel.class);

        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        Log.i(TAG, "清除好友消息设置的EventBus,Main线程");

    }

    private static DownLoadManager downLoadManager;

    /**
     * Created on the first call with mContext, so it needs onCreate to have run; later calls
     * return the same instance.
     */
    public static DownLoadManager getUploadDownloadManager() {
        if (downLoadManager == null) {
            downLoadManager = new DownLoadManager(mContext);
        }
        return downLoadManager;
    }

    //音视频通话
    private static volatile AgoraAPIOnlySignal m_agoraAPI;

    /**
     * Null until setupAgoraEngine succeeds; callers use the null check to choose between setting
     * it up and starting AVChatService.
     */
    public static AgoraAPIOnlySignal getmAgoraAPI() {
        return m_agoraAPI;
    }

    /**
     * Failures are logged and then rethrown unchecked, so they reach whichever caller started
     * setup: onCreate, the network branch or setUserInfo.
     */
    public static void setupAgoraEngine() {
        Log.i(TAG, "setupAgoraEngine: " + 1 + " " + "YOUR_AGORA_APP_ID");
        try {
            m_agoraAPI = AgoraAPIOnlySignal.getInstance(mContext, "YOUR_AGORA_APP_ID");
            Log.i(TAG, "setupAgoraEngine: " + 2 + " " + m_agoraAPI);
        } catch (Exception ex) {
            LogUtil.e(TAG, Log.getStackTraceString(ex));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(ex));
        }
    }

    // 消息中心
    public static MessageCenterManager messageCenterManager;

}
