/* Stand-in for the Kuaishou SDK's end-card countdown timer. */
package com.kwad.sdk.reward.presenter.endcard.countdown;

import com.kwad.sdk.reward.RewardBasePresenter;

public class CountdownTimerPresenter extends RewardBasePresenter {
    public final long millis;
    public boolean countdownEnabled;

    public CountdownTimerPresenter(long millis) {
        this.millis = millis;
    }

    public CountdownTimerPresenter setCountdownEnabled(boolean enabled) {
        countdownEnabled = enabled;
        return this;
    }
}
