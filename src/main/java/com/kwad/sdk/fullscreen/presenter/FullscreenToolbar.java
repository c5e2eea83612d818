/*
 * Controls which of three top toolbars the fullscreen ad shows. If the reward context enables the
 * JS toolbar, only that toolbar is shown; otherwise the detail toolbar is shown and is swapped for
 * the end toolbar once a play-end notification arrives. The three views are looked up in onCreate,
 * which must run before onBind uses them. onBind sets the starting visibility and registers a
 * play-end listener and a video state listener on the reward context, and onUnbind removes both
 * listeners.
 */
package com.kwad.sdk.fullscreen.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateAdapter;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.reward.RewardBasePresenter;
import com.kwad.sdk.reward.listener.PlayEndListener;

public class FullscreenToolbar extends RewardBasePresenter {
    /**
     * Each play-end notification reruns refreshToolbars. Repeated calls cause no harm because the
     * method only sets visibility.
     */
    private PlayEndListener playEndListener = new PlayEndListener() {
        @Override
        public void onPlayEnd() {
            FullscreenToolbar.this.refreshToolbars();
        }
    };
    private VideoPlayStateListener videoListener = new VideoPlayStateAdapter() {
        @Override
        public void onVideoPlayCompleted() {
            super.onVideoPlayCompleted();
            // On completion this only finishes play in the reward context. The toolbar swap
            // happens solely through playEndListener.
            FullscreenToolbar.this.rewardContext.finishPlay();
        }
    };
    private ViewGroup detailToolbar;
    private ViewGroup endToolbar;
    private ViewGroup jsToolbar;

    // Swaps the detail toolbar for the end toolbar, unless the JS toolbar is in use
    private void refreshToolbars() {
        // When the JS toolbar is enabled, onBind has already hidden both native toolbars, so
        // nothing changes here.
        if (!rewardContext.jsToolbarEnabled) {
            this.detailToolbar.setVisibility(View.GONE);
            this.endToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        if (rewardContext.jsToolbarEnabled) {
            this.jsToolbar.setVisibility(View.VISIBLE);
            this.detailToolbar.setVisibility(View.GONE);
            this.endToolbar.setVisibility(View.GONE);
        } else {
            this.detailToolbar.setVisibility(View.VISIBLE);
            this.jsToolbar.setVisibility(View.GONE);
        }
        rewardContext.addPlayEndListener(this.playEndListener);
        rewardContext.videoPlayModule.addPlayStateListener(this.videoListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // onBind and refreshToolbars dereference all three fields, so these lookups must finish
        // before either of them runs.
        this.detailToolbar = ((ViewGroup) findViewById(R.id.ksad_play_detail_top_toolbar));
        this.endToolbar = ((ViewGroup) findViewById(R.id.ksad_play_end_top_toolbar));
        this.jsToolbar = ((ViewGroup) findViewById(R.id.ksad_js_top));
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        rewardContext.removePlayEndListener(this.playEndListener);
        rewardContext.videoPlayModule.removePlayStateListener(this.videoListener);
    }
}
