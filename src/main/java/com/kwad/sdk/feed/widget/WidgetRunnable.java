/*
 * A Runnable that, when run, passes outer.this$0 to the static FeedBarWidget.refreshWidget to
 * refresh that widget.
 */
package com.kwad.sdk.feed.widget;

class WidgetRunnable implements Runnable {

    final FeedBarWidget$9 outer;

    WidgetRunnable(FeedBarWidget$9 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        FeedBarWidget.refreshWidget(this.outer.this$0);
    }
}
