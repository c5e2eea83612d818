/* Stand-in for the Kuaishou SDK's fragment: only its host and lifecycle. */
package com.kwad.sdk.api.core.fragment;

public class KsFragment {
    private Object host;

    public void onAttach(Object value) {
        host = value;
    }

    public void onDetach() {
        host = null;
    }

    public Object getHost() {
        return host;
    }

    public void onDestroy() {
    }
}
