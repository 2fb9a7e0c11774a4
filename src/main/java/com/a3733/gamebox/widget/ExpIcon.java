/*
 * Experience-level badge that centers a hidden ImageView and a small rounded TextView inside a
 * FrameLayout. setData hides the whole badge when the user bean is null or has no level name.
 * Otherwise it shows the name on a rounded background in the level's color. The two setData
 * overloads do the same work for BeanUser and BeanUserInfo, and neither reads its activity
 * argument.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util2.DensityUtil;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserInfo;


public class ExpIcon extends FrameLayout {

    public ImageView icon;
    public TextView levelText;

    public ExpIcon(Context context) {
        this(context, null);
    }

    public ExpIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The icon is added but starts GONE, and nothing here makes it visible.
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        LayoutParams lp;
        // lp is reused below for levelText when the runtime branch does not replace it.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(icon, lp);

        levelText = new TextView(context);
        // Placeholder text shown until setData supplies a level name, and in the layout editor.
        levelText.setText("青铜III");
        levelText.setTextSize(12);
        levelText.setTextColor(Color.parseColor("#EFEFEF"));
        levelText.setGravity(Gravity.CENTER);
        levelText.setSingleLine();

        // In the layout editor the resource color and dp sizes are skipped, so levelText shares
        // the icon's WRAP_CONTENT by MATCH_PARENT params; at runtime it gets a fixed 42 by 18 dp
        // box on the default text_333 background.
        if (!isInEditMode()) {
            levelText.setBackgroundDrawable(
                    createBackground(getResources().getColor(R.color.text_333)));
            lp = new LayoutParams(DensityUtil.dpToPx(42), DensityUtil.dpToPx(18));
        }
        // Set again because at runtime lp is a new object without the icon's gravity.
        lp.gravity = Gravity.CENTER;
        addView(levelText, lp);

    }

    /**
     * All eight radii are 2 dp, one x and one y value for each of the four corners; null inset and
     * inner radii make a solid filled shape.
     */
    public final ShapeDrawable createBackground(int color) {
        ShapeDrawable drawable;
        int radius = DensityUtil.dpToPx(2);
        float[] outerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setData(Activity activity, BeanUser beanUser) {
        if (beanUser == null) {
            setVisibility(GONE);
            return;
        }

        String expLevelName = beanUser.getExpLevelName();
        if (TextUtils.isEmpty(expLevelName)) {
            setVisibility(GONE);
            return;
        }

        levelText.setText(expLevelName);
        String expLevelColor = beanUser.getExpLevelColor();
        if (!TextUtils.isEmpty(expLevelColor)) {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for other input; an empty color keeps the previous
            // background, so a reused badge can keep the last user's color.
            ShapeDrawable drawable = createBackground(Color.parseColor(expLevelColor));
            levelText.setBackgroundDrawable(drawable);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Same steps as the BeanUser overload, reading the same two getters from BeanUserInfo.
     */
    public void setData(Activity activity, BeanUserInfo beanUser) {
        if (beanUser == null) {
            setVisibility(GONE);
            return;
        }

        String expLevelName = beanUser.getExpLevelName();
        if (TextUtils.isEmpty(expLevelName)) {
            setVisibility(GONE);
            return;
        }

        levelText.setText(expLevelName);
        String expLevelColor = beanUser.getExpLevelColor();
        if (!TextUtils.isEmpty(expLevelColor)) {
            ShapeDrawable drawable = createBackground(Color.parseColor(expLevelColor));
            levelText.setBackgroundDrawable(drawable);
        }
        setVisibility(VISIBLE);
    }

    public void setTextSize(float size) {
        levelText.setTextSize(size);
    }

}
