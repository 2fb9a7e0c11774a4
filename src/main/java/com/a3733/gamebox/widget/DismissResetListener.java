/*
 * Dialog dismiss listener that returns a GetCodeButton to its idle state, re-enabling it and
 * setting its text back to normalText whenever the dialog closes, however it was closed.
 */
package com.a3733.gamebox.widget;

import android.content.DialogInterface;
import android.util.Log;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class DismissResetListener implements DialogInterface.OnDismissListener {

    private final GetCodeButton button;

    public DismissResetListener(GetCodeButton getCodeButton) {
        this.button = getCodeButton;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            Log.i("Ghunt", "setenable-4: true");
            // RxBinding consumers are declared to throw Exception, so any failure is rethrown
            // unchecked as a RuntimeException.
            RxView.enabled(button).accept(true);
            RxTextView.text(button).accept(button.normalText);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
