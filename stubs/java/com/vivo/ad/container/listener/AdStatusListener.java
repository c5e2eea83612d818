/* Stand-in for the vivo ad SDK's ad-container status callback. */
package com.vivo.ad.container.listener;

public interface AdStatusListener {
    void onStatusChanged(String tag, boolean isMask);
}
