/* Stand-in for the Kuaishou SDK's click presenter: counts downloads and closes. */
package com.kwad.sdk.reward.presenter;

import android.os.SystemClock;

import com.kwad.sdk.reward.RewardBasePresenter;

public class ClickPresenter extends RewardBasePresenter {
    public String downloadUrl;
    public long lastClickTime;
    public int downloads;
    public int closes;

    public void startDownload() {
        lastClickTime = SystemClock.elapsedRealtime();
        downloads++;
    }

    public void closeAd() {
        closes++;
    }
}
