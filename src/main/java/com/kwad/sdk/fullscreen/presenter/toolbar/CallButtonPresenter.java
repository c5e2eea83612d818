/*
 * Shows a call-to-action button during fullscreen playback once the play position reaches a show
 * time taken from the ad template, and sends clicks through the shared click handler. onBind reads
 * the template, show time and button text. If the text is empty, onBind stops there and registers
 * no progress listener, and onUnbind applies the same test so that removal matches registration.
 * Every progress tick at or past the show time calls showCallButton, which returns early once the
 * button is visible, so the show is reported only on the tick that makes it visible.
 */
package com.kwad.sdk.fullscreen.presenter.toolbar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateAdapter;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.core.download.control.AdClickHandler;
import com.kwad.sdk.core.download.control.ApkDownloadHelper;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.response.helper.AdCallInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.reward.RewardBasePresenter;

public class CallButtonPresenter extends RewardBasePresenter
        implements View.OnClickListener {
    private ApkDownloadHelper downloadHelper;
    private AdTemplate adTemplate;
    private TextView callButton;
    private ImageView skipIcon;
    private VideoPlayStateListener playListener = new VideoPlayStateAdapter() {
        @Override
        public void onVideoPlayProgress(long duration, long position) {
            // Example: with showTime 3000 (in the same units as position) and ticks at 2500 and
            // 3100, only the 3100 tick shows the button. Later ticks return at the visibility
            // check.
            if (position >= CallButtonPresenter.this.showTime) {
                CallButtonPresenter.this.showCallButton();
            }
        }
    };
    private long showTime;
    private String callText;

    private void showCallButton() {
        if (this.callButton.getVisibility() == View.VISIBLE) {
            return;
        }
        // The text is fetched again rather than reusing callText. An empty result leaves the
        // button hidden and sends no show report.
        String text = AdCallInfoHelper.getCallButtonText(this.adTemplate);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.callButton.setText(text);
        this.callButton.setVisibility(View.VISIBLE);
        this.callButton.setOnClickListener(this);
        reportCallShow();
    }

    private void reportCallShow() {
        AdReportManager.reportItemShow(this.adTemplate, 18, this.rewardContext.reportParams);
    }

    private void reportCallClick() {
        // The click report carries the touch coordinates from the root container together with the
        // shared report params. The ad interaction listener is notified afterwards.
        AdReportManager.reportItemClick(this.adTemplate, 40, this.rewardContext.rootContainer.getTouchCoords(), this.rewardContext.reportParams);
        this.rewardContext.adInteractionListener.onAdClicked();
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.rewardContext.adTemplate;
        this.showTime = AdCallInfoHelper.getCallButtonShowTime(this.adTemplate);
        this.callText = AdCallInfoHelper.getCallButtonText(this.adTemplate);
        // With no text there is no button. Returning here skips registering the listener and
        // leaves downloadHelper unset.
        if (TextUtils.isEmpty(this.callText)) {
            return;
        }
        this.downloadHelper = this.rewardContext.apkDownloadHelper;
        this.rewardContext.videoPlayModule.addPlayStateListener(this.playListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.callButton = ((TextView) findViewById(R.id.ksad_detail_call_btn));
        this.skipIcon = ((ImageView) findViewById(R.id.ksad_skip_icon));
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Matches onBind's early return so the listener is removed only when it was added. The
        // test uses the callText stored at bind time.
        if (TextUtils.isEmpty(this.callText)) {
            return;
        }
        this.rewardContext.videoPlayModule.removePlayStateListener(this.playListener);
    }

    @Override
    public void onClick(View view) {
        if (view == this.callButton) {
            // reportCallClick runs only when the handler invokes onAdClick. The download helper
            // taken from the reward context at bind time is passed along, with false as the final
            // argument.
            AdClickHandler.handleClick(view.getContext(), this.adTemplate, new AdClickHandler.ClickCallback() {
                @Override
                public void onAdClick() {
                    CallButtonPresenter.this.reportCallClick();
                }
            }, this.downloadHelper, false);
        }
    }
}
