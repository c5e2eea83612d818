/* Stand-in for the Kuaishou SDK's CountdownStatePresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter.endcard.countdown;

import com.kwad.sdk.reward.RewardBasePresenter;

public class CountdownStatePresenter extends RewardBasePresenter {
}
