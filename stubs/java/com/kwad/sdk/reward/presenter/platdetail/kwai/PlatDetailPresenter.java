/* Stand-in for the Kuaishou SDK's PlatDetailPresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter.platdetail.kwai;

import com.kwad.sdk.reward.RewardBasePresenter;

public class PlatDetailPresenter extends RewardBasePresenter {
}
