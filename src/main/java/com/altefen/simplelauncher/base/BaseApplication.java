/*
 * Application subclass whose onCreate adds no setup beyond the platform's own.
 */
package com.altefen.simplelauncher.base;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
