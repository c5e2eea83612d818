/* Stand-in for the vivo ad SDK's image banner: a plain coloured panel with the ad's title. */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/**
 * Shows the ad title on a full-size coloured text view; a click reports the stored touch
 * coordinates to any set click listener.
 */
public class ImageBannerView extends AbstractBannerView {
    private final TextView content;

    public ImageBannerView(Context context) {
        super(context);
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setOnClickListener(v -> {
            if (bannerClickListener != null) {
                bannerClickListener.report(v, touchRawX, touchRawY, touchX, touchY, false);
            }
        });
        addView(content, -1, -1);
    }

    @Override
    public void bindAd(AdModel adModel, int materialStyle) {
        content.setText(adModel.title);
        content.setBackgroundColor(backgroundColor());
        addAdContainer(this, adModel);
    }

    int backgroundColor() {
        return Color.rgb(33, 150, 243);
    }

    @Override
    public int getDefaultHeight() {
        return -1;
    }

    @Override
    public int getDefaultWidth() {
        return -1;
    }
}
