package com.veltera.im.activity;

/**
 * The video call: the call screen of VoiceChatActivity, which the "type" video_send makes a video
 * call.
 */
public class VideoAChatctivity extends VoiceChatActivity {
}
