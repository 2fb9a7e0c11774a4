/*
 * A custom toolbar view that inflates a fixed layout into itself and finds its title texts,
 * right-side text and icon, search view and bottom line. It exposes chained ToolbarOperations
 * setters that each change one child and return this same instance. Every constructor ends in
 * initView, so the child fields are set and the default back icon is applied before any setter can
 * run. The right slot shows either text or an image, and setRightTitleClickListener only wires
 * whichever one is visible when it is called, so the order of calls matters.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.melsavio.libraries.R;

public class SimpleToolbar extends FrameLayout implements ToolbarOperations {
    public TextView tv_title;
    public Toolbar mToolbar;
    public TextView tv_right_title;
    public View lineView;
    public ImageView iv_right;
    public TextView tv_left_title;
    public View searchView;

    public SimpleToolbar(@NonNull Context context) {
        this(context, null);
    }

    public SimpleToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children to this FrameLayout, so the
     * findViewById lookups must come after the inflate and the navigation icon must be set after
     * mToolbar is found.
     */
    public final void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this);
        mToolbar = findViewById(R.id.tool_bar);
        tv_title = findViewById(R.id.tv_title);
        tv_left_title = findViewById(R.id.tv_left_title);
        tv_right_title = findViewById(R.id.tv_right_title);
        iv_right = findViewById(R.id.iv_right);
        searchView = findViewById(R.id.iv_search);
        lineView = findViewById(R.id.v_bar_line);
        setTitleNavigationIcon();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTv_right_title() {
        return tv_right_title;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * Returns the bottom line view, not the toolbar itself.
     */
    public View getView() {
        return lineView;
    }

    @Override
    public ToolbarOperations setLeftTitle(@Nullable CharSequence title) {
        tv_left_title.setText(title);
        tv_left_title.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public ToolbarOperations setLineViewColor(@ColorRes int lineViewColor) {
        // getColor resolves a color resource id, so passing a raw ARGB value instead of an R.color
        // id makes the resource lookup throw Resources.NotFoundException.
        lineView.setBackgroundColor(getResources().getColor(lineViewColor));
        return this;
    }

    @Override
    public ToolbarOperations setLineViewVisibility(int visibility) {
        lineView.setVisibility(visibility);
        return this;
    }

    @Override
    public ToolbarOperations setNavigationOnClickListener(View.OnClickListener listener) {
        mToolbar.setNavigationOnClickListener(listener);
        return this;
    }


    @Override
    public ToolbarOperations setRightTitleBackground(int ResId) {
        tv_right_title.setBackgroundResource(ResId);
        return this;
    }

    @Override
    public ToolbarOperations setRightTitleClickListener(View.OnClickListener listener) {
        // Each view gets the listener only if it is visible right now. For example, after
        // setRightTitleDrawable(icon) only iv_right receives it, and if the text is shown later it
        // has no listener until this is called again.
        if (tv_right_title.getVisibility() == VISIBLE) {
            tv_right_title.setOnClickListener(listener);
        }
        if (iv_right.getVisibility() == VISIBLE) {
            iv_right.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public ToolbarOperations setRightTitleColor(@ColorRes int color) {
        tv_right_title.setTextColor(getResources().getColor(color));
        return this;
    }

    @Override
    public ToolbarOperations setRightTitleDrawable(@DrawableRes int drawable) {
        // 0 means no icon: show the right text title instead
        if (drawable == 0) {
            tv_right_title.setVisibility(VISIBLE);
            iv_right.setVisibility(GONE);
            return this;
        }
        // A nonzero id hides the text, shows the image view and loads the drawable from resources.
        tv_right_title.setVisibility(GONE);
        iv_right.setVisibility(VISIBLE);
        iv_right.setImageDrawable(getResources().getDrawable(drawable));
        return this;
    }

    @Override
    public ToolbarOperations setRightTitleDrawableSize(int dp) {
        ViewGroup.LayoutParams layoutParams = iv_right.getLayoutParams();
        // The number is stored as-is in the layout params, which Android reads as pixels, so a
        // value of 24 gives a 24 px square. Callers who want dp must convert before calling.
        layoutParams.height = dp;
        layoutParams.width = dp;
        iv_right.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public ToolbarOperations setRightTitleEnable(boolean enable) {
        // Only the text view is enabled or disabled; iv_right is left unchanged.
        tv_right_title.setEnabled(enable);
        return this;
    }

    @Override
    public ToolbarOperations setRightTitleVisibility(int visibility) {
        // Only the text view's visibility changes; the right icon is untouched.
        tv_right_title.setVisibility(visibility);
        return this;
    }

    @Override
    public ToolbarOperations setTextRightTitle(@Nullable CharSequence title) {
        // Setting text also forces the text visible but does not hide iv_right.
        tv_right_title.setText(title);
        tv_right_title.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public ToolbarOperations setTextTitle(@Nullable CharSequence title) {
        tv_title.setText(title);
        tv_title.setVisibility(VISIBLE);
        return this;
    }

    @Override
    public ToolbarOperations setTitleBgColor(@ColorRes int color) {
        mToolbar.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    @Override
    public ToolbarOperations setTitleColor(@ColorRes int color) {
        tv_title.setTextColor(getResources().getColor(color));
        return this;
    }

    @Override
    public ToolbarOperations setTitleNavigationIcon() {
        // Uses the library's own back-arrow drawable. initView calls this, so every toolbar starts
        // with a navigation icon until one is set here or by the overload below.
        mToolbar.setNavigationIcon(R.drawable.icon_left);
        return this;
    }

    @Override
    public ToolbarOperations setTitleNavigationIcon(@DrawableRes int ResId) {
        mToolbar.setNavigationIcon(ResId);
        return this;
    }

    /**
     * Only the field is replaced and nothing is moved in the layout, so later setters act on the
     * new object while the inflated child stays on screen.
     */
    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    public void setTv_right_title(TextView tv_right_title) {
        this.tv_right_title = tv_right_title;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public void setView(View lineView) {
        this.lineView = lineView;
    }

    @Override
    public ToolbarOperations showSearchIcon() {
        // Only shows the search view; nothing here hides it again.
        searchView.setVisibility(VISIBLE);
        return this;
    }
}
