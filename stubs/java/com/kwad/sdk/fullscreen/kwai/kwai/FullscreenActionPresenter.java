/* Stand-in for the Kuaishou SDK's FullscreenActionPresenter: a presenter with no behaviour of its own here. */
package com.kwad.sdk.fullscreen.kwai.kwai;

import com.kwad.sdk.reward.RewardBasePresenter;

public class FullscreenActionPresenter extends RewardBasePresenter {
}
