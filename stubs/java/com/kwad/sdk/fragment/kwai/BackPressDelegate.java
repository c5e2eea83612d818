/* Stand-in for the Kuaishou SDK's back-press delegate: the first handler that takes the press wins. */
package com.kwad.sdk.fragment.kwai;

import java.util.ArrayList;
import java.util.List;

public class BackPressDelegate {
    private final List<BackPressHandler> handlers = new ArrayList<>();

    public void addHandler(BackPressHandler handler) {
        handlers.add(handler);
    }

    public boolean handleBackPressed() {
        for (BackPressHandler handler : handlers) {
            if (handler.handleBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
