/*
 * Links PhotoViewerNewActivity's bound fields to views by id. The one-argument constructor binds
 * against the activity's decor view, and each lookup stops with an error naming the field when a
 * required view is missing or of the wrong type. unbind clears every field it set and may run only
 * once.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HackyViewPager;

import com.a3733.gamebox.R;

public class PhotoViewerNewActivity_ViewBinding implements Unbinder {
    public PhotoViewerNewActivity target;

    @UiThread
    public PhotoViewerNewActivity_ViewBinding(PhotoViewerNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewerNewActivity_ViewBinding(PhotoViewerNewActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'hackyViewPager'", HackyViewPager.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.btnSaveImg = Utils.findRequiredView(source, R.id.btnSaveImg, "field 'btnSaveImg'");
        target.btnRotateImg = Utils.findRequiredView(source, R.id.btnRotateImg, "field 'btnRotateImg'");
        target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
        target.llBack = Utils.findRequiredView(source, R.id.llBack, "field 'llBack'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewerNewActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.hackyViewPager = null;
        target.textView = null;
        target.btnSaveImg = null;
        target.btnRotateImg = null;
        target.ivBack = null;
        target.titleLayout = null;
        target.llBack = null;
    }
}
