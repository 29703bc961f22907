/*
 * One shared object holding the app's settings in a private SharedPreferences file. init, called
 * by the application, builds it on the application context; getInstance returns null until then.
 * Each getter reads its key with a fixed default for a key never written. Each setter writes
 * through apply, which updates the in-memory values at once and saves them to disk in the
 * background.
 */
package com.i.video.recorder.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. The application calls init before any screen
 * runs, so every caller can use getInstance.
 */
public class AppSettings {
    private static AppSettings instance;

    private final SharedPreferences preferences;
    private final Context context;

    private AppSettings(Context context) {
        // The application context from init, used only to read the default shortcut labels.
        this.context = context;
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppSettings(context.getApplicationContext());
    }

    public static AppSettings getInstance() {
        return instance;
    }

    public boolean isBusy() {
        // Marks a recording in progress; false when never written.
        return preferences.getBoolean("busy", false);
    }

    public void setBusy(boolean busy) {
        preferences.edit().putBoolean("busy", busy).apply();
    }

    public boolean shouldCreateShortcuts() {
        // Defaults to true until it is set otherwise.
        return preferences.getBoolean("create_shortcuts", true);
    }

    public void setShouldCreateShortcuts(boolean create) {
        preferences.edit().putBoolean("create_shortcuts", create).apply();
    }

    public String getBackCameraShortcutLabel() {
        // Until a label is saved, the localized back_camera string is returned, read again on each
        // call.
        return preferences.getString("back_shortcut_label", context.getString(com.i.video.recorder.R.string.back_camera));
    }

    public void setBackCameraShortcutLabel(String label) {
        preferences.edit().putString("back_shortcut_label", label).apply();
    }

    public String getFrontCameraShortcutLabel() {
        return preferences.getString("front_shortcut_label", context.getString(com.i.video.recorder.R.string.front_camera));
    }

    public void setFrontCameraShortcutLabel(String label) {
        preferences.edit().putString("front_shortcut_label", label).apply();
    }

    public boolean isConditionsAccepted() {
        return preferences.getBoolean("conditions_accepted", false);
    }

    public void setConditionsAccepted(boolean accepted) {
        preferences.edit().putBoolean("conditions_accepted", accepted).apply();
    }

    public boolean isPasswordEnabled() {
        return preferences.getBoolean("password_enabled", false);
    }

    public void setPasswordEnabled(boolean enabled) {
        preferences.edit().putBoolean("password_enabled", enabled).apply();
    }

    public String getPassword() {
        // An empty string until a passcode is saved.
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }

    public int getCameraId() {
        // The id the recorder passes to Camera.open; 0 when unset.
        return preferences.getInt("camera_id", 0);
    }

    public void setCameraId(int cameraId) {
        preferences.edit().putInt("camera_id", cameraId).apply();
    }

    public int getNotificationIcon() {
        // A position in MainActivity.NOTIFICATION_ICONS, not a drawable id; 0 when unset, which
        // picks the first icon.
        return preferences.getInt("notification_icon", 0);
    }

    public void setNotificationIcon(int position) {
        preferences.edit().putInt("notification_icon", position).apply();
    }

    public boolean isAdsRemoved() {
        return preferences.getBoolean("ads_removed", false);
    }

    public void setAdsRemoved(boolean removed) {
        preferences.edit().putBoolean("ads_removed", removed).apply();
    }
}
