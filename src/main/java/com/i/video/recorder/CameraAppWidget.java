/*
 * A shared widget provider, configured by each subclass with a layout, an image view id, an icon
 * key, a default drawable and an activity to start. On each update it builds one RemoteViews with
 * the bitmap IconCache holds for the key, or the default drawable when there is none. It makes a
 * tap on the image start the activity in a new task, then pushes these same views to all the
 * widget ids it was given.
 */
package com.i.video.recorder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.i.video.recorder.taskshortcut.icon.IconCache;

/**
 * A home-screen widget showing the icon the widget editor saved, or its default drawable; a tap
 * records with its camera.
 */
abstract class CameraAppWidget extends AppWidgetProvider {
    private final int layout;
    private final int imageId;
    private final String iconKey;
    private final int defaultIcon;
    private final Class<?> recordActivity;

    CameraAppWidget(int layout, int imageId, String iconKey, int defaultIcon, Class<?> recordActivity) {
        this.layout = layout;
        this.imageId = imageId;
        this.iconKey = iconKey;
        this.defaultIcon = defaultIcon;
        this.recordActivity = recordActivity;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        Bitmap icon = new IconCache(context).loadIcon(iconKey);
        if (icon != null) {
            views.setImageViewBitmap(imageId, icon);
        } else {
            views.setImageViewResource(imageId, defaultIcon);
        }
        Intent intent = new Intent(context, recordActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with a fixed target for each subclass; the flag declares the
        // PendingIntent immutable, as recent platform levels require.
        views.setOnClickPendingIntent(imageId, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
