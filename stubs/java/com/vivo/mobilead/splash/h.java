/* Stand-in for the vivo ad SDK's splash placeholder: the app title over its description. */
package com.vivo.mobilead.splash;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class h extends LinearLayout {
    private final TextView title;
    private final TextView desc;

    public h(Context context, boolean landscape) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        desc = new TextView(context);
        addView(title);
        addView(desc);
    }

    public void a(String appTitle, String appDesc) {
        title.setText(appTitle);
        desc.setText(appDesc);
    }
}
