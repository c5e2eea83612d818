/* Stand-in for the Kuaishou SDK's reward caller context: what the host hands its presenters. */
package com.kwad.sdk.reward;

import android.content.Context;

import com.kwad.sdk.core.download.control.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.reward.listener.PlayEndListener;
import com.kwad.sdk.reward.listener.RewardListener;

import java.util.ArrayList;
import java.util.List;

public class RewardCallerContext {
    public AdTemplate adTemplate;
    public final RewardVideoPlayModule videoPlayModule = new RewardVideoPlayModule();
    public Object reportParams;
    public AdBaseFrameLayout rootContainer;
    public AdInteractionListener adInteractionListener;
    public ApkDownloadHelper apkDownloadHelper;
    public final List<RewardListener> rewardListeners = new ArrayList<>();
    public boolean jsToolbarEnabled;
    private final List<PlayEndListener> playEndListeners = new ArrayList<>();
    public final List<String> adClicks = new ArrayList<>();

    public void addPlayEndListener(PlayEndListener listener) {
        playEndListeners.add(listener);
    }

    public void removePlayEndListener(PlayEndListener listener) {
        playEndListeners.remove(listener);
    }

    /** Tells every play-end listener that play is over. */
    public void finishPlay() {
        for (PlayEndListener listener : new ArrayList<>(playEndListeners)) {
            listener.onPlayEnd();
        }
    }

    public void performAdClick(Context context, int itemClickType, int sceneType) {
        adClicks.add(itemClickType + "," + sceneType);
    }
}
