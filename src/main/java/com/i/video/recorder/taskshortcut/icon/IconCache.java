/*
 * Stores and reads bitmap icons as PNG files in an app_icon_cache folder under the app's external
 * cache directory, keyed by file name. The constructor builds the folder path once and sets it to
 * null if the folder cannot be created. loadIcon and saveIcon resolve each name against that path,
 * so an icon saved under a name can be decoded back later.
 */
package com.i.video.recorder.taskshortcut.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IconCache {
  private String cacheDir;
  private final String logTag = "CACHE_FOLDER";

  public IconCache(Context context) {
    cacheDir =
        context.getExternalCacheDir()
            + File.separator
            + "app_icon_cache";
    File folder = new File(cacheDir);
    if (!folder.exists() && !folder.mkdirs()) {
      cacheDir = null;
      Log.i(logTag, "Make cache folder not success");
    }
  }

  public Bitmap loadIcon(String fileName) {
    File file = new File(cacheDir, fileName);
    Bitmap bitmap = null;
    synchronized (file) {
      // A missing file gives null, which callers treat as a cache miss; decodeFile can also return
      // null for data it cannot decode.
      if (file.exists()) {
        bitmap = BitmapFactory.decodeFile(file.getPath());
      }
      return bitmap;
    }
  }

  public void saveIcon(Bitmap bitmap, String fileName) {
    File file = new File(cacheDir, fileName);
    synchronized (file) {
      // Opening the stream creates the file or truncates an existing one; errors are only printed,
      // so the caller is not told when a save fails.
      try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        fileOutputStream.flush();
        Log.i(logTag, "Save icon success");
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
