/* Stand-in for the ByteDance crash SDK's logger. */
package com.bytedance.tea.crash.g;

import android.util.Log;

public final class j {
    public static void b(Throwable t) {
        Log.w("npth", t);
    }
}
