/* Stand-in for the vivo ad SDK's view id helper. */
package com.vivo.mobilead.util;

import android.view.View;

public class IdUtil {
    public static int generateId() {
        return View.generateViewId();
    }
}
