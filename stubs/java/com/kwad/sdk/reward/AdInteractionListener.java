/* Stand-in for the Kuaishou SDK's ad interaction callbacks to the app. */
package com.kwad.sdk.reward;

public interface AdInteractionListener {
    void onAdClicked();

    void onSkipped();

    void onVideoPlayStart();

    void onVideoSkipToEnd();
}
