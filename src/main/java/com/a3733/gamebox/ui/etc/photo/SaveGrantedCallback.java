package com.a3733.gamebox.ui.etc.photo;

import j0.b5;

import kn.a_2;

/**
 * Runs the save once the action helper lets it go on, passing the permission result on as
 * showToast.
 */
public class SaveGrantedCallback implements a_2<b5> {

    public final SaveAction saveAction;
    public final boolean showToast;

    public SaveGrantedCallback(SaveAction saveAction, boolean showToast) {
        this.saveAction = saveAction;
        this.showToast = showToast;
    }

    @Override
    public b5 invoke() {
        saveAction.saveImage(showToast);
        // Always returns null; the result is not used.
        return null;
    }
}
