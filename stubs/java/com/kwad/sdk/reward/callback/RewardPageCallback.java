/* Stand-in for the Kuaishou SDK's page callbacks. */
package com.kwad.sdk.reward.callback;

public interface RewardPageCallback {
    void ensureVideoPrepared();

    void onPause();

    void onResume();

    void onDestroy();
}
