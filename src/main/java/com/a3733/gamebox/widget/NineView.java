/*
 * setAdapter rebuilds the children: one view for each item up to maxSize, loaded through the
 * shared static loader. onMeasure and onLayout both use cellSize and singleFill, so mode, spacing
 * and child count must not change between a measure and its layout. Changing maxSize or mode takes
 * effect only after the next setAdapter or layout.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import java.util.ArrayList;

/**
 * Grid of up to maxSize thumbnails, three to a row, from a NineImageInfoHolder. In fill mode (0) a
 * single image takes the whole row; in grid mode (1) every image takes one cell. A tap hands the
 * index to the holder.
 */
public class NineView extends ViewGroup {

    /**
     * Loads one thumbnail into its cell.
     */
    public interface Loader {
        void loadImage(Context context, ImageView imageView, String url);

        Bitmap loadBitmap(String url);
    }

    public static final int MODE_FILL = 0;
    public static final int MODE_GRID = 1;
    private static final int COLUMNS = 3;

    /**
     * Static, so every NineView in the process shares this one loader.
     */
    private static Loader loader = new NineImageLoader();

    private NineImageInfoHolder adapter;
    /**
     * Read only in setAdapter, so a change applies to the next adapter set.
     */
    private int maxSize = 9;
    /**
     * Pixels between cells, both across and down; 0 by default.
     */
    private int gridSpacing;
    private int mode = MODE_FILL;

    public NineView(Context context) {
        super(context);
    }

    public NineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    /**
     * Any value other than MODE_FILL acts as grid, because only singleFill looks at the mode.
     */
    public void setModeFillOrGrid(int mode) {
        this.mode = mode;
    }

    public void setAdapter(NineImageInfoHolder adapter) {
        this.adapter = adapter;
        removeAllViews();
        // A null adapter or null list leaves no children, and onMeasure then gives a height of 0.
        ArrayList<PhotoItem> items = adapter == null ? null : adapter.getImageInfo();
        if (items == null) {
            requestLayout();
            return;
        }
        // Example: 12 items with maxSize 9 make 9 cells.
        int count = Math.min(items.size(), maxSize);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.createImageView(getContext());
            // The index is captured per cell, but the list is fetched again from the adapter at
            // tap time.
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, v, index, adapter.getImageInfo()));
            addView(imageView);
            // The thumbnail URL is preferred over the full image URL. If both are null, the cell
            // stays blank but can still be tapped.
            String url = items.get(i).getThumbUrl();
            if (url == null) {
                url = items.get(i).getImgUrl();
            }
            if (url != null) {
                loader.loadImage(getContext(), imageView, url);
            }
        }
        requestLayout();
    }

    private boolean singleFill() {
        return mode == MODE_FILL && getChildCount() == 1;
    }

    private int cellSize(int width) {
        // Example: width 320 and spacing 10 give (320 − 20) / 3 = 100. The result is clamped to 0
        // when the spacing uses up the whole width.
        return Math.max(0, (width - gridSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int height;
        if (singleFill()) {
            // A lone image in fill mode spans the full width and is two cells tall: a width of 320
            // with spacing 10 gives 200.
            int cell = cellSize(width) * 2;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            height = cell;
        } else {
            int cell = cellSize(width);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Rounds up. Example: 4 images give 2 rows, so height = 2 × 100 + 1 × 10 = 210.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * gridSpacing;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (singleFill()) {
            View child = getChildAt(0);
            // Uses the child's measured size from onMeasure, not the current bounds.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            return;
        }
        // Recomputed from the laid-out width, which matches the measured one when the parent gives
        // this view its measured width.
        int cell = cellSize(r - l);
        for (int i = 0; i < count; i++) {
            // Example: index 4 falls in column 1, row 1, so with cell 100 and spacing 10 it sits
            // at left 110, top 110.
            int left = (i % COLUMNS) * (cell + gridSpacing);
            int top = (i / COLUMNS) * (cell + gridSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
