/*
 * Stores camera id 0 in the shared AppSettings, opens VideoRecorderActivity without a transition
 * animation, and finishes itself, leaving only the recorder.
 */
package com.i.video.recorder.taskshortcut;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskrecording.VideoRecorderActivity;

public class BackCameraShortcutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No scheduler is set, so the callable runs synchronously on the main thread and finish()
        // runs right after the intent is started.
        Observable.fromCallable(() -> {
            AppSettings.getInstance().setCameraId(0);
            Intent intent = new Intent(getApplicationContext(), VideoRecorderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            return true;
        }).subscribe(result -> {
            finish();
        });
    }
}
