/*
 * Helpers the Robolectric tests share: draining the paused main looper, clicking, polling for
 * background work, finding a banner ad, reading saved video paths and inspecting started
 * activities. click and waitFor idle the main looper after acting so callbacks posted to it run
 * before the caller asserts.
 */
package com.i.video.recorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.i.video.recorder.database.VideoDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: clicking as a person would, waiting for background work, started screens. */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        // Runs the tasks already due on the main looper; tasks posted for later stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's debouncing listener takes the next click only after the main looper ran. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds: sleeping lets background threads progress
        // and idling delivers whatever they posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** The banner ad an activity shows, or null. */
    public static AdView banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content view are checked, so a banner nested deeper is not
        // found.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return (AdView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** The paths VideoDatabase holds, in the order saved. */
    public static List<String> savedVideos() {
        // Opens its own connection on the application's database and closes it after reading.
        VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication());
        database.open();
        List<String> links = new ArrayList<>();
        try (Cursor cursor = database.queryVideos()) {
            while (cursor.moveToNext()) {
                links.add(cursor.getString(cursor.getColumnIndex("video_link")));
            }
        }
        database.close();
        return links;
    }

    public static Intent next() {
        // Each call takes the next started intent off the shadow's queue, so repeated calls see
        // later starts and null once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextClass() {
        Intent intent = next();
        // Null when no activity was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
