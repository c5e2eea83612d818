/*
 * Handles a click on a reward ad. Download-type ads start the shared presenter's download, and any
 * other ad opens the web landing page for the template held in the presenter's caller context.
 */
package com.kwad.sdk.reward.presenter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.response.adhelper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;

class AdClickListener implements View.OnClickListener {
    final AdInfo info;
    final ClickPresenter presenter;

    AdClickListener(ClickPresenter clickPresenter, AdInfo adInfo) {
        this.presenter = clickPresenter;
        this.info = adInfo;
    }

    @Override
    public void onClick(View view) {
        // A download-type ad never falls through to the landing page. If its download URL is
        // empty, or the click comes too soon, the click does nothing.
        if (AdInfoHelper.isDownloadType(info)) {
            // Ignore clicks that follow the previous one within 1.5 seconds
            if (!TextUtils.isEmpty(presenter.downloadUrl) && SystemClock.elapsedRealtime() - presenter.lastClickTime > 1500) {
                presenter.startDownload();
                return;
            }
            return;
        }
        AdWebViewActivityProxy.launch(presenter.getActivityContext(), presenter.callerContext.adTemplate);
    }
}
