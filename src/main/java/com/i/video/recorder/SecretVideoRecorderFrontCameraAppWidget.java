/*
 * Front-camera widget: its icon comes from the key the widget editor saves for the front camera,
 * and a tap opens FrontCameraShortcutActivity.
 */
package com.i.video.recorder;

import com.i.video.recorder.taskshortcut.ChangeWidgetSupporterActivity;
import com.i.video.recorder.taskshortcut.FrontCameraShortcutActivity;

public class SecretVideoRecorderFrontCameraAppWidget extends CameraAppWidget {

    public SecretVideoRecorderFrontCameraAppWidget() {
        super(R.layout.secret_video_recorder_front_camera_app_widget, R.id.imgFrontCameraWidget,
                ChangeWidgetSupporterActivity.FRONT_CAMERA_WIDGET_ICON_PACK_SAVED_KEY, R.drawable.ic_front_camera_widget, FrontCameraShortcutActivity.class);
    }
}
