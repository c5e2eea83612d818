/* Stand-in for the Kuaishou SDK's end-card callbacks. */
package com.kwad.sdk.reward;

public interface EndCardCallbacks {
    void onDismiss();

    void onReplay();

    void onMainActionClick();

    void onSecondaryActionClick();

    class Adapter implements EndCardCallbacks {
        public Adapter(Object host, Object template) {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onReplay() {
        }

        @Override
        public void onMainActionClick() {
        }

        @Override
        public void onSecondaryActionClick() {
        }
    }
}
