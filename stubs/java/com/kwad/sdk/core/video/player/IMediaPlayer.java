/* Stand-in for the Kuaishou SDK's media player. */
package com.kwad.sdk.core.video.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }
}
