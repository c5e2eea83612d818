/*
 * Builds the end-of-video presenter set for a reward or full-screen page and routes its end-card
 * callbacks back to the hosting activity proxy. A constructor flag picks one of two build paths.
 * Each path can add an end card wired to the shared listener, a top card, an end cover, and a web
 * card that is added only when a blur background is supplied. Dismissing destroys the group's
 * presenters. Replay rebinds the host and reports the replay. The two end-card buttons forward to
 * the caller context's ad click, each with its own code pair.
 */
package com.kwad.sdk.reward.presenter.endcard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AdConfigs;
import com.kwad.sdk.core.proxy.ActivityProxyBase;
import com.kwad.sdk.core.report.AdActionReporter;
import com.kwad.sdk.core.response.adhelper.AdInfoHelper;
import com.kwad.sdk.core.response.adhelper.AdStyleHelper;
import com.kwad.sdk.core.response.adhelper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.fullscreen.KsFullScreenVideoActivityProxy;
import com.kwad.sdk.reward.EndCardCallbacks;
import com.kwad.sdk.reward.KSRewardVideoActivityProxy;
import com.kwad.sdk.reward.PresenterGroup;
import com.kwad.sdk.reward.presenter.BaseCoverPresenter;
import com.kwad.sdk.reward.presenter.CoverPresenter;
import com.kwad.sdk.reward.presenter.endcard.kwai.EndCardPresenter;
import com.kwad.sdk.reward.presenter.endcard.kwai.EndCoverPresenter;
import com.kwad.sdk.reward.presenter.endcard.kwai.TopCardPresenter;
import com.kwad.sdk.reward.presenter.endcard.kwai.WebCardPresenter;

public class RewardPagePresenterGroup extends PresenterGroup {

    private ActivityProxyBase host;
    private AdInfo adInfo;
    private AdTemplate template;

    /**
     * One listener instance serves whichever end card gets added, so its callbacks always act on
     * this group's host, template and caller context.
     */
    private EndCardCallbacks.Adapter presenterListener = new EndCardCallbacks.Adapter(null, null) {
        @Override
        public void onDismiss() {
            super.onDismiss();
            RewardPagePresenterGroup.this.destroyPresenter();
        }

        @Override
        public void onReplay() {
            super.onReplay();
            // Only these two host types can rebind. With any other host nothing is rebound, but
            // the play-start callback and the replay report still fire.
            if (host instanceof KsFullScreenVideoActivityProxy) {
                ((KsFullScreenVideoActivityProxy) host).rebindPresenter();
            } else if (host instanceof KSRewardVideoActivityProxy) {
                ((KSRewardVideoActivityProxy) host).rebindPresenter();
            }
            RewardPagePresenterGroup.this.callerContext.adInteractionListener.onVideoPlayStart();
            AdActionReporter.reportReplay(template, null);
        }

        @Override
        public void onMainActionClick() {
            super.onMainActionClick();
            // The main action passes 15, 1 and the secondary action passes 17, 2 to
            // performAdClick. Keep each pair together if either one changes.
            RewardPagePresenterGroup.this.callerContext.performAdClick(RewardPagePresenterGroup.this.getActivityContext(), 15, 1);
        }

        @Override
        public void onSecondaryActionClick() {
            super.onSecondaryActionClick();
            RewardPagePresenterGroup.this.callerContext.performAdClick(RewardPagePresenterGroup.this.getActivityContext(), 17, 2);
        }
    };


    /**
     * The template and host are stored before any presenter is added, because the listener and the
     * build helpers read them. The flag picks the ad path, otherwise the default set is built.
     */
    public RewardPagePresenterGroup(Context context, ActivityProxyBase host, AdTemplate template, boolean addAdPresenters, FrameLayout blurBackground) {
        this.template = template;
        this.host = host;
        adInfo = AdTemplateHelper.getAdInfo(template);
        if (addAdPresenters) {
            addAdPresenters(context, blurBackground);
        } else {
            addDefaultPresenters(context, blurBackground);
        }
    }

    /**
     * Reuses the BaseCoverPresenter logic for the ksad_blur_end_cover view.
     */
    private static class BlurEndCoverPresenter extends BaseCoverPresenter {

        @Override
        protected int getViewId() {
            return R.id.ksad_blur_end_cover;
        }

        @Override
        protected int getDefaultVisibility() {
            // The blur cover starts hidden.
            return View.GONE;
        }
    }


    /**
     * For a playable ad only the cover can be added. The end card, top card, blur cover, end cover
     * and web card are all skipped.
     */
    private void addAdPresenters(final Context context, FrameLayout blurBackground) {
        final boolean playable = AdInfoHelper.isPlayable(adInfo, context);
        final boolean hasCover = AdConfigs.isCoverEnabled(adInfo, context);
        if (hasCover) {
            addPresenter(new CoverPresenter());
        }
        if (!playable) {
            EndCardPresenter endCardPresenter = new EndCardPresenter();
            endCardPresenter.setEndCardListener(presenterListener);
            addPresenter(endCardPresenter);
            if (AdTemplateHelper.hasTopCard(template, context)) {
                addPresenter(new TopCardPresenter());
            }
            addPresenter(new BlurEndCoverPresenter());
            if (AdInfoHelper.hasEndCover(adInfo)) {
                addPresenter(new EndCoverPresenter());
            }
            // A web card never appears alongside the cover. For example, when the cover is enabled
            // this is false even if the ad supports web cards.
            final boolean isWebCardSupported = !hasCover && AdInfoHelper.isWebCardSupported(context, template, adInfo);
            // WebCardPresenter takes the blur background, so a null background means the web card
            // is skipped.
            if (isWebCardSupported && blurBackground != null) {
                addPresenter(new WebCardPresenter(context, template, blurBackground));
            }
        }
    }

    /**
     * Unlike the ad path, this path always adds the end card, adds no cover or blur cover, and
     * checks the top card and end cover through template-level helpers. It also checks web-card
     * support without regard to the cover setting.
     */
    private void addDefaultPresenters(final Context context, FrameLayout blurBackground) {
        EndCardPresenter endCardPresenter = new EndCardPresenter();
        endCardPresenter.setEndCardListener(presenterListener);
        addPresenter(endCardPresenter);

        if (AdStyleHelper.hasTopCard(template)) {
            addPresenter(new TopCardPresenter());
        }

        if (AdTemplateHelper.hasEndCover(template)) {
            addPresenter(new EndCoverPresenter());
        }

        final boolean isWebCardSupported = AdInfoHelper.isWebCardSupported(context, template, adInfo);
        if (isWebCardSupported && blurBackground != null) {
            addPresenter(new WebCardPresenter(context, template, blurBackground));
        }
    }
}
