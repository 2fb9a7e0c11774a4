/*
 * Callback handed to GameActionHelper; when invoked it runs SaveAction.saveImage with the stored
 * flag and returns null.
 */
package com.a3733.gamebox.ui.etc.photo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class SaveGrantedCallback implements Function0<Unit> {

    public final SaveAction saveAction;
    public final boolean showToast;

    public SaveGrantedCallback(SaveAction saveAction, boolean showToast) {
        this.saveAction = saveAction;
        this.showToast = showToast;
    }

    @Override
    public Unit invoke() {
        saveAction.saveImage(showToast);
        return null;
    }
}
