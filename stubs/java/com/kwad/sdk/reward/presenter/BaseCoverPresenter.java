/* Stand-in for the Kuaishou SDK's cover presenter base: gives its view the default visibility. */
package com.kwad.sdk.reward.presenter;

import com.kwad.sdk.reward.RewardBasePresenter;

public abstract class BaseCoverPresenter extends RewardBasePresenter {
    protected abstract int getViewId();

    protected abstract int getDefaultVisibility();

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(getViewId()).setVisibility(getDefaultVisibility());
    }
}
