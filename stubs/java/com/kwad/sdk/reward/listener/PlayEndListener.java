/* Stand-in for the Kuaishou SDK's play-end listener. */
package com.kwad.sdk.reward.listener;

public interface PlayEndListener {
    void onPlayEnd();
}
