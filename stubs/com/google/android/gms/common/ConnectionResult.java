/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/** Never made here, since connecting always succeeds. */
public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution");
    }
}
