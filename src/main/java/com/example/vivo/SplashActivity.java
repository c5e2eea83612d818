/*
 * Shows a full-screen splash ad and finishes when the ad is done. onCreate builds a white
 * container holding a view made from h, then initView builds the ad parameters and starts the
 * load, and onAdReady swaps that view for the ad view. Failure, skip and time-over all lead to
 * goToMainActivity, which only calls finish, and onDestroy releases the ad. While the ad is shown,
 * the back key is ignored.
 */
package com.example.vivo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.h;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashActivity extends Activity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private UnifiedVivoSplashAd splashAd;
    private AdParams adParams;
    private View adView;
    //页面暂停过一次后置为true
    private boolean isForceMain = false;
    /**
     * Set true in onAdShow and false on skip or time-over. onBackPressed reads it to block back
     * while the ad is up.
     */
    private boolean isShow;
    private ViewGroup mContainerView;

    public SplashActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout flContainer = new FrameLayout(this);
        FrameLayout.LayoutParams topParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams centerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The inner frame is kept in mContainerView. The ad callbacks change its children while
        // the outer frame stays as the content view.
        flContainer.addView(mContainerView = new FrameLayout(this), centerParam);

        setContentView(flContainer, topParam);
        h placeholderView = new h(this, false);
        placeholderView.a("解压玩具", "经典解压小游戏");
        ViewGroup.LayoutParams placeholderParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        placeholderView.setLayoutParams(placeholderParams);
        // The container shows this view on white until onAdReady removes all children and adds the
        // ad view.
        mContainerView.setBackgroundColor(Color.WHITE);
        mContainerView.addView(placeholderView);
        initView();
    }

    protected void initView() {
        // Must run before the ad is built, since adParams is passed to the ad constructor below
        // and is still null until this call.
        initPortraitParams();

        splashAd = new UnifiedVivoSplashAd(this, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
                isShow = true;
            }

            @Override
            public void onAdReady(View view) {
                adView = view;//获取广告view
                // removeAllViews drops the view added in onCreate, so only the ad view remains.
                mContainerView.setVisibility(View.VISIBLE);
                mContainerView.removeAllViews();
                mContainerView.addView(view);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                goToMainActivity();
            }

            @Override
            public void onAdSkip() {
                mContainerView.removeView(adView);
                isShow = false;
                // adView is nulled after removal, so a later callback finds nothing left to hide
                // or remove.
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    mContainerView.removeView(adView);
                    mContainerView.setVisibility(View.GONE);
                    adView = null;
                }
                goToMainActivity();
            }

            @Override
            public void onAdTimeOver() {
                mContainerView.removeView(adView);
                isShow = false;
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    mContainerView.removeView(adView);
                    mContainerView.setVisibility(View.GONE);
                    adView = null;
                }
                goToMainActivity();
            }

        }, adParams);
        splashAd.loadAd();
    }

    private void initPortraitParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
        builder.setFetchTimeout(3500);
        builder.setAppTitle("解压玩具");
        builder.setAppDesc("经典解压小游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isForceMain) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    private void goToMainActivity() {
        // Only finishes this activity and starts no other screen, so the previous screen in the
        // back stack, if any, shows again.
        finish();
    }

    @Override
    public void onBackPressed() {
        //广告展示期间屏蔽返回按钮
        if (!isShow) {
            // Default back handling, which finishes the activity, runs only when no ad is on
            // screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView assigned the ad.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }


}
