/* Stand-in for the vivo ad SDK's video progress bar: keeps the played fraction. */
package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

public class VideoProgressView extends View {
    private float progress;

    public VideoProgressView(Context context) {
        super(context);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
