/*
 * Looks up the dialog's two text views by id, assigns them to its fields, and sets them back to
 * null on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class AutoRotateBitmapDialog_ViewBinding implements Unbinder {
  public AutoRotateBitmapDialog target;

  @UiThread
  public AutoRotateBitmapDialog_ViewBinding(AutoRotateBitmapDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoRotateBitmapDialog_ViewBinding(AutoRotateBitmapDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRotateBitmapDialog target = this.target;
    // A second unbind() fails loudly instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
  }
}
