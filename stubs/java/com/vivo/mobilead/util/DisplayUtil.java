/* Stand-in for the vivo ad SDK's display helper. */
package com.vivo.mobilead.util;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
