/*
 * An action provider whose action view is a FrameLayout holding one white 14sp TextView that reads
 * "菜单", with 10dp vertical and 20dp horizontal padding. The setters restyle that TextView or pad
 * the container. onCreateActionView returns the same container instance every time, so changes
 * made through this object reach the view that is shown.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ActionProvider;

import app.util2.DensityUtil;

public class TextActionProvider extends ActionProvider {

    public FrameLayout container;
    public TextView textView;

    public TextActionProvider(Context context) {
        super(context);
        int padding = DensityUtil.dpToPx(10f);

        container = new FrameLayout(context);

        textView = new TextView(context);
        textView.setText("菜单");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        // Integer division sets the icon gap to a third of the padding, so 30px of padding gives a
        // 10px gap.
        textView.setCompoundDrawablePadding(padding / 3);
        container.addView(textView);
    }

    @Override
    public View onCreateActionView() {
        return container;
    }

    public void setBackgroundResource(@DrawableRes int resId) {
        textView.setBackgroundResource(resId);
    }

    /**
     * Scales the icon to 21dp high while keeping its aspect ratio, so a 48x24 drawable at 63px
     * high becomes 126x63. setCompoundDrawables draws with the bounds set here.
     */
    public void setIconRes(@DrawableRes int res) {
        Drawable drawable = textView.getResources().getDrawable(res);
        int sacle = DensityUtil.dpToPx(21f);
        drawable.setBounds(0, 0, (int) (((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight() * sacle), sacle);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Applied as container padding, so it spaces the TextView and its background away from the
     * container's edges.
     */
    public void setMargin(int margin) {
        container.setPadding(margin, margin, margin, margin);
    }

    public void setMargin(int start, int top, int end, int bottom) {
        container.setPadding(start, top, end, bottom);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
    }

    /**
     * Replaces the constructor's default padding on all four sides.
     */
    public void setPadding(int padding) {
        textView.setPadding(padding, padding, padding, padding);
    }

    public void setPadding(int start, int top, int end, int bottom) {
        textView.setPadding(start, top, end, bottom);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The size is in sp, the TextView's default unit.
     */
    public void setTextSize(int size) {
        textView.setTextSize(size);
    }
}
