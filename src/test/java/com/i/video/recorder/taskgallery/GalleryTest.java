/*
 * Drives GalleryActivity under Robolectric over a database of three saved paths, of which only two
 * exist as files. Before each test saveTwoVideos writes the files and rows; open starts the
 * activity, polls until the adapter lists the two existing files, then lays the list out so view
 * holders exist. Tests select items by long click and click, run action-mode items through
 * onActionItemClicked, and read started intents from Screens.next, dialogs from ShadowDialog and
 * the rows from Screens.savedVideos. Background work is either awaited with waitFor or captured
 * into a list and run by hand.
 */
package com.i.video.recorder.taskgallery;

import static com.i.video.recorder.Screens.idle;
import static com.i.video.recorder.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.google.android.gms.drive.FolderPickerActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.Screens;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.database.VideoDatabase;
import com.i.video.recorder.taskgallery.adapter.GalleryAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File clipA;
    private File clipB;
    /**
     * Set by open and null before it; tests that build the activity themselves keep their own
     * reference.
     */
    private GalleryActivity gallery;
    private RecyclerView list;

    @Before
    public void saveTwoVideos() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, made under an earlier test's folders.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        // The app's external movies folder; the share test expects its files to map to the
        // fileprovider's "movies" root.
        File movies = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        clipA = write(new File(movies, "clip_a.mp4"), "aaaa");
        // Contents of 4 and 12 bytes give distinct sizes; clip_a's 4 bytes are expected to read
        // "4.0 B".
        clipB = write(new File(movies, "clip_b.mp4"), "bbbbbbbbbbbb");
        VideoDatabase database = new VideoDatabase(context);
        database.open();
        database.insertVideo(clipA.getPath());
        // A row with no file behind it, placed between the two real clips; listing is expected to
        // drop it from the adapter and the database.
        database.insertVideo(new File(movies, "gone.mp4").getPath());
        database.insertVideo(clipB.getPath());
        database.close();
    }

    @After
    public void tearDown() {
        // Releases the Glide instance the thumbnails started, so the next test does not reuse it.
        Glide.tearDown();
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private void open() throws InterruptedException {
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        list = gallery.findViewById(R.id.recyclerView);
        // The listing loads off the main thread; two items, not three, because the row without a
        // file is left out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout();
    }

    private void layout() {
        // The list is not laid out by a window here, so it is measured and laid out at 480 by 800
        // by hand; without this findViewHolderForAdapterPosition returns null.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private View item(int position) {
        // Laid out again on each lookup so holders reflect the latest selection changes.
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        // Selection is read from the check icon's visibility.
        return item(position).findViewById(R.id.imgCheckIcon).getVisibility() == View.VISIBLE;
    }

    private void action(int id) {
        // The mode argument is null and the menu item is fake; the activity must still report the
        // item as handled.
        assertTrue(gallery.onActionItemClicked(null, new RoboMenuItem(id)));
        idle();
    }

    private CharSequence selectionTitle() {
        // The private action mode's title carries the count of selected items as text.
        return ReflectionHelpers.<ActionMode>getField(gallery, "actionMode").getTitle();
    }

    private void selectBoth() {
        // The long click starts selection with item 0; the click then adds item 1, since clicks
        // toggle while selecting.
        assertTrue(item(0).performLongClick());
        item(1).performClick();
        idle();
    }

    @Test
    public void itemsShowTheirVideoAndToggleSelection() throws Exception {
        // Registers a 65000 ms duration for clip_a's data source: 65 seconds, shown as "1:05".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(clipA)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        open();
        View first = item(0);
        assertEquals("clip_a", ((TextView) first.findViewById(R.id.txtFileName)).getText().toString());
        assertEquals("4.0 B", ((TextView) first.findViewById(R.id.txtVideoSize)).getText().toString());
        assertEquals("1:05", ((TextView) first.findViewById(R.id.txtDuration)).getText().toString());
        View thumbnail = first.findViewById(R.id.imgThumbnail);
        // Glide keeps its request either as the view's tag or under its own tag id, depending on
        // the target; either shows a thumbnail load began.
        assertTrue(thumbnail.getTag() instanceof Request
                || thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
        assertFalse(checked(0));

        assertTrue(first.performLongClick());
        assertTrue(checked(0));
        // Only the selected item gets a foreground overlay.
        assertTrue(item(0).getForeground() != null && item(1).getForeground() == null);
        assertEquals("1", selectionTitle());
        item(1).performClick();
        assertTrue(checked(1));
        assertEquals("2", selectionTitle());
        item(0).performClick();
        assertFalse(checked(0));
        assertNull(item(0).getForeground());
        assertEquals("1", selectionTitle());
        // While selecting, clicks toggle items and open no viewer.
        assertNull(Screens.next());

        // Select all acts as a toggle: the first press selects both, the second clears them, and
        // the mode stays open showing "0".
        action(R.id.action_select_all);
        assertTrue(checked(0) && checked(1));
        assertEquals("2", selectionTitle());
        action(R.id.action_select_all);
        assertFalse(checked(0) || checked(1));
        assertEquals("0", selectionTitle());

        // Once the mode is finished, a click opens the video instead of selecting it.
        ReflectionHelpers.<ActionMode>getField(gallery, "actionMode").finish();
        item(1).performClick();
        Intent view = Screens.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue(view.getDataString().endsWith("clip_b.mp4"));
        // A read grant lets the viewer open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void listingPrunesMissingFilesAndWaitsWhileRecording() throws Exception {
        // Busy is set as during recording; after 200 ms the list is still empty and all three rows
        // remain, so no listing or pruning is expected while busy.
        AppSettings.getInstance().setBusy(true);
        GalleryActivity busy = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Thread.sleep(200);
        idle();
        RecyclerView busyList = busy.findViewById(R.id.recyclerView);
        assertEquals(0, busyList.getAdapter().getItemCount());
        assertEquals(3, Screens.savedVideos().size());

        AppSettings.getInstance().setBusy(false);
        SwipeRefreshLayout swipeRefresh = busy.findViewById(R.id.swipeRefresh);
        // Calls the private refresh listener as a pull to refresh would, now that busy is cleared.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefresh, "mListener").onRefresh();
        waitFor(() -> busyList.getAdapter().getItemCount() == 2);
        GalleryAdapter adapter = (GalleryAdapter) busyList.getAdapter();
        // The row with no file is gone from both the adapter and the database, and the remaining
        // paths keep insertion order.
        assertEquals(List.of(clipA.getPath(), clipB.getPath()), List.of(adapter.getItem(0), adapter.getItem(1)));
        assertEquals(List.of(clipA.getPath(), clipB.getPath()), Screens.savedVideos());
    }

    @Test
    public void shareAndTrimTheSelection() throws Exception {
        open();
        assertTrue(item(1).performLongClick());
        // One selected video is shared with ACTION_SEND and a single fileprovider content URI.
        action(R.id.action_share);
        Intent share = Screens.next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://com.i.video.recorder.fileprovider/movies/clip_b.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        selectBoth();
        action(R.id.action_share);
        // Two selected videos come wrapped in a chooser, whose inner intent is
        // ACTION_SEND_MULTIPLE with both URIs.
        Intent several = Screens.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
        assertEquals(2, several.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        assertTrue(item(0).performLongClick());
        action(R.id.action_trim_video);
        Intent trim = Screens.next();
        assertEquals(Intent.ACTION_EDIT, trim.getAction());
        assertTrue(trim.getDataString().endsWith("clip_a.mp4"));
        // Trimming needs a write grant on the shared URI.
        assertTrue((trim.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        selectBoth();
        // Trim accepts exactly one selection; with two, nothing starts and an error dialog is
        // shown.
        action(R.id.action_trim_video);
        assertNull(Screens.next());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Select exactly one video to trim.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void deletingAfterConfirmingRemovesFilesRowsAndItems() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in this list instead of run, so the test chooses whether it
        // runs before or after the dialog buttons are pressed.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        open();
        selectBoth();
        action(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        background.forEach(Runnable::run);
        idle();
        assertTrue(clipA.exists() && clipB.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // Clears the cancelled run's tasks so they are not run a second time.
        background.clear();
        selectBoth();
        action(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        background.forEach(Runnable::run);
        idle();
        assertFalse(clipA.exists() || clipB.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        // After a confirmed delete, files, database rows and list items are all gone.
        assertEquals(List.of(), Screens.savedVideos());
    }

    @Test
    public void uploadPutsTheSelectedFilesIntoTheChosenFolder() throws Exception {
        open();
        selectBoth();
        action(R.id.action_upload);
        // The picker is set up and its result intent is used as the answer it would return.
        Activity picker = Robolectric.buildActivity(FolderPickerActivity.class).setup().get();
        Intent answer = org.robolectric.Shadows.shadowOf(picker).getResultIntent();
        // The test answers with request code 2 and expects the upload to run with the picker's
        // folder.
        gallery.onActivityResult(2, Activity.RESULT_OK, answer);
        waitFor(() -> "Upload done".equals(ShadowToast.getTextOfLatestToast()));
        // Uploaded copies are expected under files/drive with their names and contents unchanged.
        File drive = new File(context.getFilesDir(), "drive");
        assertEquals("aaaa", new String(Files.readAllBytes(new File(drive, "clip_a.mp4").toPath()), StandardCharsets.UTF_8));
        assertEquals("bbbbbbbbbbbb", new String(Files.readAllBytes(new File(drive, "clip_b.mp4").toPath()), StandardCharsets.UTF_8));
    }
}
