/*
 * Item decoration that insets each item by the same spacing on all four sides, so neighbouring
 * items sit twice that far apart: a spacing of 8 gives 16 between cells and 8 at the edges.
 */
package com.i.video.recorder.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given spacing around every item of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
