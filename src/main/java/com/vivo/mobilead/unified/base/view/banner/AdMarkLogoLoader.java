/*
 * Draws the ad-mark logo onto the banner's ad-mark view once the logo download succeeds,
 * downsampled to fit the banner's layout size; on failure the grey placeholder stays.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.unified.base.callback.ImageLoadCallback;

class AdMarkLogoLoader implements RequestTaskUtil.ADMarkLogoLoadListener {
    final BannerAdView adView;
    final String imageUrl;

    AdMarkLogoLoader(BannerAdView view, String url) {
        adView = view;
        imageUrl = url;
    }

    @Override
    public void onSuccess() {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        // This reads the banner's own layout params, so the banner must already be added to a
        // parent when the download succeeds.
        int sampleSize = MaterialHelper.from().calculateSampleSize(imageUrl, params.width, params.height);
        MaterialHelper.from().getSimpleSizeBitmap(imageUrl, sampleSize, new ImageLoadCallback() {
            @Override
            public void onImageLoaded(String url, Bitmap bitmap) {
                if (bitmap != null) {
                    BannerAdView.getAdMarkView(adView).setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onFail(AdError adError) {
    }
}
