/* Stand-in for the Kuaishou SDK's video surface. */
package com.kwad.sdk.contentalliance.detail.video;

import android.content.Context;
import android.widget.FrameLayout;

public class DetailVideoView extends FrameLayout {
    public DetailVideoView(Context context) {
        super(context);
    }
}
