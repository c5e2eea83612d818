/*
 * Builds the presenter group for the fullscreen end card: an end-card page presenter, then a
 * delayed-close presenter that is added in a disabled state.
 */
package com.kwad.sdk.fullscreen.kwai.config;

import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.reward.PresenterGroup;
import com.kwad.sdk.reward.presenter.endcard.page.DelayedClosePresenter;
import com.kwad.sdk.reward.presenter.endcard.page.EndCardPagePresenter;

public class KwaiFullscreenConfigPresenters extends PresenterGroup {
    public KwaiFullscreenConfigPresenters() {
        addPresenter(new EndCardPagePresenter());
        // configured value is in seconds
        long delayMillis = SdkConfig.getFullscreenCloseDelay() * 1000L;
        // Example: a configured value of 5 gives 5000 ms, which is passed to the presenter before
        // setEnabled(false) turns it off.
        addPresenter(new DelayedClosePresenter(delayMillis).setEnabled(false));
    }
}
