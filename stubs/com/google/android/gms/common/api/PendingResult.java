/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.common.api;

/** The work is done when this is made; the callback gets its result at once. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
