/* Stand-in for the vivo ad SDK's ad-source badge; a tap toggles its mask and tells the status listener. */
package com.vivo.ad.container;

import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.container.listener.AdStatusListener;
import com.vivo.ad.model.AdModel;

public class AdContainerView extends TextView {
    private AdStatusListener statusListener;
    private boolean mask;

    AdContainerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            mask = !mask;
            if (statusListener != null) {
                statusListener.onStatusChanged("mask", mask);
            }
        });
    }

    public void update(AdContainerBuilder builder, boolean mute) {
        statusListener = builder.statusListener;
        mask = mute;
        setText("广告" + (builder.sourceAppend == null ? "" : " " + builder.sourceAppend));
    }

    public boolean isMask() {
        return mask;
    }

    public static class AdContainerBuilder {
        private final Context context;
        private final String sourceAppend;
        private AdStatusListener statusListener;
        private boolean mute;

        public AdContainerBuilder(Context context, AdModel adModel, String sourceAppend) {
            this.context = context;
            this.sourceAppend = sourceAppend;
        }

        public AdContainerBuilder setStatusListener(AdStatusListener listener) {
            statusListener = listener;
            return this;
        }

        public AdContainerBuilder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public AdContainerView build() {
            AdContainerView view = new AdContainerView(context);
            view.update(this, mute);
            return view;
        }
    }
}
