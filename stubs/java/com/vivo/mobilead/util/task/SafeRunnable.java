/* Stand-in for the vivo ad SDK's exception-safe runnable. */
package com.vivo.mobilead.util.task;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            Log.w("SafeRunnable", t);
        }
    }

    public abstract void safelyRun();
}
