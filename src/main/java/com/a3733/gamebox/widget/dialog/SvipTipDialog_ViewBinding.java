/*
 * Binds SvipTipDialog's two text views and routes clicks on ivClose and btnAction to its onClick.
 * It keeps those two views in targetDialogView and viewInstance so their listeners can be removed
 * on unbind.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class SvipTipDialog_ViewBinding implements Unbinder {
  public SvipTipDialog boundDialog;
  public View targetDialogView;
  public View viewInstance;

  @UiThread
  public SvipTipDialog_ViewBinding(SvipTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SvipTipDialog_ViewBinding(final SvipTipDialog target, View source) {
    this.boundDialog = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    targetDialogView = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    // ButterKnife's debouncing listener drops further clicks until the main thread has run again,
    // on top of the dialog's own fast-click check. Both views call the same onClick, which tells
    // them apart by id.
    targetDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewInstance = Utils.findRequiredView(source, R.id.btnAction, "method 'onClick'");
    viewInstance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SvipTipDialog target = this.boundDialog;
    // A second unbind throws. The listeners are removed so the views stop holding the anonymous
    // listeners that reference the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundDialog = null;

    target.tvText = null;
    target.tvAmount = null;

    targetDialogView.setOnClickListener(null);
    targetDialogView = null;
    viewInstance.setOnClickListener(null);
    viewInstance = null;
  }
}
