/*
 * Groups the presenters for a playable reward ad: a web presenter and then a state presenter,
 * added in that order.
 */
package com.kwad.sdk.reward.presenter;

import com.kwad.sdk.reward.PresenterGroup;
import com.kwad.sdk.reward.presenter.playable.PlayableStatePresenter;
import com.kwad.sdk.reward.presenter.playable.PlayableWebPresenter;

public class PlayableRewardPresenterGroup extends PresenterGroup {
    public PlayableRewardPresenterGroup() {
        addPresenter(new PlayableWebPresenter());
        addPresenter(new PlayableStatePresenter());
    }
}
