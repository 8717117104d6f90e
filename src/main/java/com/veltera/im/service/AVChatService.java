package com.veltera.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.veltera.baseim.model.UserInfo;
import com.veltera.baseim.utils.CommonUtil;
import com.veltera.baseim.utils.MsgCache;
import com.veltera.im.application.ImApplication;

/**
 * The voice and video call signalling of the logged-in user, on the application's Agora engine,
 * which it makes when there is none.
 */
public class AVChatService extends Service {

    /**
     * Starts the service when a user with a token is logged in.
     */
    public static void startAVChatService(Context context) {
        UserInfo userInfo = (UserInfo) MsgCache.get(context).getAsObject("user_info");
        if (!CommonUtil.isBlank(userInfo) && !CommonUtil.isBlank(userInfo.getToken())) {
            context.startService(new Intent(context, AVChatService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ImApplication.getmAgoraAPI() == null) {
            ImApplication.setupAgoraEngine();
        }
        return START_STICKY;
    }
}
