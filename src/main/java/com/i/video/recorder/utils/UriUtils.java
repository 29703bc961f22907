/*
 * Turns document Uris from the external storage provider into plain file paths.
 */
package com.i.video.recorder.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

public class UriUtils {

    /**
     * An external-storage document Uri ("primary:Movies/a.mp4") to its file path; null for any
     * other Uri.
     */
    public static String getPath(Context context, Uri uri) {
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        // Splits at the first colon only, so colons inside the path stay in it; a volume other
        // than primary, or an id with no path after it, returns null.
        String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
        if (!"primary".equalsIgnoreCase(split[0]) || split.length < 2) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), split[1]).getPath();
    }
}
