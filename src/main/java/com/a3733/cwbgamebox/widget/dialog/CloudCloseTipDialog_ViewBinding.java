package com.a3733.cwbgamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.dialog.CommonDialog_ViewBinding;

/**
 * Binds the "don't remind" box of the close tip; the buttons are bound by the common dialog's
 * binding, whose onClick this dialog overrides.
 */
public class CloudCloseTipDialog_ViewBinding extends CommonDialog_ViewBinding {
    public CloudCloseTipDialog target;

    @UiThread
    public CloudCloseTipDialog_ViewBinding(CloudCloseTipDialog target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no CheckBox with id cbNoTips, so the dialog's layout must keep
        // that view.
        target.cbNoTips = Utils.findRequiredViewAsType(source, R.id.cbNoTips, "field 'cbNoTips'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CloudCloseTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views. A second unbind then hits the check above and
        // throws, so cbNoTips and the common bindings are not cleared twice.
        this.target = null;
        target.cbNoTips = null;
        super.unbind();
    }
}
