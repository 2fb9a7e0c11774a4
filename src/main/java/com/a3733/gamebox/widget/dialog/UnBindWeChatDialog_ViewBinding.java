/*
 * Connects UnBindWeChatDialog's password field and two buttons to the views in its layout and
 * later releases them. The one-argument constructor looks them up under the dialog window's decor
 * view. unbind clears the fields, then lets the parent release its own, and may be called only
 * once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UnBindWeChatDialog_ViewBinding extends BaseDialog_ViewBinding {

    public UnBindWeChatDialog dialog;

    @UiThread
    public UnBindWeChatDialog_ViewBinding(UnBindWeChatDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public UnBindWeChatDialog_ViewBinding(UnBindWeChatDialog dialog, View view) {
        super(dialog, view);
        this.dialog = dialog;

        // Each lookup is required: a missing id or a view of the wrong type throws, and the string
        // names the field in that error.
        dialog.etPassword = Utils.findRequiredViewAsType(view, R.id.etPassword, "field 'etPassword'", EditText.class);
        dialog.btnCancel = Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        dialog.btnCommit = Utils.findRequiredViewAsType(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        UnBindWeChatDialog dialog = this.dialog;
        // A second unbind finds dialog already null and throws instead of clearing twice.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
        }

        dialog.etPassword = null;
        dialog.btnCancel = null;
        dialog.btnCommit = null;

        super.unbind();
    }
}
