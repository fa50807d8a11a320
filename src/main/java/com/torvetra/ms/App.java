package com.torvetra.ms;

import android.app.Application;

/**
 * Application subclass; onCreate only runs the platform's default startup.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
