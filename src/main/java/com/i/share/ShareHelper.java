/*
 * Builds Intents and starts them from the held activity: a mail draft with no recipient and the
 * app name as subject, a plain-text share through a chooser, a store page for a given package, and
 * a store search for this publisher's apps.
 */
package com.i.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.i.video.recorder.R;

/**
 * Feedback, sharing and store links for an app.
 */
public class ShareHelper {
    private static final String STORE_DETAILS = "https://play.google.com/store/apps/details?id=";

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void sendFeedback(String appName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        activity.startActivity(intent);
    }

    public void shareApp(String text, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The shared text is followed by a space and the store details address for this app's own
        // package, not for a package the caller passes.
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + STORE_DETAILS + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    public void rateApp(String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public void openMoreApps() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + Uri.encode(activity.getString(R.string.publisher_name)))));
    }
}
