/* Stand-in for the Kuaishou SDK's player listener: progress as (position, duration). */
package com.kwad.sdk.contentalliance.detail.video;

public class VideoPlayStateListenerAdapter extends VideoPlayStateAdapter {
    @Override
    public void onVideoPlayProgress(long duration, long position) {
        onProgress((int) position, (int) duration);
    }

    public void onProgress(int currentPosition, int duration) {
    }
}
