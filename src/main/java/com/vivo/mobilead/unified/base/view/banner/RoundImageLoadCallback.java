/*
 * Puts a loaded icon into the round image view. When loading gives no bitmap, it removes that view
 * from its row so no empty icon is shown.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.vivo.ad.view.RoundImageView;
import com.vivo.mobilead.unified.base.callback.ImageLoadCallback;

class RoundImageLoadCallback implements ImageLoadCallback {
    final LinearLayout layout;
    final RoundImageView imageView;

    RoundImageLoadCallback(BannerAdView view, LinearLayout layout, RoundImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (bitmap == null) {
            layout.removeView(imageView);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
