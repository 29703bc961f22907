/*
 * Main screen of the app. onCreate asks for the camera, microphone and notification permissions
 * and wires each button to start a fixed Intent. It also binds two settings to AppSettings: the
 * passcode field with its switch, and a grid of notification icons whose tapped position is saved.
 * The shortcut editor and the widget editor are one activity each; an int extra tells them whether
 * to change the back camera's item or the front camera's.
 */
package com.i.video.recorder.taskrecording;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.i.myswitchcompat.VectorDrawableSwitchCompat;
import com.i.video.recorder.BaseActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.taskcustomnotification.adapter.NotificationIconAdapter;
import com.i.video.recorder.taskgallery.GalleryActivity;
import com.i.video.recorder.taskshortcut.BackCameraShortcutActivity;
import com.i.video.recorder.taskshortcut.ChangeShortcutSupporterActivity;
import com.i.video.recorder.taskshortcut.ChangeWidgetSupporterActivity;
import com.i.video.recorder.taskshortcut.FrontCameraShortcutActivity;
import com.i.video.recorder.tasksupport.SupportActivity;

/**
 * The main screen: it opens every other screen and holds the passcode and notification icon
 * settings.
 */
public class MainActivity extends BaseActivity {
    /**
     * The icons the recording notification can show; AppSettings keeps the chosen position.
     */
    public static final int[] NOTIFICATION_ICONS = {R.drawable.ic_notify_circle, R.drawable.ic_notify_square,
            R.drawable.ic_notify_diamond, R.drawable.ic_notify_triangle};

    /**
     * Taken from the instance the application built; the listeners write through it.
     */
    private AppSettings settings;
    private EditText editPasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings = AppSettings.getInstance();
        // The shortcuts and widgets record without a screen that could ask: the grants are asked here.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS}, 1);

        open(R.id.btnBackCamera, new Intent(this, BackCameraShortcutActivity.class));
        open(R.id.btnFrontCamera, new Intent(this, FrontCameraShortcutActivity.class));
        open(R.id.btnGallery, new Intent(this, GalleryActivity.class));
        open(R.id.btnBackShortcut, new Intent(this, ChangeShortcutSupporterActivity.class).putExtra(ChangeShortcutSupporterActivity.EXTRA_CHANGE_SHORTCUT_ICON, ChangeShortcutSupporterActivity.REQUEST_CHANGE_BACK_CAMERA_SHORTCUT_ICON));
        open(R.id.btnFrontShortcut, new Intent(this, ChangeShortcutSupporterActivity.class).putExtra(ChangeShortcutSupporterActivity.EXTRA_CHANGE_SHORTCUT_ICON, ChangeShortcutSupporterActivity.REQUEST_CHANGE_FRONT_CAMERA_SHORTCUT_ICON));
        open(R.id.btnBackWidget, new Intent(this, ChangeWidgetSupporterActivity.class).putExtra(ChangeWidgetSupporterActivity.EXTRA_CHANGE_WIDGET_ICON, ChangeWidgetSupporterActivity.REQUEST_CHANGE_BACK_CAMERA_WIDGET_ICON));
        open(R.id.btnFrontWidget, new Intent(this, ChangeWidgetSupporterActivity.class).putExtra(ChangeWidgetSupporterActivity.EXTRA_CHANGE_WIDGET_ICON, ChangeWidgetSupporterActivity.REQUEST_CHANGE_FRONT_CAMERA_WIDGET_ICON));
        open(R.id.btnSupport, new Intent(this, SupportActivity.class));

        editPasscode = findViewById(R.id.editPasscode);
        // Shows the saved passcode even when the switch is off, because switching off keeps the
        // stored passcode.
        editPasscode.setText(settings.getPassword());
        VectorDrawableSwitchCompat switchPasscode = findViewById(R.id.switchPasscode);
        switchPasscode.setChecked(settings.isPasswordEnabled());
        // Typing saves nothing by itself. The field is read and stored only when the switch turns
        // on; turning it off only clears the enabled flag.
        switchPasscode.setOnCheckedChangeListener((button, checked) -> {
            String passcode = editPasscode.getText().toString();
            // A passcode needs digits: switching on with an empty field turns the switch back off.
            if (checked && TextUtils.isEmpty(passcode)) {
                // setChecked(false) runs this listener again with checked false, which stores the
                // enabled flag as false and leaves the password alone.
                button.setChecked(false);
                return;
            }
            if (checked) {
                settings.setPassword(passcode);
            }
            settings.setPasswordEnabled(checked);
        });

        GridView gridNotificationIcon = findViewById(R.id.gridNotificationIcon);
        gridNotificationIcon.setAdapter(new NotificationIconAdapter(this, NOTIFICATION_ICONS));
        // Marks the saved position as checked, e.g. 2 for the diamond icon.
        gridNotificationIcon.setItemChecked(settings.getNotificationIcon(), true);
        // Saved at once; VideoRecorderActivity reads it when it posts its notification.
        gridNotificationIcon.setOnItemClickListener((parent, view, position, id) -> settings.setNotificationIcon(position));
    }

    /**
     * The lambda captures the Intent, so every tap on the button starts that same Intent object.
     */
    private void open(int buttonId, Intent intent) {
        findViewById(buttonId).setOnClickListener((View v) -> startActivity(intent));
    }
}
