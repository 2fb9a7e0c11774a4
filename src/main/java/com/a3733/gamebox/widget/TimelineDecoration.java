/*
 * Draws a vertical timeline beneath a RecyclerView's rows. For each visible child with view type
 * 0, it draws a dot centered vertically at xOffset, plus line segments from the row's top down to
 * the dot and from the dot down to the row's bottom. The top segment is skipped for the first
 * visible child and after a type -1 neighbour; the bottom segment is skipped for the last child
 * and before a type -2 neighbour. The setters convert dp to pixels and return this so they can be
 * chained.
 */
package com.a3733.gamebox.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DensityUtil;
public class TimelineDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;
    public float xOffset;
    public float radius;
    public float space;

    /**
     * Defaults are a 10dp offset, a 4dp radius and no gap; the paint stays black until setColor is
     * called.
     */
    public TimelineDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xOffset = DensityUtil.dpToPx(10);
        radius = DensityUtil.dpToPx(4);
        space = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            // getChildAt returns null outside 0..count-1, which happens at both ends, and the
            // neighbour type then stays 0.
            View next = parent.getChildAt(i + 1);
            View front = parent.getChildAt(i - 1);

            boolean isLabel = parent.getChildViewHolder(view).getItemViewType() == 0;

            int nextViewType = 0;
            if (next != null) {
                nextViewType = parent.getChildViewHolder(next).getItemViewType();
            }

            int frontViewType = 0;
            if (front != null) {
                frontViewType = parent.getChildViewHolder(front).getItemViewType();
            }

            if (isLabel) { // 标签
                float cy = (view.getBottom() + view.getTop()) / 2f;

                if (i != 0 && frontViewType != -1) { // 画顶部线
                    c.drawLine(xOffset, view.getTop(), xOffset, cy - radius - space, paint);
                }
                // Compares against count - 1 so that no line runs below the last laid-out child.
                if (i != count - 1 && nextViewType != -2) { // 画底部线
                    c.drawLine(xOffset, cy + radius + space, xOffset, view.getBottom(), paint);
                }

                c.drawCircle(xOffset, cy, radius, paint); // 画圆
            }
        }
    }

    public TimelineDecoration setColor(int color) {
        paint.setColor(color);
        return this;
    }

    /**
     * Takes dp, as setSpace and setXOffset also do.
     */
    public TimelineDecoration setRadius(float radius) {
        this.radius = DensityUtil.dpToPx(radius);
        return this;
    }

    public TimelineDecoration setSpace(float space) {
        this.space = DensityUtil.dpToPx(space);
        return this;
    }

    public TimelineDecoration setXOffset(float xOffset) {
        this.xOffset = DensityUtil.dpToPx(xOffset);
        return this;
    }
}
