/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.common.api;

public class Status {
    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
