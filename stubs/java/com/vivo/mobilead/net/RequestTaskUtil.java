/* Stand-in for the vivo ad SDK's download tasks: the ad-mark logo is a local file here. */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

import java.io.File;

public class RequestTaskUtil {
    public interface ADMarkLogoLoadListener {
        void onSuccess();

        void onFail(AdError adError);
    }

    public static void loadADMarkLogo(String path, ADMarkLogoLoadListener listener) {
        if (path != null && new File(path).isFile()) {
            listener.onSuccess();
        } else {
            listener.onFail(new AdError("no ad-mark logo at " + path));
        }
    }
}
