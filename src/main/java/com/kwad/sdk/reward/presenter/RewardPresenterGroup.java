/*
 * Chooses presenters from the ad's info. A playable ad gets a card presenter and a preview
 * presenter. A non-playable ad that also lacks playable content gets no presenter, and a playable
 * failure is reported for its template.
 */
package com.kwad.sdk.reward.presenter;

import android.content.Context;

import com.kwad.sdk.core.report.AdReportHelper;
import com.kwad.sdk.core.response.adhelper.AdInfoHelper;
import com.kwad.sdk.core.response.adhelper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.PresenterGroup;

public class RewardPresenterGroup extends PresenterGroup {
    public RewardPresenterGroup(Context context, AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (AdInfoHelper.isPlayable(adInfo, context)) {
            addPresenter(new PlayableCardPresenter());
            addPresenter(new PlayablePreviewPresenter());
        } else if (!AdInfoHelper.hasPlayableContent(adInfo, context)) {
            AdReportHelper.reportPlayableFailed(adTemplate);
        }
    }
}
