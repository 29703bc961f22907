package com.i.video.recorder.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

/**
 * Marks a selected item by laying a translucent accent over the view it is given.
 */
public class CheckOverlay {
    private static final int MARK_COLOR = Color.argb(96, 230, 120, 20);

    public static void markSelected(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            view.setForeground(new ColorDrawable(MARK_COLOR));
        } else {
            view.setBackgroundColor(MARK_COLOR);
        }
    }

    public static void markUnselected(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            view.setForeground(null);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
