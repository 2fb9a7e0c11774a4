/*
 * Draws grouped section headers for a RecyclerView. A SectionCallback gives each adapter position
 * a group id and a title, and a new group starts wherever the id differs from the one at the
 * previous position. getItemOffsets reserves headerHeight of space above each group's first item,
 * and onDraw paints a header band in that space beneath the items. onDrawOver then paints a header
 * for each visible group on top of the items, holding the first one at the top edge until the next
 * group pushes it up. Group id "-1" marks the empty state and gets no space or header.
 */
package cn.melsavio.libraries.temp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.R;

import java.util.List;

import app.util2.DensityUtil;

/**
 * 分组头部的 ItemDecoration，标题与 groupId 由 SectionCallback 提供
 */

public class SectionDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "SectionDecoration";
    /**
     * Indexed by adapter position in getItemOffsets, so it must have an entry for every position
     * that starts a group.
     */
    public List<SectionItem> items;
    public Paint backgroundPaint;
    public TextPaint textPaint;
    public Paint.FontMetrics fontMetrics;
    /**
     * Source of group ids and titles; getGroupId must not return null for any adapter position,
     * because its results are compared with equals.
     */
    public SectionCallback callback;
    public int headerHeight;// 分隔栏的高度
    public int textPadding;// 文字的边距

    public SectionDecoration(List<SectionItem> items, Context context, SectionCallback callback) {
        Resources res = context.getResources();
        this.items = items;
        this.callback = callback;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(res.getColor(R.color.gray220));
        textPaint = new TextPaint();// 这是一个"书写笔";
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dpToPx(14f));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.LEFT);
        fontMetrics = new Paint.FontMetrics();
        // Sizes are converted from dp, so the 30dp header and 10dp padding scale with screen
        // density.
        headerHeight = DensityUtil.dpToPx(30f);
        textPadding = DensityUtil.dpToPx(10f);
    }

    /* 根据 position 与 position - 1 的 groupId 判断是否为分组的第一项（下标0总是）
     */
    public final boolean isGroupStart(int position) {
        if (position == 0) {
            return true;
        }
        // Neighbours are compared with equals; with ids A, A, B, position 2 returns true and
        // position 1 returns false.
        String preGroupId = callback.getGroupId(position - 1);
        String groupId = callback.getGroupId(position);
        return !preGroupId.equals(groupId);
    }

    /**
     * 分组的第一项且标题不为空时，在上方留出 headerHeight 的间距
     * @param outRect
     * @param view   每一个子view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        Log.i(TAG, "getItemOffsets：" + position);
        if(callback.getGroupId(position).equals("-1")){
            return;//空状态时，不设置间距
        }
        // Space is reserved at each group start; the top offset is kept only when the title check
        // below returns early, otherwise execution falls through and it is reset to 0.
        if (position == 0 || isGroupStart(position)) {
            outRect.top = headerHeight;
            if(items.get(position).getTitle()!=""){
                return;
            }
        }
        // Items that do not start a group get no extra top space.
        outRect.top = 0;
    }

    /**
     * 在每组第一项的上方绘制分组头部
     * @param canvas
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // Headers span the parent's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int dataPos = parent.getChildAdapterPosition(child);
            String gid = callback.getGroupId(dataPos);
            // The first child with the empty-state id ends the whole drawing pass, so no later
            // child gets a band.
            if (gid.equals("-1")) {
                return;
            }
            String textLine = callback.getSectionTitle(dataPos).toUpperCase();
            if (textLine == "") {
                canvas.drawRect(left, child.getTop(), right, child.getTop(), backgroundPaint);
                return;
            }
            if (dataPos == 0 || isGroupStart(dataPos)) {//关键绘制header
                // The band fills the gap reserved by getItemOffsets; for example, a child top of
                // 300 px with a 90 px header paints from 210 to 300.
                float headTop = child.getTop() - headerHeight;
                float headBottom = child.getTop();
                canvas.drawRect(left, headTop, right, headBottom, backgroundPaint);
                // The text baseline sits on the band's bottom edge with no left inset, unlike the
                // pinned header in onDrawOver.
                canvas.drawText(textLine, left, headBottom, textPaint);
            }
        }
    }

    /**
     * 仿"钉住头部"
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Item count from State bounds the look-ahead at the next position.
        int dataLen = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Holds the group already handled in this pass. Children are visited in layout order, so
        // consecutive children of one group draw their header only once.
        String previousGroupId = "-1";
        float textLineHeight = textPaint.getTextSize();
        float descent = fontMetrics.descent;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int dataPos = parent.getChildAdapterPosition(child);
            String gid = callback.getGroupId(dataPos);
            if (gid.equals("-1")) {
                previousGroupId = gid;
                continue;
            }
            if (gid.equals(previousGroupId)) {
                continue;// 同一组只绘制一次
            }
            previousGroupId = gid;
            String textLine = callback.getSectionTitle(dataPos).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                continue;
            }
            int viewBottom = child.getBottom();
            // The header's bottom edge follows the child's top but never rises above headerHeight,
            // which keeps the first visible group's header pinned. With a 90 px header, a child
            // top of -40 gives textY 90 and a child top of 250 gives 250.
            float textY = Math.max(headerHeight, child.getTop());
            // 下一项属于另一组时，头部随当前项底部被推上去
            int nextPos = dataPos + 1;
            if (nextPos < dataLen) {
                String gid2 = callback.getGroupId(nextPos);
                // When this child is the last of its group and its bottom has risen above textY,
                // the header follows that bottom. For example, a bottom of 60 with textY 90 draws
                // the band from -30 to 60, so the next group pushes it off the screen.
                if (!gid2.equals(gid) && viewBottom < textY) {
                    textY = viewBottom;
                }
            }
            canvas.drawRect(left, textY - headerHeight, right, textY, backgroundPaint);
            // Text is inset two paddings from the left, with its baseline one padding above the
            // band's bottom.
            canvas.drawText(textLine, left + textPadding * 2, textY - textPadding, textPaint);
        }
    }

    /**
     * One title per adapter position. getItemOffsets reads it, while the drawn titles come from
     * the callback instead.
     */
    public static class SectionItem {

        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public interface SectionCallback {

        // 返回分组头部显示的标题
        String getSectionTitle(int position);

        /**
         * Called for every laid-out child and for the position after it; the result is compared
         * with equals.
         */
        String getGroupId(int position);
    }
}
