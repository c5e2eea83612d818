/* Stand-in for the vivo ad SDK's ad type helper. */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

public class AdTypeUtil {
    public static boolean isVideoAd(AdModel adModel) {
        return adModel != null && adModel.isVideoType();
    }
}
