/*
 * Turns the storage-permission result into the save dialog. Both outcomes show a one-item dialog:
 * granted saves to public storage and denied saves to the app's private folder. Choosing the item
 * downloads the long-pressed page's image URL through ImageLoader and hands the file to
 * SaveImageTarget.
 */
package cn.melsavio.libraries.photoviewer;

import image.ImageLoader;

import app.util2.DialogUtils2;

public class PermissionCallback implements app.util2.PermissionCallback {

    public final SaveLongClickListener listener;

    public PermissionCallback(SaveLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(boolean denyNoMore) {
        requestPermission(true);
    }

    @Override
    public void onDenied() {
        // Denial does not cancel saving; it only switches the destination to the private folder.
        requestPermission(false);
    }

    // 弹出保存图片的选项
    public final void requestPermission(final boolean external) {
        String[] items = new String[]{"保存图片"};
        ConfirmClickListener listener = new ConfirmClickListener(this, external);
        DialogUtils2.showItemsDialog(PhotoViewPagerAdapter.getActivity(this.listener.adapter), items, listener);
    }

    public static void confirmDownload(PermissionCallback callback, boolean external) {
        callback.downloadImage(external);
    }

    public final void downloadImage(boolean external) {
        ImageLoader.downloadFile(PhotoViewPagerAdapter.getActivity(listener.adapter), listener.photoItem.getImgUrl(), new SaveImageTarget(this, external));
    }
}
