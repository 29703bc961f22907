package com.i.video.recorder;

import com.i.video.recorder.taskshortcut.BackCameraShortcutActivity;

public class SecretVideoRecorderBackCameraAppWidget extends CameraAppWidget {

    public SecretVideoRecorderBackCameraAppWidget() {
        super(R.layout.secret_video_recorder_back_camera_app_widget, R.id.imgBackCameraWidget,
                "RECORD_VIDEO_BACK_CAMERA_WIDGET_ICON", R.drawable.ic_back_camera_widget, BackCameraShortcutActivity.class);
    }
}
