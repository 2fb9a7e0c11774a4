/*
 * Finds VoiceCodeDialog's two text buttons and its close icon by id, assigns them to its fields,
 * and clears them on unbind. ButterKnife.bind in the dialog uses the constructor that takes an
 * explicit root view. No click handling is set up here, because the dialog subscribes its own
 * click streams.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class VoiceCodeDialog_ViewBinding implements Unbinder {
    public VoiceCodeDialog target;

    @UiThread
    public VoiceCodeDialog_ViewBinding(VoiceCodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceCodeDialog_ViewBinding(VoiceCodeDialog target, View source) {
        this.target = target;

        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'btnSendCode'", TextView.class);
        target.btnVoiceCode = Utils.findRequiredViewAsType(source, R.id.btnVoiceCode, "field 'btnVoiceCode'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceCodeDialog target = this.target;
        // Guards against unbinding twice, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSendCode = null;
        target.btnVoiceCode = null;
        target.ivClose = null;
    }
}
