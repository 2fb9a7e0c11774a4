/*
 * Finds the dialog's two TextView fields by id in a source view and assigns them. unbind clears
 * those fields and can only be called once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class WxLoginUnBindPhoneDialog_ViewBinding implements Unbinder {
  public WxLoginUnBindPhoneDialog target;

  @UiThread
  public WxLoginUnBindPhoneDialog_ViewBinding(WxLoginUnBindPhoneDialog target) {
    // Uses the dialog window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxLoginUnBindPhoneDialog_ViewBinding(WxLoginUnBindPhoneDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxLoginUnBindPhoneDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
  }
}
