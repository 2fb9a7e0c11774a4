/*
 * Receives the result of the storage-permission request made by LongClickListener; either outcome
 * goes through GameActionHelper.showImageViewer, whose SaveGrantedCallback then calls saveImage to
 * download the pressed image's URL into a SaveFileCallback.
 */
package com.a3733.gamebox.ui.etc.photo;

import app.helper.GameActionHelper;

import image.ImageLoader;

import app.util2.PermissionCallback;

public class SaveAction implements PermissionCallback {

    public final LongClickListener longClickListener;

    public SaveAction(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onGranted(boolean isPlatformPermit) {
        showAdThenSave(true);
    }

    @Override
    public void onDenied() {
        showAdThenSave(false);
    }

    /**
     * The flag is true only on grant and becomes SaveFileCallback's showToast, choosing the
     * destination folder and how the saved path is reported.
     */
    public final void showAdThenSave(boolean isPlatformPermit) {
        GameActionHelper.getInstance().showImageViewer(longClickListener.adapter.activity, new SaveGrantedCallback(this, isPlatformPermit));
    }

    public final void saveImage(boolean showToast) {

        ImageLoader.downloadFile(longClickListener.adapter.activity, longClickListener.bean.getImgUrl(), new SaveFileCallback(this, showToast));
    }
}
