/* Stand-in for FloatingView's tap listener. */
package com.imuxuan.floatingview;

import android.view.View;

public interface MagnetViewListener {
    void onClick(View view);
}
