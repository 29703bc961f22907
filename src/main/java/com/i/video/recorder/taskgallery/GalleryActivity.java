/*
 * Shows recorded videos from the video database in a two-column grid and runs actions on a
 * multi-selection through a contextual action mode: upload to a Drive folder, share, trim, select
 * all and delete. Each load runs on an io thread, drops database rows whose file or document no
 * longer exists, and stops early when its subscription is disposed. Adapter selection events open
 * the action mode, and closing it clears the selection. Upload connects the GoogleApiClient, lets
 * the user pick a folder, then copies the pending paths into it. Delete runs a DeleteTask that
 * removes rows in the background and removes files and grid items on the main thread.
 */
package com.i.video.recorder.taskgallery;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.DocumentFile;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataChangeSet;
import com.i.video.recorder.BaseActivity;
import com.i.video.recorder.R;
import com.i.video.recorder.customview.GridSpacingDecoration;
import com.i.video.recorder.database.VideoDatabase;
import com.i.video.recorder.taskgallery.adapter.GalleryAdapter;
import com.i.video.recorder.common.AppSettings;
import com.i.video.recorder.utils.UriUtils;
import com.i.video.recorder.utils.VideoFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The activity is its own action-mode callback, Drive connection listener and adapter selection
 * callback, so selection, menu and connection events all come back to the methods below.
 */
public class GalleryActivity extends BaseActivity implements ActionMode.Callback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GalleryAdapter.SelectionCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Set when selection mode opens and cleared in onDestroyActionMode; the menu actions and
     * DeleteTask finish it to leave selection mode.
     */
    private ActionMode actionMode;
    private GalleryAdapter adapter;
    private CompositeDisposable subscriptions;
    private AppSettings settings;
    /**
     * Passed to the adapter with each new data set; when it holds entries after a load, showVideos
     * reopens selection mode, and onSelectionStarted ends it once it is empty.
     */
    private SparseBooleanArray selectedItems;
    private DeleteTask deleteTask;
    /**
     * Written by the dispose hook and read by the load loop on an io thread; once true, the loop
     * stops walking the cursor.
     */
    private boolean loadCancelled;

    private GoogleApiClient driveClient;
    /**
     * Local file paths chosen for upload, rebuilt by uploadSelected and read by uploadToDrive once
     * a folder is known.
     */
    private List<String> pendingPaths;
    /**
     * Folder picked in the Drive dialog, kept so that later uploads on a still-connected client
     * skip the picker.
     */
    private DriveId driveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_gallery);
        // Binding must follow setContentView so that the recycler view and swipe layout exist
        // before setupRecyclerView and setupSwipeRefresh use them.
        ButterKnife.bind(this);
        settings = AppSettings.getInstance();
        subscriptions = new CompositeDisposable();
        selectedItems = new SparseBooleanArray();
        setupRecyclerView();
        setupSwipeRefresh();
    }

    @Override
    protected void onDestroy() {
        // Only disposes the subscriptions that isDisposed() reports as still open.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        // A running delete is cancelled so its loop stops at the next isCancelled check.
        cancelDeleteTask();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that videos recorded or removed while the gallery was hidden
        // show up; refreshVideos skips the load while settings report busy.
        refreshVideos();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.e("GoogleApiClient connect suspended");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.d("GoogleApiClient connect");
        // Every successful connection, including the retry after a resolved error, opens the
        // folder picker instead of reusing a folder chosen earlier.
        requestDriveFolder();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.d("GoogleApiClient connect fail");
        // Request code 0 is ignored by onActivityResult. Code 1 is handled there: on RESULT_OK it
        // calls driveClient.connect() again.
        if (!connectionResult.hasResolution()) {
            GoogleApiAvailability.getInstance().showErrorDialogFragment(this, connectionResult.getErrorCode(), 0);
        } else {
            try {
                connectionResult.startResolutionForResult(this, 1);
            } catch (IntentSender.SendIntentException e) {
                Timber.e("Error start request sign");
            }
        }
    }

    private void requestDriveFolder() {
        // The picker is limited to the Drive folder MIME type, so the result read in
        // onActivityResult under request code 2 carries a folder ID.
        IntentSender intentSender = Drive.DriveApi.newOpenFileActivityBuilder()
                .setMimeType(new String[]{"application/vnd.google-apps.folder"}).build(driveClient);
        try {
            startIntentSenderForResult(intentSender, 2, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Timber.e("Error sender " + e.getLocalizedMessage());
        }
    }

    private void uploadToDrive() {
        // The callable only queues one newDriveContents request per path and returns; the copy and
        // file creation for each path run later in that request's result callback.
        if (!pendingPaths.isEmpty()) {
            subscriptions.add(Observable.fromCallable(() -> {
                for (final String path : pendingPaths) {
                    Drive.DriveApi.newDriveContents(driveClient).setResultCallback(contentsResult -> {
                        if (!contentsResult.getStatus().isSuccess()) {
                            Timber.e("Error create new file content");
                            return;
                        }
                        DriveFolder folder = driveId.asDriveFolder();
                        DriveContents contents = contentsResult.getDriveContents();
                        File transferPath = new File(path);
                        // Copies the local file into the new contents 1 KB at a time, and
                        // try-with-resources closes both streams; the Drive title is the local
                        // file name, so clip.mp4 in any folder gets the title clip.mp4.
                        try (FileInputStream inputStream = new FileInputStream(transferPath);
                             OutputStream outputStream = contents.getOutputStream()) {
                            Timber.d("Write file to drive");
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }

                            MetadataChangeSet metaData = new MetadataChangeSet.Builder().setTitle(transferPath.getName()).build();
                            folder.createFile(driveClient, metaData, contents).setResultCallback(fileResult -> {
                                if (fileResult.getStatus().isSuccess()) {
                                    Timber.d("Insert file  success");
                                } else {
                                    Timber.e("Insert file error");
                                }
                            });
                        } catch (IOException e) {
                            // A file that can't be read is only logged; the other paths have their
                            // own callbacks and still go on.
                            e.printStackTrace();
                        }
                    });
                }
                return true;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Toast.makeText(getApplicationContext(), getString(R.string.done_upload), Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    private void connectDrive() {
        // The client is built once and then reused, so its callbacks stay registered to this
        // activity.
        if (driveClient == null) {
            driveClient = new GoogleApiClient.Builder(GalleryActivity.this)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_FILE)
                    .addScope(Drive.SCOPE_APPFOLDER)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // When not connected, connect() is called and the flow goes on in onConnected. Otherwise the folder
        // from the last pick is reused without asking again.
        if (!driveClient.isConnected()) {
            driveClient.connect();
        } else {
            if (driveId == null) {
                requestDriveFolder();
            } else {
                uploadToDrive();
            }
        }
    }

    /**
     * cancel(true) also interrupts the background thread; deleteFiles checks isCancelled before
     * each item.
     */
    private void cancelDeleteTask() {
        if (deleteTask != null && !deleteTask.isCancelled()) {
            deleteTask.cancel(true);
        }
    }

    /**
     * Strings from the external storage documents provider are content URIs and become
     * single-document files; any other string is treated as a file system path.
     */
    private DocumentFile getDocumentFile(String url) {
        if (url.contains("content://com.android.externalstorage.documents")) {
            return DocumentFile.fromSingleUri(getApplicationContext(), Uri.parse(url));
        } else {
            return DocumentFile.fromFile(new File(url));
        }
    }

    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // A pull to refresh first ends any selection, which clears the adapter's selection through
        // onDestroyActionMode, so positions from the old list are not kept.
        swipeRefresh.setOnRefreshListener(() -> {
            if (actionMode != null) {
                actionMode.finish();
            }
            refreshVideos();
        });
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes don't resize it, so item removals
        // don't trigger a full relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.indicator_margin)));
        // The adapter gets the application context and this activity as its SelectionCallback.
        adapter = new GalleryAdapter(getApplicationContext(), this);
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteConfirmation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
        alertDialog.setTitle(R.string.delete_video_title)
                .setMessage(R.string.delete_video_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A new task is made on each confirm because an AsyncTask can execute only
                    // once; deleteTask keeps the latest one for cancelDeleteTask.
                    deleteTask = new DeleteTask(this);
                    deleteTask.execute();
                }).setNegativeButton(R.string.cancel, (dialog, which) -> actionMode.finish());
        alertDialog.show();
    }

    private void trimSelectedVideo() {
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        // Trimming works on exactly one video; with zero or several selected, an error dialog is
        // shown and selection mode stays open.
        if (selectedPositions.size() == 1) {
            // With one entry, size() - 1 is index 0.
            int selectPos = selectedPositions.get(selectedPositions.size() - 1);
            startActivity(VideoFileUtils.createTrimIntent(getApplication(), adapter.getItem(selectPos)));
            actionMode.finish();
        } else {
            new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle).setTitle(R.string.error_title)
                    .setMessage(R.string.trim_video_message)
                    .setNegativeButton(getString(R.string.ok_title), null)
                    .show();
        }
    }

    private void uploadSelected() {
        // The list is reused across uploads and cleared first, so only the current selection is
        // uploaded.
        if (pendingPaths == null) {
            pendingPaths = new ArrayList<>();
        } else {
            pendingPaths.clear();
        }

        List<Integer> selectedPositions = adapter.getSelectedPositions();
        for (int idx = selectedPositions.size() - 1; idx >= 0; idx--) {
            int position = selectedPositions.get(idx);
            String path = adapter.getItem(position);
            // Document-provider URIs are turned into file paths, since uploadToDrive opens each
            // path with FileInputStream.
            if (path.contains("content://com.android.externalstorage.documents")) {
                path = UriUtils.getPath(this , Uri.parse(path));
            }
            pendingPaths.add(path);
        }
        // Finishing before connecting clears the selection, but the paths are already copied into
        // pendingPaths.
        actionMode.finish();
        connectDrive();
    }

    private void shareSelected() {
        List<Integer> selectedPositions = adapter.getSelectedPositions();
        ArrayList<Uri> selectedUris = new ArrayList<>();
        for (int idx = selectedPositions.size() - 1; idx >= 0; idx--) {
            int selectPos = selectedPositions.get(idx);
            // Entries for which exists() is false are left out. No match shares nothing, one match uses
            // a single share intent, and several go to shareVideos.
            if (getDocumentFile(adapter.getItem(selectPos)).exists()) {
                selectedUris.add(VideoFileUtils.getContentUri(this, adapter.getItem(selectPos)));
            }
        }
        if (selectedUris.size() > 0) {
            if (selectedUris.size() > 1) {
                VideoFileUtils.shareVideos(this, selectedUris);
            } else {
                startActivity(VideoFileUtils.createShareIntent(selectedUris.get(0)));
            }
        }
        actionMode.finish();
    }

    private void selectAll() {
        // The title shows the count after the toggle, for example "5" when all five videos end up
        // selected.
        adapter.toggleSelectAll();
        actionMode.setTitle(String.valueOf(adapter.getSelectedCount()));
    }

    private void loadVideos() {
        // Reset before each load, so a flag left over from an earlier disposed load doesn't stop
        // this one at once.
        loadCancelled = false;
        swipeRefresh.post(() -> swipeRefresh.setRefreshing(true));
        DisposableObserver<List<String>> observer = new DisposableObserver<List<String>>() {
            @Override
            public void onComplete() {
                swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
                dispose();
            }

            @Override
            public void onNext(List<String> videos) {
                showVideos(videos);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
                Timber.e("Error get videos -> " + e.getLocalizedMessage());
            }

            void showVideos(List<String> videos) {
                // An empty result empties the list too, so videos removed elsewhere drop out.
                adapter.setData(videos, selectedItems);
                if (!videos.isEmpty()) {
                    // A non-empty selectedItems carried into the new data reopens selection mode,
                    // with its count as the title.
                    if (selectedItems != null && selectedItems.size() != 0) {
                        adapter.setSelectionMode(true);
                        actionMode = GalleryActivity.this.startSupportActionMode(GalleryActivity.this);
                        actionMode.setTitle(String.valueOf(adapter.getSelectedCount()));
                    }
                }
            }
        };
        // Opens its own database handle on an io thread, walks every row of queryVideos and keeps
        // only the paths whose file or document still exists.
        Observable.fromCallable(() -> {
            List<String> videos = new ArrayList<>();
            VideoDatabase videoDatabase = new VideoDatabase(getApplicationContext());
            videoDatabase.open();
            Cursor cursor = videoDatabase.queryVideos();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The path column is looked up by name once, before the loop.
                    int idxPath = cursor.getColumnIndex("video_link");
                    do {
                        // Stopping here leaves the remaining rows unchecked, and the disposed
                        // observer gets no result.
                        if (loadCancelled) {
                            break;
                        }
                        String path = cursor.getString(idxPath);
                        if (path.contains("content://com.android.externalstorage.documents")) {
                            DocumentFile documentFile = DocumentFile.fromSingleUri(getApplicationContext(), Uri.parse(path));
                            if (documentFile.exists()) {
                                videos.add(path);
                            } else {
                                // A missing target has its row deleted while the cursor is still
                                // open, so it is not listed on later loads either.
                                videoDatabase.deleteVideo(path);
                            }
                        } else {
                            if (new File(path).exists()) {
                                videos.add(path);
                            } else {
                                videoDatabase.deleteVideo(path);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            videoDatabase.close();
            return videos;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    loadCancelled = true;
                })
                .subscribe(observer);
        // The observer itself is held so that onDestroy can dispose a load that has not finished.
        subscriptions.add(observer);
    }

    public void refreshVideos() {
        // While settings report busy, no load starts, and a pull-to-refresh spinner that is
        // already running is stopped so it does not stay on.
        if (settings.isBusy()) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.post(() -> swipeRefresh.setRefreshing(false));
            }
        } else {
            loadVideos();
        }
    }

    @Override
    public void onSelectionStarted() {
        // The first selection opens the action mode and sets its title; later calls end selection
        // mode once selectedItems is empty.
        if (actionMode == null) {
            actionMode = startSupportActionMode(this);
            onSelectionChanged();
        } else {
            // -- No selected items left
            if (selectedItems.size() == 0) {
                actionMode.finish();
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        if (actionMode != null) {
            // For example, the title becomes "3" after a third video is picked.
            actionMode.setTitle(String.valueOf(adapter.getSelectedCount()));
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_contextual, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false because the menu inflated in onCreateActionMode needs no changes.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Each handled action returns true to mark the click consumed; unknown items fall through
        // to false.
        switch (item.getItemId()) {
            case R.id.action_upload:
                uploadSelected();
                return true;
            case R.id.action_share:
                shareSelected();
                return true;
            case R.id.action_trim_video:
                trimSelectedVideo();
                return true;
            case R.id.action_select_all:
                selectAll();
                return true;
            case R.id.action_delete:
                showDeleteConfirmation();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Every way out of selection mode ends here, so clearing actionMode, the selection and the
        // selection flag in one place keeps them in step.
        actionMode = null;
        adapter.clearSelection();
        adapter.setSelectionMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 retries driveClient.connect(). Code 2 needs RESULT_OK, data, and the extra; any one of
        // them missing drops the upload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            driveClient.connect();
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                driveId = data.getParcelableExtra("response_drive_id");
                if (driveId != null && !pendingPaths.isEmpty()) {
                    uploadToDrive();
                }
            }
        }
    }

    /**
     * Static, with a weak reference, so the task does not hold the activity strongly; the progress
     * values it publishes are the adapter positions of deleted rows.
     */
    private static class DeleteTask extends AsyncTask<Void, Integer, Void> {

        private WeakReference<GalleryActivity> activityRef;
        private ProgressDialog progressDialog;

        DeleteTask(GalleryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setTitle(activityRef.get().getString(R.string.delete_video_title));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The maximum is the selection size, and each published item adds one in
            // updateProgress; for example, 4 selected and all deleted gives 4 of 4.
            progressDialog.setMax(activityRef.get().adapter.getSelectedPositions().size());
            progressDialog.setCancelable(false);
            // The cancel button cancels with interruption, and onCancelled then runs instead of
            // onPostExecute and dismisses this dialog.
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, activityRef.get().getString(R.string.cancel_title), (dialog, which) -> cancel(true));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return deleteFiles(params);
        }

        /**
         * Removes the video file itself; it is called from updateProgress on the main thread after
         * the row is gone.
         */
        private void removeFile(String videoPath) {
            VideoFileUtils.removeVideo(activityRef.get().getApplicationContext(), videoPath);
        }

        /**
         * Walks the selected positions from the last to the first, deletes the database row only
         * when the document exists and is writable, then publishes that position; other items are
         * skipped without progress.
         */
        Void deleteFiles(Void... params) {
            if (activityRef.get() != null) {
                VideoDatabase videoDatabase = new VideoDatabase(activityRef.get());
                videoDatabase.open();
                List<Integer> selectedPositions = activityRef.get().adapter.getSelectedPositions();
                for (int idx = selectedPositions.size() - 1; idx >= 0; idx--) {
                    // Checked before each item, so a cancel lets the current item finish but stops
                    // the next one.
                    if (isCancelled()) {
                        break;
                    }
                    int position = selectedPositions.get(idx);
                    String path = activityRef.get().adapter.getItem(position);
                    DocumentFile documentFile = activityRef.get().getDocumentFile(path);
                    if (documentFile.exists() && documentFile.canWrite()) {
                        Timber.d("Delete via DocumentFile");
                        // The return value is the removed row count; zero only skips the log, and
                        // progress is published either way.
                        int removed = videoDatabase.deleteVideo(activityRef.get().adapter.getItem(position));
                        if (removed != 0) {
                            Timber.d("Remove file in database success");
                        }
                        publishProgress(position);
                    }
                }
                // Also reached after a break, so the database is closed on cancel too.
                videoDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishDelete(aVoid);
        }

        void finishDelete(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Closing the action mode clears the adapter's selection through onDestroyActionMode.
            activityRef.get().actionMode.finish();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        void updateProgress(Integer... values) {
            super.onProgressUpdate(values);
            if (activityRef.get() != null) {
                progressDialog.incrementProgressBy(1);
                // values[0] is the adapter position published by deleteFiles.
                int position = values[0];
                String videoPath = activityRef.get().adapter.getItem(position);
                // Content URIs are converted to file paths before removeFile deletes the video.
                if (videoPath.contains("content://com.android.externalstorage.documents")) {
                    videoPath = UriUtils.getPath(activityRef.get().getApplicationContext(), Uri.parse(videoPath));
                }
                removeFile(videoPath);
                // The data entry is removed before notifyItemRemoved is called with the same position.
                activityRef.get().adapter.removeItem(position);
                activityRef.get().adapter.notifyItemRemoved(position);
            }
        }

        @Override
        protected void onCancelled() {
            // Items handled before the cancel are not restored; the action mode is finished only
            // while the activity is still reachable.
            super.onCancelled();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (activityRef.get() != null) {
                activityRef.get().actionMode.finish();
            }
        }
    }
}
