/* Stand-in for the Kuaishou SDK's root container: remembers where it was last touched. */
package com.kwad.sdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdBaseFrameLayout extends FrameLayout {
    private final int[] touchCoords = new int[2];

    public AdBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchCoords[0] = (int) ev.getX();
        touchCoords[1] = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    public int[] getTouchCoords() {
        return touchCoords;
    }
}
