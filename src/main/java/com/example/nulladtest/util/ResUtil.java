/*
 * Finds a layout's resource id by name in the app's own package, giving 0 when none matches.
 */
package com.example.nulladtest.util;

import android.content.Context;

public class ResUtil {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
