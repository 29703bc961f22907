/* Stand-in for the Google Drive client (Google Play services can't be had here): a local drive
 * in a folder under the app's files folder. Only the members the gallery calls. */
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/** The folder picker: it answers with the local drive's folder, made on first use. */
public class FolderPickerActivity extends Activity {
    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(getFilesDir(), "drive");
        folder.mkdirs();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE_DRIVE_ID, new DriveId(folder.getPath())));
        finish();
    }
}
