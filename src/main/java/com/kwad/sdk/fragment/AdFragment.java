/*
 * Fragment that hands back-press handling to its own BackPressDelegate and releases itself through
 * FragmentUtils on destroy. The release happens only after super.onDestroy(), and only while
 * removeOnDestroy is true and a host is still attached; removeOnDestroy is only ever set at
 * initialisation in this class.
 */
package com.kwad.sdk.fragment;

import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.fragment.kwai.BackPressDelegate;
import com.kwad.sdk.fragment.kwai.BackPressHandler;
import com.kwad.sdk.utils.FragmentUtils;

public class AdFragment extends KsFragment implements BackPressHandler {

    private final BackPressDelegate fragmentHelper = new BackPressDelegate();

    private boolean removeOnDestroy = true;

    @Override
    public boolean handleBackPressed() {
        return this.fragmentHelper.handleBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ((this.removeOnDestroy) && (getHost() != null)) {
            FragmentUtils.release(this);
        }
    }
}
