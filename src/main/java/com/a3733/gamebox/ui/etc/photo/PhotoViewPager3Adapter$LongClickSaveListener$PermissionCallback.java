/*
 * Turns the storage permission result into a save dialog. If permission is granted, the image is
 * saved under the shared storage root; if denied, it falls back to the app's own files directory.
 * The dialog's click listener calls downloadImage, which fetches the item's full URL through
 * ImageLoader into a SaveImageTarget carrying the same flag.
 */
package com.a3733.gamebox.ui.etc.photo;

import image.ImageLoader;

import app.util2.DialogUtils2;
import app.util2.PermissionCallback;

public class PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback implements PermissionCallback {

    public final PhotoViewPager3Adapter$LongClickSaveListener listener;

    public PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback(PhotoViewPager3Adapter$LongClickSaveListener longClickSaveListener) {
        this.listener = longClickSaveListener;
    }

    @Override
    public void onGranted(boolean alreadyDenied) {
        // 申请权限成功，保存图片
        requestPermissionAndSave(true);
    }

    public final void downloadImage(boolean useStorageRoot) {
        ImageLoader.downloadFile(PhotoViewPager3Adapter.getActivity(listener.adapter), listener.item.getImgUrl(), new PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback$SaveImageTarget(this, useStorageRoot));
    }

    /**
     * Only shows the one-item dialog. The permission result is already known when this runs, and
     * the flag is passed unchanged to the click listener.
     */
    public final void requestPermissionAndSave(boolean useStorageRoot) {
        DialogUtils2.showItemsDialog(PhotoViewPager3Adapter.getActivity(listener.adapter), new String[]{"保存图片"}, new PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback$SaveClickListener(this, useStorageRoot));
    }

    @Override
    public void onDenied() {
        requestPermissionAndSave(false);
    }

}
