/*
 * Relays download status changes to refreshDownloadButton on outer.this$0, so the page widget's
 * button reflects the latest download state.
 */
package com.kwad.sdk.feed.widget;

class PageDownloadListener implements com.kwad.sdk.core.download.status.DownloadStatusHelper.StatusListener {

    final FeedPageWidget$3 outer;

    PageDownloadListener(FeedPageWidget$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onStatusChanged() {
        this.outer.this$0.refreshDownloadButton();
    }
}
