/*
 * Feeds a RecyclerView with one row per video path or content URI string, showing thumbnail, name
 * without extension, size and duration, and tracks a multi-selection. The caller passes the list
 * and a SparseBooleanArray through setData, and the adapter edits that same array, so the caller
 * sees each selection change. A long press enters selection mode and reports onSelectionStarted;
 * later clicks toggle rows and report onSelectionChanged, while clicks outside selection mode open
 * the file. setData has to run before any selection call, since selectedPositions starts null.
 */
package com.i.video.recorder.taskgallery.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.provider.DocumentFile;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.i.video.recorder.R;
import com.i.video.recorder.util.CheckOverlay;
import com.i.video.recorder.util.FormatUtils;
import com.i.video.recorder.utils.VideoFileUtils;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private Context context;
    private List<String> paths;

    /**
     * Holds true only for selected positions; unselected ones are deleted rather than set false,
     * so size() is the selected count.
     */
    private SparseBooleanArray selectedPositions;
    /**
     * Set by a long press or by setSelectionMode; while true, a plain click toggles selection
     * instead of opening the video.
     */
    private boolean selectionMode;

    private SelectionCallback listener;
    // Whether the next toggleSelectAll() selects every item (true) or clears the selection (false)
    private boolean selectAll = true;

    public interface SelectionCallback {
        void onSelectionStarted();

        void onSelectionChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgThumbnail)
        ImageView imgThumbnail;

        @BindView(R.id.imgCheckIcon)
        ImageView imgCheckIcon;

        @BindView(R.id.txtFileName)
        TextView txtFileName;

        @BindView(R.id.txtDuration)
        TextView txtDuration;

        @BindView(R.id.txtVideoSize)
        TextView txtVideoSize;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // getAdapterPosition gives the row's position in paths at click time, not the one it
            // was bound with.
            view.setOnClickListener(v -> {
                if (selectionMode) toggleSelection();
                else
                    context.startActivity(VideoFileUtils.getOpenIntent(context, paths.get(getAdapterPosition())));
            });

            view.setOnLongClickListener(v -> {
                // The callback fires only for a long press that starts a selection; a long press
                // while rows are selected just toggles that row.
                if (selectedPositions.size() == 0 && !selectionMode) listener.onSelectionStarted();
                selectionMode = true;
                toggleSelection();
                return true;
            });
        }

        private void toggleSelection() {
            int position = getAdapterPosition();
            // Deleting instead of putting false keeps size() and keyAt() limited to selected rows,
            // which getSelectedCount and getSelectedPositions read. Example: selecting row 2 and
            // pressing it again leaves size() at 0.
            if (selectedPositions.get(position)) selectedPositions.delete(position);
            else selectedPositions.put(position, true);
            listener.onSelectionChanged();
            GalleryAdapter.this.notifyItemChanged(position);
        }
    }

    public GalleryAdapter(Context context, SelectionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The duration is set only when a Uri is found. Any failure is caught and logged, and the text
     * view is left as it was: the retriever cannot open the source, the duration is missing, or it
     * is not a number. The retriever is released either way.
     */
    private void setVideoDuration(TextView txtDuration, String path) {
        Uri uri = VideoFileUtils.getUri(context, path);
        if (uri != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, uri);
                    // The duration metadata is a string of milliseconds; a null value makes
                    // parseLong throw, which the outer catch logs.
                    txtDuration.setText(FormatUtils.formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
                } finally {
                    retriever.release();
                }
            }catch (Exception e){
                Timber.e("setVideoDuration: Error getDuration");
            }
        }
    }

    private void showCheck(GalleryAdapter.ViewHolder holder) {
        holder.imgCheckIcon.setVisibility(View.VISIBLE);
        CheckOverlay.markSelected(holder.imgThumbnail.getRootView());
    }

    private void hideCheck(GalleryAdapter.ViewHolder holder) {
        holder.imgCheckIcon.setVisibility(View.GONE);
        CheckOverlay.markUnselected(holder.imgThumbnail.getRootView());
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so no row is bound before then.
        return paths != null ? paths.size() : 0;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new GalleryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        String item = paths.get(position);
        DocumentFile documentFile;

        // Entries from the external storage document provider are content URIs, the rest are file paths
        if(item.contains("content://com.android.externalstorage.documents")){
            documentFile = DocumentFile.fromSingleUri(context, Uri.parse(item));


        }else{
            documentFile = DocumentFile.fromFile(new File(paths.get(position)));

        }

        // Glide loads the raw string as given, whether it is a file path or a content URI.
        if (documentFile.exists()) {
            Glide.with(context).load(item).into(holder.imgThumbnail);
            // Drop the last four characters (the file extension)
            holder.txtFileName.setText(documentFile.getName().substring(0, documentFile.getName().length() - 4));
            holder.txtVideoSize.setText(FormatUtils.formatSize(documentFile.length()));
            setVideoDuration(holder.txtDuration, item);
        }

        // The check is set both ways on every bind because holders are reused for other positions.
        if (selectedPositions.get(position)) showCheck(holder);
        else hideCheck(holder);
    }

    /**
     * Both references are stored as passed, so later selection edits change the caller's array.
     */
    public void setData(List<String> data, SparseBooleanArray selectedPositions) {
        paths = data;
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void toggleSelectAll() {
        // Example with 5 items: the first call puts 0 to 4, the next clears all, as selectAll
        // flips after each call.
        if (selectAll) {
            final int n = getItemCount();
            for (int i = 0; i < n; i++) {
                selectedPositions.put(i, true);
            }
        } else {
            selectedPositions.clear();
        }
        notifyDataSetChanged();
        selectAll = !selectAll;
    }

    public void clearSelection() {
        // Keys are read before clear() because they say which rows to refresh; the rows rebind
        // after the clear, so they show no check.
        final int n = selectedPositions.size();
        for (int i = 0; i < n; i++) {
            notifyItemChanged(selectedPositions.keyAt(i));
        }
        selectedPositions.clear();
        // Resetting selectAll makes the next toggleSelectAll select every item again.
        selectAll = true;
    }

    public String getItem(int pos) {
        return paths != null ? paths.get(pos) : null;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public void removeItem(int pos) {
        // Out-of-range positions and a null list are ignored, and the method sends no change
        // notification itself.
        if (paths != null && pos >= 0 && pos < paths.size()) {
            paths.remove(pos);
        }
    }

    public List<Integer> getSelectedPositions() {
        // SparseBooleanArray keeps keys in ascending order, so selecting 4 then 1 returns [1, 4].
        List<Integer> positions = new ArrayList<>(selectedPositions.size());
        final int n = selectedPositions.size();
        for (int i = 0; i < n; i++) {
            positions.add(selectedPositions.keyAt(i));
        }
        return positions;
    }
}
