/*
 * Shows a vivo SDK banner ad inside a view container. showAd picks or creates the container,
 * builds the request parameters and then starts a load. The shared listener puts the returned view
 * into that container when the SDK reports it ready, and empties the container when the banner
 * closes. All state is static, so there is one banner and one container per process, and each new
 * load destroys the previous banner first.
 */
package com.example.vivo.util;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerUtil {
    private static final String TAG = BannerUtil.class.getSimpleName();

    /**
     * The current banner; it is replaced by each loadAd call and destroyed on close or reload.
     */
    private static UnifiedVivoBannerAd vivoBannerAd;

    private static AdParams adParams;

    /**
     * Set by showAd before it loads; onAdReady and onAdClose use it without a null check, so it
     * must be set before any load.
     */
    private static ViewGroup flContainer;

    private static final UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed");
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            //将广告View添加到容器中
            flContainer.removeAllViews();
            flContainer.addView(view);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            flContainer.removeAllViews();
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
            }
        }
    };

    public static void showAd(Activity context, ViewGroup container) {
        if (container != null) {
            flContainer = container;
        } else {
            // With no container given, a full-width, wrap-height frame pinned to the bottom of the
            // activity's content is added and used.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            flContainer = new FrameLayout(context);
            context.addContentView(flContainer, layoutParams);
        }

        // The parameters must be built before loadAd, which passes them to the new banner.
        initAdParams();
        loadAd(context);
    }

    protected static void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        //刷新间隔
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    protected static void loadAd(Activity context) {
        //广告销毁
        if (null != vivoBannerAd) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(context, adParams, bannerAdListener);
        //加载广告
        vivoBannerAd.loadAd();
    }
}
