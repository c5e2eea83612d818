/* Stand-in for the Kuaishou SDK's play-state listener. */
package com.kwad.sdk.contentalliance.detail.video;

public interface VideoPlayStateListener {
    void onVideoPlayProgress(long duration, long position);

    void onVideoPlayCompleted();
}
