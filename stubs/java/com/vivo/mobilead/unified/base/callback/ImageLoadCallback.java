/* Stand-in for the vivo ad SDK's image callback. */
package com.vivo.mobilead.unified.base.callback;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onImageLoaded(String url, Bitmap bitmap);
}
