/* Stand-in for the vivo ad SDK's banner click report. */
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

public interface BannerClickListener {
    void report(View view, int rawX, int rawY, int x, int y, boolean isFlat);
}
