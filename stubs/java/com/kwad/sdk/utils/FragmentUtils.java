/* Stand-in for the Kuaishou SDK's fragment helper: a released fragment leaves its host. */
package com.kwad.sdk.utils;

import com.kwad.sdk.api.core.fragment.KsFragment;

public class FragmentUtils {
    public static void release(KsFragment fragment) {
        fragment.onDetach();
    }
}
