/* Stand-in for the Kuaishou SDK's back-press handler. */
package com.kwad.sdk.fragment.kwai;

public interface BackPressHandler {
    boolean handleBackPressed();
}
