package com.i.video.recorder.taskrecording;

import static com.i.video.recorder.Screens.click;
import static com.i.video.recorder.Screens.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.i.video.recorder.R;
import com.i.video.recorder.Screens;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.database.VideoDatabase;
import com.i.video.recorder.taskshortcut.BackCameraShortcutActivity;
import com.i.video.recorder.taskshortcut.FrontCameraShortcutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cameraShortcutsStoreTheirCameraAndOpenTheRecorder() {
        AppSettings settings = AppSettings.getInstance();
        assertTrue(Robolectric.buildActivity(FrontCameraShortcutActivity.class).setup().get().isFinishing());
        assertEquals(1, settings.getCameraId());
        assertEquals(VideoRecorderActivity.class.getName(), nextClass());
        assertTrue(Robolectric.buildActivity(BackCameraShortcutActivity.class).setup().get().isFinishing());
        assertEquals(0, settings.getCameraId());
        assertEquals(VideoRecorderActivity.class.getName(), nextClass());
    }

    @Test
    public void recorderRecordsWithTheStoredCameraUntilStopped() {
        AppSettings settings = AppSettings.getInstance();
        settings.setCameraId(1);
        settings.setNotificationIcon(2);
        ActivityController<VideoRecorderActivity> controller = Robolectric.buildActivity(VideoRecorderActivity.class).setup();
        VideoRecorderActivity recorder = controller.get();
        SurfaceView surface = recorder.findViewById(R.id.surfacePreview);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        MediaRecorder mediaRecorder = (MediaRecorder) org.robolectric.util.ReflectionHelpers.getField(recorder, "recorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        String path = shadowRecorder.getOutputPath();
        assertTrue(path, path.startsWith(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath()) && path.endsWith(".mp4"));
        assertTrue(settings.isBusy());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(VideoRecorderActivity.NOTIFICATION_ID);
        assertEquals(R.drawable.ic_notify_diamond, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        click(recorder.findViewById(R.id.btnStop));
        assertTrue(recorder.isFinishing());
        controller.pause();
        assertFalse(settings.isBusy());
        assertEquals(0, shadowOf(manager).size());
        assertEquals(List.of(path), Screens.savedVideos());
    }

    @Test
    public void deletingAVideoRemovesOnlyItsRow() {
        VideoDatabase database = new VideoDatabase(context);
        database.open();
        database.insertVideo("/movies/a.mp4");
        database.insertVideo("/movies/b.mp4");
        assertEquals(1, database.deleteVideo("/movies/a.mp4"));
        assertEquals(0, database.deleteVideo("/movies/a.mp4"));
        database.close();
        assertEquals(List.of("/movies/b.mp4"), Screens.savedVideos());
    }
}
