/*
 * FrameLayout base class whose constructors all inflate the layout returned by getLayoutId into
 * the view itself. Subclasses supply their content by overriding that single method. It also
 * offers thin helpers for resource lookups, network state, emptiness checks and short toasts.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import common.CollectionUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;


public class BaseView extends FrameLayout {
    /**
     * Set only by setContentView(int). The View overloads leave it unchanged.
     */
    public View contentView;
    public BaseView(@NonNull Context context) {
        super(context);
        initContentView();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView();
    }

    /**
     * Runs from the superclass constructor, before any subclass field initialisers. An overriding
     * getLayoutId must therefore not depend on subclass instance state, and subclasses can find
     * inflated children only after super(...) returns.
     */
    public final void initContentView() {
        int layoutId = getLayoutId();
        // The default getLayoutId returns 0, which means no layout is inflated and the view starts
        // with no children.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public int getColorValue(@ColorRes int colorResId){
        return getResources().getColor(colorResId);
    }

    public String getStringValue(@StringRes int stringId){
        return  getResources().getString(stringId);
    }

    public boolean hasNetwork(){
        return NetworkUtils.isConnected();
    }


    public int getLayoutId(){
        return 0;
    }

    public boolean isEmpty(CharSequence charSequence){
        return TextUtils.isEmpty(charSequence);
    }

    public  boolean isEmpty(Collection<?> collection){
        return CollectionUtils.isEmpty(collection);
    }


    /**
     * Existing children are removed first, so repeated calls replace the content instead of
     * stacking it. With attachToRoot true, inflate returns the root, so contentView ends up as
     * this BaseView and not as the inflated child.
     */
    public void setContentView(int layoutResID) {
        removeAllViews();
        contentView = LayoutInflater.from(getContext())
                .inflate(layoutResID, BaseView.this, true);
    }

    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }

    public void setContentView(View view,ViewGroup.LayoutParams params) {
        removeAllViews();
        addView(view,params);
    }

    public void toast(String text){
        ToastUtils.showShort(text);
    }

}
