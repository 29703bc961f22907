/*
 * Back-camera widget: its icon comes from the key the widget editor saves for the back camera, and
 * a tap opens BackCameraShortcutActivity.
 */
package com.i.video.recorder;

import com.i.video.recorder.taskshortcut.BackCameraShortcutActivity;
import com.i.video.recorder.taskshortcut.ChangeWidgetSupporterActivity;

public class SecretVideoRecorderBackCameraAppWidget extends CameraAppWidget {

    public SecretVideoRecorderBackCameraAppWidget() {
        super(R.layout.secret_video_recorder_back_camera_app_widget, R.id.imgBackCameraWidget,
                ChangeWidgetSupporterActivity.BACK_CAMERA_WIDGET_ICON_PACK_SAVED_KEY, R.drawable.ic_back_camera_widget, BackCameraShortcutActivity.class);
    }
}
