/*
 * Gives ViewPager pages an overlapping-card look. Each page is scaled around its centre, pulled
 * back over the current page, then shifted sideways by an offset that grows with distance, faded,
 * and hidden from three positions away. Any PageItem in pageItems holding this page then receives
 * the new position.
 */
package cn.melsavio.libraries.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.util2.DensityUtil;

/**
 * 重叠卡片效果
 */

public class LayerPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.75f;
    public List<PageItem> pageItems;
    public final int stackOffset = DensityUtil.dpToPx(13f);
    @Override
    public void transformPage(View page, float position) {
        float absPosition = Math.abs(position);
        float width = (float) page.getWidth();

        page.setPivotY(page.getHeight() * .5F);
        page.setPivotX(width * .5F);

        // Scale falls linearly with distance: position 0 gives 0.75 and position 1 gives 6/7 ×
        // 0.75 ≈ 0.64.
        page.setScaleY((7 - absPosition) / 7 * MIN_SCALE);
        page.setScaleX((7 - absPosition) / 7 * MIN_SCALE);

        float translationX = width * position;


        // Quadratic stacking step: absPosition 1 gives 7 and 2 gives 13, so each further card
        // moves out by less than the one before.
        double op = 7.5 * absPosition - 0.5 * Math.pow(absPosition, 2);

        translationX -= (float) ((position < 0 ? -1 : 1) * op * MIN_SCALE * stackOffset);
        // Negating width × position cancels the pager's own side-by-side placement, so pages pile
        // up in the centre and only the scaled stacking offset separates them.
        page.setTranslationX(-translationX);
        page.setVisibility((absPosition >= 3) ? View.INVISIBLE : View.VISIBLE);
        // At absPosition 2.5 this gives alpha 0.5.
        page.setAlpha(Math.abs(3 - absPosition));

        // Items are matched by view identity, and pageItems may be left null.
        if (pageItems != null) {
            for (PageItem item : pageItems){
                if (item.getView() == page){
                    item.setPosition(position);
                }
            }
        }
    }

    public static class PageItem {
        public float position;

        public View view;

        public PageItem(View view) {
            this.view = view;
        }

        public float getPosition() {
            return position;
        }

        public View getView() {
            return view;
        }

        public void setPosition(float position) {
            this.position = position;
        }

        public void setView(View view) {
            this.view = view;
        }

    }
}
