/* Stand-in for the Kuaishou SDK's EndCardPagePresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter.endcard.page;

import com.kwad.sdk.reward.RewardBasePresenter;

public class EndCardPagePresenter extends RewardBasePresenter {
}
