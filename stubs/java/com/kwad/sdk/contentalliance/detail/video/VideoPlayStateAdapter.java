/* Stand-in for the Kuaishou SDK's empty play-state listener. */
package com.kwad.sdk.contentalliance.detail.video;

public class VideoPlayStateAdapter implements VideoPlayStateListener {
    @Override
    public void onVideoPlayProgress(long duration, long position) {
    }

    @Override
    public void onVideoPlayCompleted() {
    }
}
