/*
 * Builds one child view per adapter position and arranges the visible children in rows from left
 * to right, starting a new row when the next child would pass the right padding edge. onMeasure
 * and onLayout walk the children with the same wrap rule. The first pass counts rows to get the
 * height and the widest row. The second places each child at its measured size, so the two passes
 * must stay in step or children land outside the measured height.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tag views out left to right, wrapping to a new row when one does not fit. The tags
 * come from a TagAdapter: one view per position, in order.
 */
public class TagGroup extends ViewGroup {
    /**
     * Gaps in pixels between tags in a row and between rows. Writing these public fields takes
     * effect only at the next measure and layout, which nothing here requests.
     */
    public int horizontalSpacing;
    public int verticalSpacing;
    public TagAdapter<?> tagAdapter;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp turned into pixels for this screen's density and truncated by the cast, so at
        // density 2.0 both gaps are 16 px and at 1.5 they are 12 px.
        horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        verticalSpacing = horizontalSpacing;
    }

    public <T> void setTagAdapter(TagAdapter<T> adapter) {
        this.tagAdapter = adapter;
        // Existing children are removed first, so a second adapter replaces the tags instead of
        // adding to them; a null adapter leaves the group empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem answers null unless the adapter overrides it, so getView may be handed a
            // null tag. A null view skips that position, after which child indexes no longer match
            // adapter positions.
            View view = adapter.getView(adapter.getItem(i), i);
            if (view != null) {
                addView(view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit the wrap test below is off, and every child stays in one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Wrap test, with maxWidth 300, 16 px spacing and tags 120 px wide: the first ends at
            // x = 136, the second fits (136 + 120 = 256) and moves x to 272, and the third would
            // end at 392, so it starts a row. The x > 0 check keeps a tag wider than the row alone
            // on its own row, instead of leaving an empty row before it.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            // x already includes the gap after this child, so that gap is taken off before
            // comparing with the widest row.
            widest = Math.max(widest, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row has no gap under it, so only its height is added.
        height += rowHeight;
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        // An exact width is kept as given; an upper bound shrinks to the widest row plus padding,
        // so two short tags make a group no wider than they are.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = Math.min(width, widest + getPaddingLeft() + getPaddingRight());
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, shifted by the left padding, so a row's first child
            // never wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Supplies the tags: how many there are and the view for each position.
     */
    public abstract static class TagAdapter<T> {
        public abstract int getCount();

        public abstract View getView(T tag, int position);

        public T getItem(int position) {
            return null;
        }
    }
}
