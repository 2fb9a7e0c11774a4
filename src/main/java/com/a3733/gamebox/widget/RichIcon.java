/*
 * Shows a user's pay-level name as a small badge with a rounded background, stacked in a
 * FrameLayout above a hidden ImageView. The constructor builds both children in code with a
 * default label and colour. setData then fills in the label and colours from a user bean, or hides
 * the whole view when there is nothing to show. The two setData overloads follow the same rules
 * and differ only in the text colour used for levels of 1 and above.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util2.DensityUtil;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserInfo;


public class RichIcon extends FrameLayout {

    public ImageView imageView;
    public TextView levelText;

    public RichIcon(Context context) {
        this(context, null);
    }

    public RichIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;
        addView(imageView, flp);

        levelText = new TextView(context);
        levelText.setText("0富");
        levelText.setTextSize(12);
        levelText.setTextColor(Color.WHITE);
        levelText.setGravity(Gravity.CENTER);
        levelText.setSingleLine();
        levelText.setPadding(DensityUtil.dpToPx(2), 0, DensityUtil.dpToPx(2), 0);
        // The layout editor skips the colour resource and the fixed badge size. The badge then
        // keeps the default background and reuses the image's wrap/match-parent params.
        if (!isInEditMode()) {
            int color = getResources().getColor(R.color.rich_1);
            levelText.setBackgroundDrawable(createBackground(color));

            // Inside the app, the badge gets a fixed height of 18 dp and a minimum width of 42 dp.
            flp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(18));
            levelText.setMinWidth(DensityUtil.dpToPx(42));
        }
        flp.gravity = Gravity.CENTER;
        addView(levelText, flp);
    }

    /**
     * Builds a solid fill with a 2 dp radius on every corner; the eight values are x/y pairs for
     * the four corners, and the null inset leaves no hole.
     */
    public final ShapeDrawable createBackground(int color) {
        int r = DensityUtil.dpToPx(2);
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setData(Activity activity, BeanUser user) {
        // A null user or an empty level name hides the badge entirely; it does not show a blank
        // badge.
        if (user == null) {
            setVisibility(GONE);
            return;
        }

        String payLevelName = user.getPayLevelName();
        if (TextUtils.isEmpty(payLevelName)) {
            setVisibility(GONE);
            return;
        }

        levelText.setText(payLevelName);

        // Levels below 1 get gray text on rich_0. Higher levels use the user's own colour string,
        // and fall back to rich_1 when that string is empty.
        if (user.getPayLevel() < 1) {
            levelText.setTextColor(Color.GRAY);
            int color = getResources().getColor(R.color.rich_0);
            levelText.setBackgroundDrawable(createBackground(color));
        } else {
            levelText.setTextColor(Color.parseColor("#7A1010"));
            String payLevelColor = user.getPayLevelColor();
            if (!TextUtils.isEmpty(payLevelColor)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and nothing here catches it.
                levelText.setBackgroundDrawable(createBackground(Color.parseColor(payLevelColor)));
            } else {
                int color = getResources().getColor(R.color.rich_1);
                levelText.setBackgroundDrawable(createBackground(color));
            }
        }

        setVisibility(VISIBLE);
    }

    public void setData(Activity activity, BeanUserInfo user) {
        if (user == null) {
            setVisibility(GONE);
            return;
        }

        String payLevelName = user.getPayLevelName();
        if (TextUtils.isEmpty(payLevelName)) {
            setVisibility(GONE);
            return;
        }

        levelText.setText(payLevelName);

        if (user.getPayLevel() < 1) {
            levelText.setTextColor(Color.GRAY);
            int color = getResources().getColor(R.color.rich_0);
            levelText.setBackgroundDrawable(createBackground(color));
        } else {
            // This overload uses white text for levels of 1 and above, where the BeanUser overload
            // uses a dark red.
            levelText.setTextColor(Color.WHITE);
            String payLevelColor = user.getPayLevelColor();
            if (!TextUtils.isEmpty(payLevelColor)) {
                levelText.setBackgroundDrawable(createBackground(Color.parseColor(payLevelColor)));
            } else {
                int color = getResources().getColor(R.color.rich_1);
                levelText.setBackgroundDrawable(createBackground(color));
            }
        }

        setVisibility(VISIBLE);
    }

    public void setTextSize(float sp) {
        levelText.setTextSize(sp);
    }

}
