/* Stand-in for the Kuaishou SDK's EndCoverPresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter.endcard.kwai;

import com.kwad.sdk.reward.RewardBasePresenter;

public class EndCoverPresenter extends RewardBasePresenter {
}
