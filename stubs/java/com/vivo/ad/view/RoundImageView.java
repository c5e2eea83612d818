/* Stand-in for the vivo ad SDK's round image view. */
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }
}
