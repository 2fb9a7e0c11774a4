/*
 * Extends the base binding: the super constructor binds the title and close icon, then this binds
 * the six phone-dialog views by id from the decor view by default. unbind clears this class's
 * fields first and then calls the base unbind, which clears the shared fields and also rejects a
 * repeated call.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;

public class BindPhoneDialog_ViewBinding extends BaseDialog_ViewBinding {
  /**
   * Hides BaseDialog_ViewBinding.target; both hold the same dialog until each unbind clears its
   * own field.
   */
  public BindPhoneDialog target;

  @UiThread
  public BindPhoneDialog_ViewBinding(BindPhoneDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneDialog_ViewBinding(BindPhoneDialog target, View source) {
    super(target, source);
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btnGetCode, "field 'btnGetCode'", GetCodeButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.btnDeletePhone = Utils.findRequiredViewAsType(source, R.id.btnDeletePhone, "field 'btnDeletePhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindPhoneDialog target = this.target;
    // A second call throws here, before super.unbind() is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtCode = null;
    target.btnGetCode = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.btnDeletePhone = null;

    // The base fields are cleared last; the base check passes because its own target is still set
    // at this point.
    super.unbind();
  }
}
