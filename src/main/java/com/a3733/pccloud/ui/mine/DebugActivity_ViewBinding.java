/*
 * Connects DebugActivity's annotated view fields to the views in its layout and releases them
 * later. The one-argument constructor searches the window's decor view, and the two-argument one
 * looks up each id in the given source and throws if a required view is missing. unbind nulls
 * every field and can run only once.
 */
package com.a3733.pccloud.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.zyy.R;

public class DebugActivity_ViewBinding implements Unbinder {
  public DebugActivity target;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // Typed lookups also fail when the found view is not of the given class; ivQrCode and
    // btnClearAllSp are fetched as plain View.
    target.rgServer = Utils.findRequiredViewAsType(source, R.id.rgServer, "field 'rgServer'", RadioGroup.class);
    target.etChannel = Utils.findRequiredViewAsType(source, R.id.etChannel, "field 'etChannel'", EditText.class);
    target.etKefu = Utils.findRequiredViewAsType(source, R.id.etKefu, "field 'etKefu'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tvExtraInfo, "field 'tvExtraInfo'", TextView.class);
    target.ivQrCode = Utils.findRequiredView(source, R.id.ivQrCode, "field 'ivQrCode'");
    target.btnClearAllSp = Utils.findRequiredView(source, R.id.btnClearAllSp, "field 'btnClearAllSp'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgServer = null;
    target.etChannel = null;
    target.etKefu = null;
    target.btnSave = null;
    target.tvExtraInfo = null;
    target.ivQrCode = null;
    target.btnClearAllSp = null;
  }
}
