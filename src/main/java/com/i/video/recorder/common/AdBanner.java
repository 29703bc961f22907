/*
 * Wraps an AdView placed at the bottom of an activity's content frame. canShow tells callers
 * whether a connected network exists. show makes the view visible and requests an ad, load only
 * requests one, and destroy releases the view.
 */
package com.i.video.recorder.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * A banner ad at the bottom of an activity's content.
 */
public class AdBanner {
    private final AdView adView;

    public AdBanner(Activity activity) {
        adView = new AdView(activity);
        // android.R.id.content is the FrameLayout holding the activity's layout, so the BOTTOM
        // gravity in these params lays the banner over the bottom edge of that layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * An ad can be requested only over an active network connection.
     */
    public static boolean canShow(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void show() {
        adView.setVisibility(View.VISIBLE);
        load();
    }

    public void load() {
        adView.loadAd();
    }

    public void destroy() {
        adView.destroy();
    }

    public AdView getAdView() {
        return adView;
    }
}
