/*
 * Plays the video at the intent's url under its title, and, when opened with a playTime extra,
 * reports the playback position through EventBus. The position field links the steps: the report
 * runnable and onPause write it, and onPrepared and onResume read it, so a return from the
 * background resumes where playback stopped rather than at the start time. onResume starts the
 * once-a-second report and onPause stops it, and onDestroy stops playback before sending the last
 * position.
 */
package com.alilibrary;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.baselibrary.MessageBus;
import com.veltera.baseim.utils.ToastUtils;
import com.veltera.im.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放 url 的视频并显示 title；带 playTime（秒，从这里开始播）打开时，
 * 播放中每秒发出 playTime 事件，关闭时发出 closePlay 事件，都带播放位置（毫秒）
 */
public class AliVideoPlayActivity extends Activity {

    private VideoView videoView;
    private TextView titleView;
    private ImageView back;

    /**
     * Set by whether the extra is present, not by its value, so a playTime of 0 still turns
     * reporting on.
     */
    private boolean reportTime;
    /**
     * Milliseconds; 0 means nothing has been saved yet, which decides between seeking to the start
     * time and seeking back to a saved point.
     */
    private int position;
    private final Handler handler = new Handler();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                position = videoView.getCurrentPosition();
                post("playTime");
            }
            // Reschedules itself every second, even while paused, so it keeps polling until
            // onPause removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_video_play);
        videoView = findViewById(R.id.video_view);
        titleView = findViewById(R.id.video_title);
        back = findViewById(R.id.back);

        String url = getIntent().getStringExtra("url");
        titleView.setText(getIntent().getStringExtra("title"));
        reportTime = getIntent().hasExtra("playTime");
        final int playTime = getIntent().getIntExtra("playTime", 0);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Only the first preparation seeks to the start time, given in seconds: a playTime
                // of 90 seeks to 90000 ms; once a position is saved, onResume seeks there instead.
                if (position == 0 && playTime > 0) {
                    videoView.seekTo(playTime * 1000);
                }
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                ToastUtils.showShort(AliVideoPlayActivity.this, "视频播放失败");
                // Returning true marks the error handled, so VideoView shows no error dialog of
                // its own and does not report completion.
                return true;
            }
        });
        // With no url the view gets no source, so nothing prepares and nothing plays.
        if (url != null && !url.isEmpty()) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A saved position means playback was paused earlier, so it seeks back there and restarts.
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
        if (reportTime) {
            // Posted at once, so the first report runs now and then every second.
            handler.post(report);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(report);
        // Keeps the last saved position when the player reports 0, for example before it has
        // prepared.
        if (videoView.getCurrentPosition() > 0) {
            position = videoView.getCurrentPosition();
        }
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        if (reportTime) {
            // Sends the position last saved by a report or by onPause.
            post("closePlay");
        }
    }

    /**
     * The position goes into param1 boxed as an Integer, in milliseconds.
     */
    private void post(String codeType) {
        EventBus.getDefault().post(new MessageBus.Builder().codeType(codeType).param1(position).build());
    }
}
