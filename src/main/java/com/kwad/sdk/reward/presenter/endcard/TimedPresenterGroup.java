/*
 * Assembles the countdown for an end card. It adds view and state presenters, then a timer whose
 * length comes from the configured seconds, using the full-screen value when the flag is set.
 */
package com.kwad.sdk.reward.presenter.endcard;

import com.kwad.sdk.core.config.AdConfigs;
import com.kwad.sdk.reward.PresenterGroup;
import com.kwad.sdk.reward.presenter.endcard.countdown.CountdownStatePresenter;
import com.kwad.sdk.reward.presenter.endcard.countdown.CountdownTimerPresenter;
import com.kwad.sdk.reward.presenter.endcard.countdown.CountdownViewPresenter;

public class TimedPresenterGroup extends PresenterGroup {
    public TimedPresenterGroup(boolean fullScreenElement) {
        addPresenter(new CountdownViewPresenter());
        addPresenter(new CountdownStatePresenter());
        int endCardTime = fullScreenElement ? AdConfigs.getFullScreenEndCardSeconds() : AdConfigs.getEndCardSeconds();
        // Converts seconds to milliseconds; for example, 5 becomes 5000L. The long literal makes
        // the multiplication happen in long arithmetic, so it cannot overflow int.
        addPresenter(new CountdownTimerPresenter(endCardTime * 1000L).setCountdownEnabled(true));
    }
}
