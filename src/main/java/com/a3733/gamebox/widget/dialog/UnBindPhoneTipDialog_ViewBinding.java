/*
 * Assigns UnBindPhoneTipDialog's message view and three button views from the layout, and clears
 * them again on unbind.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UnBindPhoneTipDialog_ViewBinding implements Unbinder {
  public UnBindPhoneTipDialog boundDialog;

  @UiThread
  public UnBindPhoneTipDialog_ViewBinding(UnBindPhoneTipDialog target) {
    // Searches under the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindPhoneTipDialog_ViewBinding(UnBindPhoneTipDialog target, View source) {
    this.boundDialog = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btnSaveImg = Utils.findRequiredViewAsType(source, R.id.btnSaveImg, "field 'btnSaveImg'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btnUnbind, "field 'btnUnbind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindPhoneTipDialog target = this.boundDialog;
    // A repeated unbind throws, because boundDialog is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundDialog = null;

    target.tvMessage = null;
    target.btnSaveImg = null;
    target.btnCancel = null;
    target.btnUnbind = null;
  }
}
