/*
 * Robolectric tests for the voice and video call screens, run against the stub backend that starts
 * once for the class. Each test opens a call screen with the call type and the friend as intent
 * extras. It then waits until the status label stops showing the calling text, which means the
 * call request has been answered. After that it checks what the caller shows, what the callee's
 * notice pager holds, and that hanging up finishes the screen.
 */
package com.veltera.im.activity;

import android.content.Intent;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.misarex.utils.OkHttpUtils;
import com.veltera.baseim.model.UserInfo;
import com.veltera.im.AppStart;
import com.veltera.im.Backend;
import com.veltera.im.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoiceChatActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @After
    public void leave() {
        AppStart.dropBus();
    }

    /** As UserInfoActivity starts a call. */
    private static VoiceChatActivity call(Class<? extends VoiceChatActivity> screen, UserInfo friend, String type) {
        // The screen reads the call kind from the "type" extra and the callee from the
        // "ChatFriend" extra.
        final VoiceChatActivity call = Screens.start(screen, new Intent().putExtra("type", type).putExtra("ChatFriend", friend));
        // The status label shows calling text until the backend replies; waiting here means the
        // assertions see the answered state, whether the call succeeded or failed.
        Backend.await(() -> !((TextView) call.findViewById(R.id.answer_status)).getText().toString().startsWith("正在呼叫"));
        return call;
    }

    @Test
    public void aCallTellsTheCalleeAndEndsOnHangingUp() throws Exception {
        final UserInfo friend = Screens.user("13710000029");
        UserInfo me = Screens.logIn("13710000028");
        Screens.befriend(me, friend);
        VoiceChatActivity voice = call(VoiceChatActivity.class, friend, "voice_send");
        assertEquals("等待对方接听", ((TextView) voice.findViewById(R.id.answer_status)).getText().toString());
        // Reads the notice pager as the callee, with the callee's token, so it sees the invitation
        // the call created. Entry 0 of "data" is taken to be that invitation.
        JSONObject notices = Backend.call(callback -> OkHttpUtils.post().params(java.util.Collections.singletonMap("token", friend.getToken()))
                .url("https://api.backend.example/notice/systemNoticePager").build().execute(callback));
        JSONObject notice = notices.getJSONArray("data").getJSONObject(0);
        assertEquals(me.getName(), notice.getString("title"));
        assertEquals("邀请你语音通话", notice.getString("content"));
        voice.findViewById(R.id.disconnect_img).performClick();
        assertTrue(voice.isFinishing());

        // The id "0" belongs to no user on the stub server, so the call fails and the label shows
        // the server's error text.
        UserInfo nobody = new UserInfo();
        nobody.setId("0");
        nobody.setName("Nobody");
        // The video subclass uses the same helper. It differs in its title bar text and the
        // "video_send" type.
        VoiceChatActivity video = call(VideoAChatctivity.class, nobody, "video_send");
        assertEquals("视频通话", ((TitleBar) video.findViewById(R.id.titlebar)).getTitleView().getText().toString());
        assertEquals("No such user", ((TextView) video.findViewById(R.id.answer_status)).getText().toString());
    }
}
