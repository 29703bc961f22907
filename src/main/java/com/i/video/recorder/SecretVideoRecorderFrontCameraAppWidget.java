package com.i.video.recorder;

import com.i.video.recorder.taskshortcut.FrontCameraShortcutActivity;

public class SecretVideoRecorderFrontCameraAppWidget extends CameraAppWidget {

    public SecretVideoRecorderFrontCameraAppWidget() {
        super(R.layout.secret_video_recorder_front_camera_app_widget, R.id.imgFrontCameraWidget,
                "RECORD_VIDEO_FRONT_CAMERA_WIDGET_ICON", R.drawable.ic_front_camera_widget, FrontCameraShortcutActivity.class);
    }
}
