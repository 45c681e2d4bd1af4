/*
 * Application subclass that stores the application context in AppUtils and registers the
 * ActivityStack singleton for activity lifecycle callbacks at process start. On low-memory and
 * trim-memory signals it tells Glide to clear or trim its memory cache.
 */
package com.xt3011.gameapp;

import android.app.Application;

import app.image.ImageLoader;

import com.android.basis.helper.ActivityStack;
import com.android.basis.helper.AppUtils;
import com.bumptech.glide.Glide;

/**
 * {@link android.content.Context} context wrapper class
 */
public class AppContext extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        // Quick context reference acquisition
        AppUtils.appContext.set(getApplicationContext());

        // Activity stack life cycle callback
        ActivityStack instance = ActivityStack.getInstance();
        registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance();
        Glide.get(this).clearMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.getInstance();
        // The system's level is passed through unchanged, so Glide decides how much of its cache
        // to evict.
        Glide.get(this).trimMemory(level);
    }
}
