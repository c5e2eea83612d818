/* Stand-in for the Kuaishou SDK's CountdownViewPresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter.endcard.countdown;

import com.kwad.sdk.reward.RewardBasePresenter;

public class CountdownViewPresenter extends RewardBasePresenter {
}
