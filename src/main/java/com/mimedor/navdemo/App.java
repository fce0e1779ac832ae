package com.mimedor.navdemo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import mobi.belvolix.lib.utils.debug.CrashLog;

/**
 * The application. Code that has no Context of its own (preferences, database, strings) reaches
 * the application through getInstance(). It also gives WorkManager its configuration, so that
 * WorkManager starts on its first use.
 */
public class App extends Application implements Configuration.Provider {

    /**
     * Null until onCreate runs; anything calling getInstance earlier, such as a ContentProvider,
     * gets null.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every CrashLog call throws until it is initialised, so this comes before any screen.
        CrashLog.init(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings, with no custom worker factory, executor or logging level.
        return new Configuration.Builder().build();
    }
}
