/* Stand-in for the Kuaishou SDK's play module: keeps the play-state listeners the host ticks. */
package com.kwad.sdk.reward;

import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoPlayModule {
    private final List<VideoPlayStateListener> listeners = new ArrayList<>();
    private boolean stopped;

    public void addPlayStateListener(VideoPlayStateListener listener) {
        listeners.add(listener);
    }

    public void removePlayStateListener(VideoPlayStateListener listener) {
        listeners.remove(listener);
    }

    public List<VideoPlayStateListener> getPlayStateListeners() {
        return listeners;
    }

    public void stopPlay() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void progress(long duration, long position) {
        for (VideoPlayStateListener listener : new ArrayList<>(listeners)) {
            listener.onVideoPlayProgress(duration, position);
        }
    }

    public void complete() {
        for (VideoPlayStateListener listener : new ArrayList<>(listeners)) {
            listener.onVideoPlayCompleted();
        }
    }
}
