/*
 * Looks up each layout view by id under a root view and stores it in the activity's matching
 * field; each lookup is required and is checked against the expected type where one is given. The
 * one-argument constructor uses the window's decor view as the root, so it can run only after
 * setContentView. unbind clears every field and may be called only once.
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

public class PhotoViewer3Activity_ViewBinding implements Unbinder {
  public PhotoViewer3Activity target;

  @UiThread
  public PhotoViewer3Activity_ViewBinding(PhotoViewer3Activity target) {
    // Passes the whole decor view, so any id anywhere in the window's view tree is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewer3Activity_ViewBinding(PhotoViewer3Activity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'hackyViewPager'", HackyViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.btnSaveImg = Utils.findRequiredView(source, R.id.btnSaveImg, "field 'btnSaveImg'");
    target.btnRotateImg = Utils.findRequiredView(source, R.id.btnRotateImg, "field 'btnRotateImg'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.llBack = Utils.findRequiredView(source, R.id.llBack, "field 'llBack'");
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewer3Activity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.rootView = null;
    target.hackyViewPager = null;
    target.textView = null;
    target.btnSaveImg = null;
    target.btnRotateImg = null;
    target.ivBack = null;
    target.llBack = null;
    target.titleLayout = null;
  }
}
