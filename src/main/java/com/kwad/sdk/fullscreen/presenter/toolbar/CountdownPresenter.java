/*
 * Shows a countdown of the remaining video seconds in the fullscreen toolbar. onBind first fills
 * the text with the ad's video duration from the template, and each progress tick then overwrites
 * it with the remaining time rounded to whole seconds. onUnbind removes the progress listener.
 * countdownText is found in onCreate and must exist before onBind writes to it.
 */
package com.kwad.sdk.fullscreen.presenter.toolbar;

import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateAdapter;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.reward.RewardBasePresenter;

public class CountdownPresenter extends RewardBasePresenter {
    private TextView countdownText;
    private VideoPlayStateListener timeListener = new VideoPlayStateAdapter() {
        @Override
        public void onVideoPlayProgress(long duration, long position) {
            // Remaining time in seconds, rounded to the nearest second
            CountdownPresenter.this.showSeconds((int) ((duration - position) / 1000.0F + 0.5F));
        }
    };

    private void showSeconds(int seconds) {
        this.countdownText.setText(String.valueOf(seconds));
    }

    @Override
    protected void onBind() {
        super.onBind();
        AdInfo adInfo = AdTemplateHelper.getAdInfo(this.rewardContext.adTemplate);
        // Filling in the full duration before the first progress tick keeps the countdown from
        // starting out blank.
        this.countdownText.setText(String.valueOf(AdInfoHelper.getVideoDurationSeconds(adInfo)));
        this.countdownText.setVisibility(View.VISIBLE);
        this.rewardContext.videoPlayModule.addPlayStateListener(this.timeListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.countdownText = ((TextView) findViewById(R.id.ksad_video_count_down));
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        this.rewardContext.videoPlayModule.removePlayStateListener(this.timeListener);
    }
}
