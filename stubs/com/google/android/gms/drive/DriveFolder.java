/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveFolder {
    private final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }

    /** Moves the written contents into this folder under the title; the status tells whether it worked. */
    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet metadata, DriveContents contents) {
        final Status status = new Status(contents.file.renameTo(new File(folder, metadata.getTitle())));
        return new PendingResult<>(() -> status);
    }

    public interface DriveFileResult extends Result {
    }
}
