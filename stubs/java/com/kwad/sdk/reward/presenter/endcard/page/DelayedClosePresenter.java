/* Stand-in for the Kuaishou SDK's delayed close. */
package com.kwad.sdk.reward.presenter.endcard.page;

import com.kwad.sdk.reward.RewardBasePresenter;

public class DelayedClosePresenter extends RewardBasePresenter {
    public final long delayMillis;
    public boolean enabled;

    public DelayedClosePresenter(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public DelayedClosePresenter setEnabled(boolean value) {
        enabled = value;
        return this;
    }
}
