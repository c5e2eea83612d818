/* Stand-in for the Kuaishou SDK's CoverPresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.reward.presenter;

import com.kwad.sdk.reward.RewardBasePresenter;

public class CoverPresenter extends RewardBasePresenter {
}
