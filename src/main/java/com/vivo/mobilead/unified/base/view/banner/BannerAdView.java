package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.BannerClickListener;
import com.vivo.mobilead.util.DisplayUtil;
import com.vivo.mobilead.util.ScreenUtil;

/**
 * Hosts one child banner and swaps it for a video or image variant on each bind, carrying the mute
 * state across.
 */
public class BannerAdView extends AbstractBannerView {

    private AbstractBannerView curAdView;

    public BannerAdView(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdModel adModel, int materialStyle) {
        // Only a previously bound child is cleared, so the first bind keeps whatever is already
        // attached.
        if (curAdView != null) {
            removeAllViews();
        }

        // Read the mute state before curAdView is replaced, so a rebind keeps the user's choice.
        boolean mute = false;
        if (curAdView != null) {
            mute = curAdView.mute;
        }

        if (adModel.isVideoType() || adModel.isVideoMaterialType() || adModel.isVideoStyleType()) {
            //视频展示
            curAdView = new VideoBannerView(getContext());
        } else {
            //图片展示
            curAdView = new ImageBannerView(getContext());
        }
        addView(curAdView, getDefaultWidth(), getDefaultHeight());
        curAdView.setBannerClickListener(bannerClickListener);
        curAdView.setSourceAppend(sourceAppend);

        // Set before the child's bindAd so that binding starts with the carried-over mute state.
        curAdView.mute = mute;
        curAdView.bindAd(adModel, materialStyle);
    }

    @Override
    public int getDefaultHeight() {
        return DisplayUtil.dp2px(getContext(), 160);
    }

    /**
     * Capped at 360 dp and at the shorter screen side: if 360 dp is 1080 px on a 720x1600 screen,
     * the width is 720.
     */
    @Override
    public int getDefaultWidth() {
        // 适配竖屏
        return Math.min(DisplayUtil.dp2px(getContext(), 360), Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()));
    }

    @Override
    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        // Also forwarded to the current child, since bindAd only passes the listener on when a new
        // child is created.
        super.setBannerClickListener(bannerClickListener);
        if (curAdView != null) {
            curAdView.setBannerClickListener(bannerClickListener);
        }
    }

    @Override
    public void setSourceAppend(String sourceAppend) {
        super.setSourceAppend(sourceAppend);
        if (curAdView != null) {
            curAdView.setSourceAppend(sourceAppend);
        }
    }
}
