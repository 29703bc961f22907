package com.i.video.recorder;

import android.app.Application;

import com.i.video.recorder.common.AppSettings;

import timber.log.Timber;

/**
 * Sets up the settings before any screen runs: screens started from the home screen read them too.
 */
public class VideoRecorderApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
