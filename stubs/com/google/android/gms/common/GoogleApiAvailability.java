/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.common;

import android.app.Activity;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** There is no Play services dialog to show here. */
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode) {
        return false;
    }
}
