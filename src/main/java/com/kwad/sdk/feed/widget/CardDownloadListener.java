/*
 * On every download status change, calls refreshDownloadButton on outer.this$0, keeping that
 * widget's download button in step with the current status.
 */
package com.kwad.sdk.feed.widget;

class CardDownloadListener implements com.kwad.sdk.core.download.status.DownloadStatusHelper.StatusListener {

    final FeedCardWidget$4 outer;

    CardDownloadListener(FeedCardWidget$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onStatusChanged() {
        this.outer.this$0.refreshDownloadButton();
    }
}
