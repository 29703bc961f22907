/*
 * Runs at most one recording per launch. onCreate only registers for the preview surface.
 * surfaceCreated opens the camera, hands it to a MediaRecorder and starts writing, then marks the
 * app busy and posts an ongoing notification. onPause, reached through the Stop button's finish or
 * by leaving the screen, calls stopRecording. That stops and releases both, saves the path in
 * VideoDatabase, clears the busy flag and cancels the notification.
 */
package com.i.video.recorder.taskrecording;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.i.video.recorder.R;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.database.VideoDatabase;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Records video with the camera whose id the shortcut stored, into a new .mp4 file in the app's
 * movies folder. Recording starts once the preview surface exists; the Stop button, or leaving
 * the screen, stops it and saves the file's path for the gallery.
 */
public class VideoRecorderActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * The same id lets stopRecording cancel the notification that showNotification posted.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "recording";

    private AppSettings settings;
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Non-null only while a recording runs; stopRecording returns at once when it is null.
     */
    private String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder);
        settings = AppSettings.getInstance();
        SurfaceView surfacePreview = findViewById(R.id.surfacePreview);
        surfacePreview.getHolder().addCallback(this);
        findViewById(R.id.btnStop).setOnClickListener(v -> finish());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Named after the current time in milliseconds, so each start writes a new file in the
        // app-specific movies folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + System.currentTimeMillis() + ".mp4");
        try {
            camera = Camera.open(settings.getCameraId());
            // Unlocking lets MediaRecorder take over the camera.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // The setters follow the order MediaRecorder requires: sources, then output format,
            // then encoders, output file and preview, and prepare last.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A failure releases whatever was opened and closes the screen. outputPath stays null,
            // so the onPause that follows neither stops nor saves anything.
            Timber.e("Error start recording: " + e.getMessage());
            release();
            finish();
            return;
        }
        // Set only after start succeeds.
        outputPath = file.getPath();
        settings.setBusy(true);
        showNotification();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Covers both exits: Stop calls finish, which pauses first, and leaving the screen pauses
        // it; finish then closes the screen in the second case.
        stopRecording();
        finish();
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating the same id again keeps the existing channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.recording), NotificationManager.IMPORTANCE_LOW));
        }
        // A tap on the notification returns to this activity, and SINGLE_TOP reuses it when it is
        // already on top.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, VideoRecorderActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
        // The small icon is the drawable at the saved position, e.g. position 1 gives
        // ic_notify_square.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(MainActivity.NOTIFICATION_ICONS[settings.getNotificationIcon()])
                .setContentTitle(getString(R.string.recording))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build());
    }

    private void stopRecording() {
        if (outputPath == null) {
            return;
        }
        try {
            // stop throws when no valid data was recorded, e.g. right after start; the error is
            // logged and the release and saving below still run.
            recorder.stop();
        } catch (RuntimeException e) {
            Timber.e("Error stop recording: " + e.getMessage());
        }
        // Releasing first frees the camera before the database work.
        release();
        VideoDatabase videoDatabase = new VideoDatabase(this);
        videoDatabase.open();
        videoDatabase.insertVideo(outputPath);
        videoDatabase.close();
        // Cleared so a later call, such as another onPause, does nothing.
        outputPath = null;
        settings.setBusy(false);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * Each step checks for null, so this works after a partial setup, e.g. when Camera.open threw
     * and neither object exists.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // lock takes the camera back from MediaRecorder before it is released.
            camera.lock();
            camera.release();
            camera = null;
        }
    }
}
