/*
 * On a skip click, closes the ad through the shared ClickPresenter, then tells the caller's
 * interaction listener that the video was skipped to its end.
 */
package com.kwad.sdk.reward.presenter;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final ClickPresenter presenter;

    SkipClickListener(ClickPresenter clickPresenter) {
        this.presenter = clickPresenter;
    }

    @Override
    public void onClick(View view) {
        presenter.closeAd();
        presenter.callerContext.adInteractionListener.onVideoSkipToEnd();
    }
}
