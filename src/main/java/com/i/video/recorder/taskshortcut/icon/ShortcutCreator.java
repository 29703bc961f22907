/*
 * Asks the home-screen launcher to pin a shortcut that opens the given activity class, with the
 * given label and bitmap icon, through the INSTALL_SHORTCUT broadcast.
 */
package com.i.video.recorder.taskshortcut.icon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class ShortcutCreator {

  public static void createShortcut(
      Context context, String packageName, Class targetClass, String label, Bitmap icon) {
    Intent shortcutIntent = new Intent(context, targetClass);
    // A launcher starts the shortcut from outside this app's tasks, which needs NEW_TASK;
    // CLEAR_TOP drops activities above an existing instance of the target.
    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    Intent addIntent = new Intent();
    addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
    addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
    // Asks the launcher not to add a second icon with the same name.
    addIntent.putExtra("duplicate", false);
    addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    context.sendBroadcast(addIntent);
  }
}
