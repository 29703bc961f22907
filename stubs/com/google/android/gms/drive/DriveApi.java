/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.drive;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;

public class DriveApi {

    public OpenFileActivityBuilder newOpenFileActivityBuilder() {
        return new OpenFileActivityBuilder();
    }

    /** New contents are written into a temporary file until a folder takes them. */
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        DriveContents contents = null;
        try {
            contents = new DriveContents(File.createTempFile("contents", null, client.getContext().getCacheDir()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final DriveContents result = contents;
        return new PendingResult<>(new DriveContentsResult() {
            @Override
            public Status getStatus() {
                return new Status(result != null);
            }

            @Override
            public DriveContents getDriveContents() {
                return result;
            }
        });
    }

    public interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    /** Opens the folder picker of the local drive. */
    public static class OpenFileActivityBuilder {
        public OpenFileActivityBuilder setMimeType(String[] mimeTypes) {
            return this;
        }

        public IntentSender build(GoogleApiClient client) {
            Intent intent = new Intent(client.getContext(), FolderPickerActivity.class);
            return PendingIntent.getActivity(client.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE).getIntentSender();
        }
    }
}
