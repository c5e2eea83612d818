/*
 * Forwards the application's onCreate and onTerminate to Sdk, each after the superclass call.
 */
package com.example.test;

import android.app.Application;

import com.example.vivo.util.Sdk;

public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Sdk.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Sdk.onTerminate(this);
    }
}
