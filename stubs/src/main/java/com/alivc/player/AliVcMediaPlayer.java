/*
 * Stand-in for the AliVC video player (not served; the real one decodes with native libraries),
 * on Android's own android.media.MediaPlayer. Player states: 0 idle, 1 prepared, 2 playing,
 * 3 stopped (also after playback completes), 4 paused, 5 preparing. The first start after a
 * prepare counts as the first frame shown. Android's player gives no decoded audio, so the PCM
 * listener is never called, and it plays without the cache setPlayingCache asks for.
 */
package com.alivc.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_STOPPED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PREPARING = 5;
    private static final int ERROR_OPEN = 1;

    private final Context context;
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> debugInfo = new HashMap<>();
    private int state = STATE_IDLE;
    /** Completed playback can start again without a new prepare. */
    private boolean completed;
    private boolean started;
    private boolean released;
    private boolean circlePlay;
    private boolean scaleToFit;
    private boolean streaming;
    private int bufferPercent;
    private String refer;

    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerCircleStartListener circleStartListener;
    private MediaPlayer.MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        this.context = context.getApplicationContext();
        debugInfo.put("create_player", String.valueOf(System.currentTimeMillis()));
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid()) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                state = STATE_PREPARED;
                debugInfo.put("open-stream", String.valueOf(System.currentTimeMillis()));
                if (scaleToFit) {
                    player.setVideoScalingMode(android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (state != STATE_PLAYING) {
                    return;
                }
                if (circlePlay) {
                    player.seekTo(0);
                    player.start();
                    if (circleStartListener != null) {
                        circleStartListener.onCircleStart();
                    }
                    return;
                }
                state = STATE_STOPPED;
                completed = true;
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                failed(what, "playback error " + what + " (" + extra + ")");
                return true;
            }
        });
        player.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(android.media.MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                bufferPercent = percent;
            }
        });
    }

    public void setPlayingCache(boolean enable, String directory, int maxDurationSeconds, long maxSizeMegabytes) {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /** The page the video is shown on; sent as the Referer header. */
    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void enableNativeLog() {
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
        scaleToFit = mode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        if (scaleToFit && hasMedia()) {
            player.setVideoScalingMode(android.media.MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener listener) {
    }

    public void setCircleStartListener(MediaPlayer.MediaPlayerCircleStartListener listener) {
        circleStartListener = listener;
    }

    public void setFrameInfoListener(MediaPlayer.MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setVideoSurface(Surface surface) {
        if (!released) {
            player.setSurface(surface);
        }
    }

    /** Android's player follows the surface's size by itself. */
    public void setSurfaceChanged() {
    }

    public void prepareToPlay(String url) {
        if (released) {
            return;
        }
        player.reset();
        state = STATE_PREPARING;
        completed = false;
        started = false;
        Uri uri = Uri.parse(url);
        streaming = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        bufferPercent = 0;
        debugInfo.put("open-url", String.valueOf(System.currentTimeMillis()));
        Map<String, String> headers = new HashMap<>();
        if (refer != null) {
            headers.put("Referer", refer);
        }
        try {
            player.setDataSource(context, uri, headers);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            failed(ERROR_OPEN, "cannot open " + url + ": " + e.getMessage());
        }
    }

    public void play() {
        if (state != STATE_PREPARED && state != STATE_PAUSED && !completed) {
            return;
        }
        player.start();
        state = STATE_PLAYING;
        completed = false;
        if (!started) {
            started = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_PLAYING && frameInfoListener != null) {
                        frameInfoListener.onFrameInfoListener();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            player.pause();
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        if (released) {
            return;
        }
        if (hasMedia()) {
            player.stop();
        } else if (state == STATE_PREPARING) {
            player.reset();
        }
        state = STATE_STOPPED;
        completed = false;
        if (stoppedListener != null) {
            stoppedListener.onStopped();
        }
    }

    public void destroy() {
        if (!released) {
            released = true;
            state = STATE_IDLE;
            completed = false;
            player.release();
        }
    }

    public void seekTo(int positionMs) {
        if (hasMedia()) {
            player.seekTo(positionMs);
        }
    }

    public int getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getCurrentPosition() {
        return hasMedia() ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return hasMedia() ? player.getDuration() : 0;
    }

    /** How far the video is loaded, in milliseconds; a local file is loaded whole. */
    public int getBufferPosition() {
        int duration = getDuration();
        return streaming ? (int) ((long) duration * bufferPercent / 100) : duration;
    }

    /** Times in milliseconds since the epoch: when the player was made, opened and prepared. */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>(debugInfo);
    }

    /** Prepared media is loaded: it can be played, paused, sought and asked its position. */
    private boolean hasMedia() {
        return !released && (state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED || completed);
    }

    private void failed(int what, String message) {
        state = STATE_STOPPED;
        completed = false;
        if (errorListener != null) {
            errorListener.onError(what, message);
        }
    }
}
