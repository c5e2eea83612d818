/* Stand-in for the vivo ad SDK's video banner: the image stand-in on a darker panel. */
package com.vivo.mobilead.unified.base.view.banner;

import android.content.Context;
import android.graphics.Color;

public class VideoBannerView extends ImageBannerView {
    public VideoBannerView(Context context) {
        super(context);
    }

    @Override
    int backgroundColor() {
        return Color.rgb(55, 71, 79);
    }
}
