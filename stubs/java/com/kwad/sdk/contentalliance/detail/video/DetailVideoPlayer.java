/* Stand-in for the Kuaishou SDK's video player: no decoder; it keeps its state and ticks its listeners. */
package com.kwad.sdk.contentalliance.detail.video;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.video.player.IMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class DetailVideoPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 8;

    private final List<VideoPlayStateListener> listeners = new ArrayList<>();
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer mediaPlayer;
    private VideoPlayConfig config;
    private int state = STATE_IDLE;
    private float volume = 1.0f;
    private int position;
    private int duration;

    public DetailVideoPlayer(DetailVideoView view) {
    }

    public void addPlayListener(VideoPlayStateListener listener) {
        listeners.add(listener);
    }

    public void removePlayListener(VideoPlayStateListener listener) {
        listeners.remove(listener);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoPlayConfig(VideoPlayConfig videoPlayConfig) {
        config = videoPlayConfig;
    }

    public VideoPlayConfig getVideoPlayConfig() {
        return config;
    }

    /**
     * No media is opened, unlike a real player: onPrepared arrives on the next main-looper turn,
     * and only if this player is still the current one, so a later prepare or release drops the
     * earlier callback.
     */
    public void prepare() {
        final IMediaPlayer player = new IMediaPlayer() {
        };
        mediaPlayer = player;
        state = STATE_PREPARING;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mediaPlayer == player && preparedListener != null) {
                preparedListener.onPrepared(player);
            }
        });
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Only the state changes here; no playback follows, so progress reaches listeners only through
     * progress() and onVideoPlayCompleted is never sent.
     */
    public void start() {
        state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
        }
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    public void setState(int value) {
        state = value;
    }

    public int getState() {
        return state;
    }

    public void release() {
        mediaPlayer = null;
        state = STATE_IDLE;
    }

    public void setVolume(float left, float right) {
        volume = left;
    }

    public float getVolume() {
        return volume;
    }

    /** A tick of playback: every listener hears the new position. */
    public void progress(int currentPosition, int total) {
        position = currentPosition;
        duration = total;
        for (VideoPlayStateListener listener : new ArrayList<>(listeners)) {
            listener.onVideoPlayProgress(total, currentPosition);
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }
}
