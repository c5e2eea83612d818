/*
 * Base frame for a banner ad body. Subclasses fill it in bindAd and report their own default size,
 * while this class keeps the state they share. It records where the last touch was released, so
 * click reports can carry both screen and view coordinates. It also holds the mute flag, click
 * listener and source suffix that a parent copies onto each new body before binding.
 * addAdContainer creates one AdContainerView in the top-right corner on first use and updates that
 * same view on later calls, with mute passed into the container and written back by it.
 */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.container.AdContainerView;
import com.vivo.ad.container.listener.AdStatusListener;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.callback.BannerClickListener;
import com.vivo.mobilead.util.DisplayUtil;
import com.vivo.mobilead.util.IdUtil;

public abstract class AbstractBannerView extends FrameLayout {


    /**
     * View-relative and screen coordinates of the last ACTION_UP; they stay zero until the first
     * release.
     */
    protected int touchX;
    protected int touchY;
    protected int touchRawX;
    protected int touchRawY;

    protected AdContainerView adContentView;

    /**
     * Mute state of this body. It is handed to the container builder on each addAdContainer call
     * and overwritten whenever the container reports a status change.
     */
    protected boolean mute;
    protected int bannerStyle;

    protected BannerClickListener bannerClickListener;
    protected String sourceAppend;

    public AbstractBannerView(Context context) {
        super(context);
    }

    /**
     * Returns the material's source name, or an empty string when either the model or its material
     * info is null.
     */
    protected String getMaterialSource(AdModel adModel) {
        String materialSource = "";
        if (adModel != null) {
            AdMaterialInfo adMaterialInfo = adModel.getMaterialInfo();
            if (adMaterialInfo != null) {
                materialSource = adMaterialInfo.getSourceName();
            }
        }
        return materialSource;
    }

    public abstract void bindAd(AdModel adModel, int materialStyle);

    public AbstractBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The coordinates are stored before super dispatches the event, so a click listener triggered
     * by this same release already reads them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Remember where the last touch was released
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchRawX = (int) ev.getRawX();
            touchRawY = (int) ev.getRawY();
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public abstract int getDefaultHeight();

    public abstract int getDefaultWidth();

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public void setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
    }

    /**
     * The parent is used only on the first call, when the container is created and added with a 15
     * dp right and 3 dp top margin. Later calls update the existing view in place, wherever it was
     * first added, with a new builder carrying the current mute flag.
     */
    protected AdContainerView addAdContainer(ViewGroup parent, AdModel adModel) {
        AdContainerView.AdContainerBuilder adcBuilder = new AdContainerView.AdContainerBuilder(getContext(), adModel, sourceAppend);
        adcBuilder.setStatusListener(new AdStatusListener() {
            @Override
            public void onStatusChanged(String tag, boolean isMask) {
                mute = isMask;
            }
        });
        adcBuilder.setMute(mute);
        if (adContentView == null) {
            FrameLayout.LayoutParams adcLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adcLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            adcLayoutParams.rightMargin = DisplayUtil.dp2px(getContext(), 15);
            adcLayoutParams.topMargin = DisplayUtil.dp2px(getContext(), 3);
            adContentView = adcBuilder.build();
            adContentView.setId(IdUtil.generateId());
            parent.addView(adContentView, adcLayoutParams);
        } else {
            adContentView.update(adcBuilder, mute);
        }
        return adContentView;
    }
}
