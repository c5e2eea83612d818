/* Stand-in for the vivo ad SDK's download tasks: the ad-mark logo is a local file here, answered on the main looper. */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.StandIn;

import java.io.File;

public class RequestTaskUtil {
    public interface ADMarkLogoLoadListener {
        void onSuccess();

        void onFail(AdError adError);
    }

    public static void loadADMarkLogo(String path, ADMarkLogoLoadListener listener) {
        StandIn.MAIN.post(() -> {
            if (path != null && new File(path).isFile()) {
                listener.onSuccess();
            } else {
                listener.onFail(new AdError("no ad-mark logo at " + path));
            }
        });
    }
}
