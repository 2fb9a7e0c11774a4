/*
 * Generated ButterKnife binder for SetNicknameDialog, layered on the base dialog binder. The
 * constructor binds the base class's views first, then this dialog's nickname field and two
 * buttons. unbind clears this class's fields before the base fields, and it throws if called
 * twice.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class SetNicknameDialog_ViewBinding extends BaseDialog_ViewBinding {
    public SetNicknameDialog target;

    @UiThread
    public SetNicknameDialog_ViewBinding(SetNicknameDialog dialog) {
        // Searches the dialog window's decor view when no source view is given.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public SetNicknameDialog_ViewBinding(SetNicknameDialog target, View source) {
        // The base binder runs first, so inherited view fields are set before this class's ones.
        super(target, source);
        this.target = target;

        // Each lookup throws if its id is absent from the inflated layout, so all three fields are
        // non-null after construction.
        target.edtNickname = Utils.findRequiredViewAsType(source,
                R.id.edtNickname, "field 'edtNickname'", EditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source,
                R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnCommit = Utils.findRequiredViewAsType(source,
                R.id.btnCommit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        SetNicknameDialog target = this.target;
        // A second unbind finds the target already cleared and throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtNickname = null;
        target.btnCancel = null;
        target.btnCommit = null;

        // The base unbind runs last, releasing inherited bindings after this class's own fields
        // are cleared.
        super.unbind();
    }
}
