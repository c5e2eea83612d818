/*
 * Assembles the fullscreen presenter group from play, platform-detail, info and action presenters,
 * which are added to the group in that order.
 */
package com.kwad.sdk.fullscreen.kwai.kwai;

import com.kwad.sdk.reward.PresenterGroup;

public class KwaiFullscreenPresenters extends PresenterGroup {
    public KwaiFullscreenPresenters() {
        addPresenter(new FullscreenPlayPresenter());
        addPresenter(new com.kwad.sdk.reward.presenter.platdetail.kwai.PlatDetailPresenter());
        addPresenter(new FullscreenInfoPresenter());
        addPresenter(new FullscreenActionPresenter());
    }
}
