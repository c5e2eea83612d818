/* Stand-in for the vivo ad SDK's video player: no decoder; its play controls tell the callback. */
package com.vivo.mobilead.extendvideo;

import android.content.Context;
import android.view.View;

public class VideoPlayerView extends View {
    private IMediaCallback callback;
    private boolean paused;
    private int currentPosition;
    private int duration;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setMediaCallback(IMediaCallback callback) {
        this.callback = callback;
    }

    public void setPlayback(int currentPosition, int duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        paused = false;
        callback.onVideoStart();
    }

    public void pause() {
        paused = true;
        callback.onVideoPause();
    }

    public void resume() {
        paused = false;
        callback.onVideoResume();
    }

    public void complete() {
        currentPosition = duration;
        callback.onVideoCompletion();
    }

    public void fail(int what, int extra, String message) {
        callback.onVideoError(what, extra, message);
    }
}
