/*
 * A thin wrapper over one SQLite table of video links. Queries, inserts and deletes use the
 * database that open obtains, which is null before open runs, and close shuts the helper. Rows
 * come back ordered by _id, and deleteVideo removes every row whose link equals the given string.
 */
package com.i.video.recorder.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recorded videos, one row per video with its path (or content Uri) in video_link.
 */
public class VideoDatabase {
    private static final String TABLE = "videos";
    private static final String COLUMN_LINK = "video_link";

    private final Helper helper;
    /**
     * Null until open sets it to the helper's writable database.
     */
    private SQLiteDatabase database;

    public VideoDatabase(Context context) {
        helper = new Helper(context.getApplicationContext());
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public Cursor queryVideos() {
        return database.query(TABLE, new String[]{COLUMN_LINK}, null, null, null, null, "_id");
    }

    public long insertVideo(String link) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_LINK, link);
        return database.insert(TABLE, null, values);
    }

    public int deleteVideo(String link) {
        return database.delete(TABLE, COLUMN_LINK + " = ?", new String[]{link});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "videos.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT never reuses an _id, so ordering by _id follows the order of
            // insertion.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_LINK + " TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
