/*
 * Connects UnBindWeChatTipDialog's two buttons and the username text view to its layout and
 * releases them on unbind. The short constructor searches the dialog window's decor view; the
 * other takes any root view, which must contain all three ids.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UnBindWeChatTipDialog_ViewBinding extends BaseDialog_ViewBinding {

    public UnBindWeChatTipDialog dialog;

    @UiThread
    public UnBindWeChatTipDialog_ViewBinding(UnBindWeChatTipDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public UnBindWeChatTipDialog_ViewBinding(UnBindWeChatTipDialog dialog, View view) {
        super(dialog, view);
        this.dialog = dialog;

        // findRequiredViewAsType throws when an id is absent or the view is not of the given
        // class, naming the field in the message.
        dialog.btnCancel = Utils.findRequiredViewAsType(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        dialog.btnCommit = Utils.findRequiredViewAsType(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
        dialog.tvUserNickName = Utils.findRequiredViewAsType(view, R.id.tvUserNickName, "field 'tvUserNickName'",
                TextView.class);
    }

    @Override
    public void unbind() {
        UnBindWeChatTipDialog dialog = this.dialog;
        // Unbinding works once: the dialog reference is set to null before the fields are cleared,
        // so a repeat call throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
        }

        dialog.btnCancel = null;
        dialog.btnCommit = null;
        dialog.tvUserNickName = null;

        super.unbind();
    }
}
