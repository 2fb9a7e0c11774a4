/*
 * Binds the five required views of a CloseAccountDialog (check box, code field, code button,
 * confirm and cancel text views) into the dialog's fields, and nulls them on unbind. The
 * one-argument constructor uses the dialog window's decor view as the search root. The
 * two-argument form accepts any root view. A view that is absent or of another type makes the
 * lookup throw. unbind may run only once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;

public class CloseAccountDialog_ViewBinding implements Unbinder {

    public CloseAccountDialog target;

    @UiThread
    public CloseAccountDialog_ViewBinding(CloseAccountDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloseAccountDialog_ViewBinding(CloseAccountDialog target, View source) {
        this.target = target;
        // Each lookup passes a description of the field, which goes into the exception message
        // when the view is missing or of the wrong type.
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.etSecurityCode, "field 'etSecurityCode'", EditText.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btnGetCode, "field 'btnGetCode'", GetCodeButton.class);
        target.tvSureClose = Utils.findRequiredViewAsType(source, R.id.tvSureClose, "field 'tvSureClose'", TextView.class);
        target.tvCancelClose = Utils.findRequiredViewAsType(source, R.id.tvCancelClose, "field 'tvCancelClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloseAccountDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns any later unbind into an IllegalStateException instead of a
        // silent repeat.
        this.target = null;

        target.cbCheck = null;
        target.etSecurityCode = null;
        target.btnGetCode = null;
        target.tvSureClose = null;
        target.tvCancelClose = null;
    }
}
