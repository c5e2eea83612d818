/* Stand-in for the Kuaishou SDK's PlayableStatePresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter.playable;

import com.kwad.sdk.reward.RewardBasePresenter;

public class PlayableStatePresenter extends RewardBasePresenter {
}
