/*
 * A settings row made of a left icon, middle text, right text, right switch, right image and red
 * dot, all inflated from one layout. When built from XML, it reads the SettingItem styleable and
 * shows or hides each part. When built from an Activity and a BeanAction, it shows the action's
 * icon and text and forwards throttled clicks to ActionNavigator. Every constructor calls
 * initView, which assigns the view fields that all the setters and getters use.
 */
package com.a3733.gamebox.widget;

import app.helper.ActionNavigator;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;
import com.jakewharton.rxbinding2.view.RxView;
import com.kyleduo.switchbutton.SwitchButton;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SettingItem extends FrameLayout {
    public ImageView leftImage;
    public TextView middleText;
    public ImageView rightImage;
    public TextView rightText;
    public SwitchButton rightSwitch;
    public View redPoint;

    public boolean showRightSwitch;
    /**
     * Stays checked when the XML omits the attribute or when no attributes are given.
     */
    public boolean switchChecked = true;
    public boolean showRightImage;

    /**
     * Sets showRightImage before initView because, with null attrs, initView skips the styleable
     * and uses the current field values. That is why rows built this way show the right image,
     * while XML rows default to hiding it.
     */
    public SettingItem(Activity activity, final BeanAction action) {
        super(activity);
        showRightImage = true;
        initView(activity, null);
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap handles the action once.
        RxView.clicks(this)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActionNavigator.handleAction(activity, action);
                    }
                });
        // Undoes the GONE state that initView gave the left icon and middle text; with no
        // attributes, both start out empty.
        leftImage.setVisibility(VISIBLE);
        ImageLoader.showUrl(activity, action.getIconUrl(), leftImage);
        middleText.setVisibility(VISIBLE);
        middleText.setText(action.getText1());
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // inflate attaches the layout to this view, so these lookups find this FrameLayout's own
        // children.
        View view = View.inflate(context, R.layout.view_setting_item, this);
        leftImage = (ImageView) view.findViewById(R.id.ivLeft);
        middleText = (TextView) view.findViewById(R.id.tvMiddle);
        rightText = (TextView) view.findViewById(R.id.tvRight);
        rightSwitch = (SwitchButton) view.findViewById(R.id.switchRight);
        rightImage = (ImageView) view.findViewById(R.id.ivRight);
        redPoint = view.findViewById(R.id.redPoint);

        // The locals middleText and rightText shadow the TextView fields of the same names, so
        // inside this method the bare names mean the CharSequence values.
        Drawable leftDrawable = null,
                rightDrawable = null;
        CharSequence middleText = null,
                rightText = null;
        if (attrs != null) {
            // The indexes 0 to 6 are positions in the generated SettingItem styleable array, so
            // they follow the attribute order declared there.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
            leftDrawable = typedArray.getDrawable(0);
            middleText = typedArray.getText(1);
            rightText = typedArray.getText(6);

            showRightSwitch = typedArray.getBoolean(5, false);
            switchChecked = typedArray.getBoolean(4, true);

            rightDrawable = typedArray.getDrawable(2);
            showRightImage = typedArray.getBoolean(3, false);

            // The TypedArray is returned to the system here, so every attribute is read before
            // this call.
            typedArray.recycle();
        }

        setLeftImage(leftDrawable);
        setMiddleText(middleText);
        setRightText(rightText);

        rightSwitch.setVisibility(showRightSwitch ? VISIBLE : GONE);
        rightSwitch.setChecked(switchChecked);
        rightImage.setVisibility(showRightImage ? VISIBLE : GONE);
        // Without a drawable attribute, the right image keeps whatever the layout sets.
        if (rightDrawable != null) {
            rightImage.setImageDrawable(rightDrawable);
        }
    }

    public ImageView getIvLeft() {
        return leftImage;
    }

    public ImageView getIvRight() {
        return rightImage;
    }

    public SwitchButton getSwitchRight() {
        return rightSwitch;
    }

    public TextView getTvMiddle() {
        return middleText;
    }

    public TextView getTvRight() {
        return rightText;
    }

    public void setLeftImage(Drawable drawable) {
        if (drawable == null) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageDrawable(drawable);
        }
    }

    public void setMiddleText(CharSequence middleText) {
        if (TextUtils.isEmpty(middleText)) {
            this.middleText.setVisibility(GONE);
        } else {
            this.middleText.setVisibility(VISIBLE);
            this.middleText.setText(middleText);
        }
    }

    /**
     * Empty right text is hidden as INVISIBLE rather than GONE, so it keeps its space and the row
     * does not shift. In contrast, empty middle text and a null left icon become GONE.
     */
    public void setRightText(CharSequence rightText) {
        if (TextUtils.isEmpty(rightText)) {
            this.rightText.setVisibility(INVISIBLE);
        } else {
            this.rightText.setVisibility(VISIBLE);
            this.rightText.setText(rightText);
        }
    }

    /**
     * Hiding also uses INVISIBLE, so the dot's space is kept either way.
     */
    public void setShowRedPoint(boolean show) {
        redPoint.setVisibility(show ? VISIBLE : INVISIBLE);
    }

}
