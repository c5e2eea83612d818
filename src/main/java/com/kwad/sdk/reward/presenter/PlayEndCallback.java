/*
 * Closes the ad through the shared ClickPresenter when the reward video finishes playing, after
 * the base listener has handled the end.
 */
package com.kwad.sdk.reward.presenter;

import com.kwad.sdk.core.proxy.ActivityProxyBase;
import com.kwad.sdk.reward.kwai.RewardVideoListener;

class PlayEndCallback extends RewardVideoListener {
    final ClickPresenter presenter;

    PlayEndCallback(ClickPresenter clickPresenter) {
        super();
        this.presenter = clickPresenter;
    }

    @Override
    public void onVideoPlayEnd(ActivityProxyBase host) {
        super.onVideoPlayEnd(host);
        presenter.closeAd();
    }
}
