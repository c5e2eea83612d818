/* Stand-in for the Kuaishou SDK's web end card. */
package com.kwad.sdk.reward.presenter.endcard.kwai;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardBasePresenter;

public class WebCardPresenter extends RewardBasePresenter {
    public WebCardPresenter(Context context, AdTemplate adTemplate, FrameLayout blurBackground) {
    }
}
