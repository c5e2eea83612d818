/*
 * Shows a skip control in the fullscreen toolbar and ends playback when it is tapped. onCreate
 * picks the control and hides the other one: the close tip if a close tip text is configured,
 * otherwise the skip icon with a drawable chosen by the configured style. Either of two triggers
 * fades the control in: any reward update, or a progress tick at or past the configured skip show
 * time. The visibility check in showClickTarget limits this to a single fade. A tap reports the
 * skip, notifies the interaction listener, stops the video and finishes play in the reward
 * context.
 */
package com.kwad.sdk.fullscreen.presenter.toolbar;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateAdapter;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardBasePresenter;
import com.kwad.sdk.reward.listener.RewardListener;

public class SkipButtonPresenter extends RewardBasePresenter implements View.OnClickListener {
    /**
     * Stays null until onCreate assigns either the close tip or the skip icon. showClickTarget and
     * onClick both rely on onCreate having run first.
     */
    private View clickTarget = null;
    private TextView callButton;
    private ImageView skipIcon;
    private TextView closeTip;
    private AdTemplate adTemplate;
    private RewardListener rewardListener = new RewardListener() {
        @Override
        public void onRewardUpdate(long duration, long position, int state) {
            // Every reward update tries to show the control, whatever its duration, position and
            // state values. Repeat calls return at the visibility check.
            SkipButtonPresenter.this.showClickTarget();
        }
    };
    private VideoPlayStateListener playListener = new VideoPlayStateAdapter() {
        @Override
        public void onVideoPlayProgress(long duration, long position) {
            // Example: with a skip show time of 5000, the tick at 4900 does nothing and the tick
            // at 5000 shows the control, because the comparison includes equality.
            if (position >= SdkConfig.getSkipShowTime()) {
                SkipButtonPresenter.this.showClickTarget();
            }
        }
    };

    // Fades the skip icon or close tip in once and makes it clickable
    private void showClickTarget() {
        if (this.clickTarget.getVisibility() == View.VISIBLE) {
            return;
        }
        // Alpha is set to zero before the view becomes visible, so the view does not flash at full
        // opacity before the animation starts.
        this.clickTarget.setAlpha(0.0F);
        this.clickTarget.setVisibility(View.VISIBLE);
        // No duration is set, so the animator runs with its default. Each frame copies the
        // animated value from 0 to 1 into the view's alpha.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                SkipButtonPresenter.this.clickTarget.setAlpha(alpha);
            }
        });
        animator.start();
        // The click listener is attached only when the control first becomes visible. Earlier taps
        // have nothing to trigger.
        this.clickTarget.setOnClickListener(this);
    }

    private void reportSkipClick() {
        AdReportManager.reportSkip(this.adTemplate, this.rewardContext.reportParams);
        this.rewardContext.adInteractionListener.onSkipped();
        // The video is stopped before finishPlay is called, so the reward context finishes with
        // playback already halted.
        this.rewardContext.videoPlayModule.stopPlay();
        this.rewardContext.finishPlay();
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.rewardContext.adTemplate;
        this.rewardContext.videoPlayModule.addPlayStateListener(this.playListener);
        this.rewardContext.rewardListeners.add(this.rewardListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.callButton = ((TextView) findViewById(R.id.ksad_detail_call_btn));
        this.skipIcon = ((ImageView) findViewById(R.id.ksad_skip_icon));
        this.closeTip = ((TextView) findViewById(R.id.ksad_top_toolbar_close_tip));
        // A configured close tip text replaces the skip icon
        if (!TextUtils.isEmpty(SdkConfig.getCloseTipText())) {
            this.closeTip.setText(SdkConfig.getCloseTipText());
            this.skipIcon.setVisibility(View.GONE);
            this.clickTarget = this.closeTip;
        } else {
            int iconRes;
            // Style 0 selects the close drawable. Any other value selects the skip drawable.
            if (SdkConfig.getSkipIconStyle() == 0) {
                iconRes = R.drawable.ksad_page_close;
            } else {
                iconRes = R.drawable.ksad_video_skip_icon;
            }
            this.skipIcon.setImageResource(iconRes);
            this.clickTarget = this.skipIcon;
            this.closeTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        this.rewardContext.videoPlayModule.removePlayStateListener(this.playListener);
        this.rewardContext.rewardListeners.remove(this.rewardListener);
    }

    @Override
    public void onClick(View view) {
        // Only the chosen control can trigger a skip, and it is the only view this presenter
        // registers itself on as a click listener.
        if (view == this.clickTarget) {
            reportSkipClick();
        }
    }
}
