/*
 * The Application subclass stores itself in a static field and creates the app-open ad manager
 * once, when the process starts.
 */
package com.rennorel.ioswallpaper;

import android.app.Application;

import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;

/**
 * The Application. SplashActivity shows the app-open ad through appOpenManager.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public AppOpenManager appOpenManager;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment runs.
        instance = this;
        appOpenManager = new AppOpenManager(this);
    }
}
