/*
 * Shows an empty layout and passes the back key to Sdk.onBackPressed without calling super, so
 * Activity's default finish is skipped.
 */
package com.example.test;

import android.app.Activity;
import android.os.Bundle;

import com.example.vivo.util.Sdk;

public class BlankActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
    }

    @Override
    public void onBackPressed() {
        Sdk.onBackPressed(this);
    }
}
