/*
 * Spaces the cells of a grid and paints dividers into that space. getItemOffsets splits
 * verticalSize so every column loses the same width, and gives rows gaps of horizontalSize. onDraw
 * paints the horizontal drawable under each visible child and the vertical one to its right. All
 * settings come from the Builder and are fixed once built.
 */
package com.obrodor.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the rows and columns of a grid, made with a builder:
 * newBuilder().spanCount(3).horizontalDivider(drawable, size, includeEdge).verticalDivider(...).build().
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final Drawable horizontalDivider;
    private final int horizontalSize;
    private final boolean horizontalEdge;
    private final Drawable verticalDivider;
    private final int verticalSize;
    private final boolean verticalEdge;

    private GridItemDecoration(Builder builder) {
        spanCount = builder.spanCount;
        horizontalDivider = builder.horizontalDivider;
        horizontalSize = builder.horizontalSize;
        horizontalEdge = builder.horizontalEdge;
        verticalDivider = builder.verticalDivider;
        verticalSize = builder.verticalSize;
        verticalEdge = builder.verticalEdge;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Taking the column from the adapter position assumes every cell spans exactly one column.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (verticalEdge) {
            // With edges, each column gets verticalSize in total. Size 30 over 3 columns gives
            // left/right of 30/10, 20/20 and 10/30, so outer edges and inner gaps are all 30.
            outRect.left = verticalSize - column * verticalSize / spanCount;
            outRect.right = (column + 1) * verticalSize / spanCount;
        } else {
            // Without edges, each column gets verticalSize minus its share. Size 30 over 3 columns
            // gives 0/20, 10/10 and 20/0, so outer edges are 0 and inner gaps are 30.
            outRect.left = column * verticalSize / spanCount;
            outRect.right = verticalSize - (column + 1) * verticalSize / spanCount;
        }
        // With edges, the first row gets a top gap and every row a bottom gap. Without edges, each
        // row but the first gets a top gap, leaving nothing above the first row or below the last.
        if (horizontalEdge ? position < spanCount : position >= spanCount) {
            outRect.top = horizontalSize;
        }
        if (horizontalEdge) {
            outRect.bottom = horizontalSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bounds follow each child, not the offsets, so a divider goes below and right of every
        // visible child whatever the edge flags. ItemDecoration.onDraw runs before the children
        // are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontalDivider != null) {
                horizontalDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontalSize);
                horizontalDivider.draw(c);
            }
            if (verticalDivider != null) {
                verticalDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + verticalSize, child.getBottom());
                verticalDivider.draw(c);
            }
        }
    }

    public static class Builder {
        /**
         * One column unless spanCount is called. A null divider drawable still reserves its size
         * in getItemOffsets.
         */
        private int spanCount = 1;
        private Drawable horizontalDivider;
        private int horizontalSize;
        private boolean horizontalEdge;
        private Drawable verticalDivider;
        private int verticalSize;
        private boolean verticalEdge;

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * Size and includeEdge drive getItemOffsets; the drawable is used only by onDraw.
         */
        public Builder horizontalDivider(Drawable divider, int size, boolean includeEdge) {
            horizontalDivider = divider;
            horizontalSize = size;
            horizontalEdge = includeEdge;
            return this;
        }

        public Builder verticalDivider(Drawable divider, int size, boolean includeEdge) {
            verticalDivider = divider;
            verticalSize = size;
            verticalEdge = includeEdge;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
