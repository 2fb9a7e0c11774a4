/*
 * Starts the save flow on a long press of a photo page. Local images are ignored, and a missing SD
 * card shows a message. Otherwise the storage write permission is requested with a
 * PermissionCallback, which then shows the save dialog.
 */
package cn.melsavio.libraries.photoviewer;

import android.view.View;

import app.util2.DialogUtils2;
import app.util2.FileUtils;
import app.util2.PermissionRequester;

public class SaveLongClickListener implements View.OnLongClickListener {

    public final PhotoViewPagerAdapter adapter;
    public final PhotoItem photoItem;

    public SaveLongClickListener(PhotoViewPagerAdapter adapter, PhotoItem photoItem) {
        this.adapter = adapter;
        this.photoItem = photoItem;
    }

    @Override
    public boolean onLongClick(View view) {
        // 本地图片不提供保存
        if (PhotoViewPagerAdapter.isLocalImage(adapter)) {
            // Returning true consumes the press, so for local images nothing else reacts to it.
            return true;
        }
        if (!FileUtils.isSdCardAvailable()) {
            DialogUtils2.showMessage(PhotoViewPagerAdapter.getActivity(adapter), "未检测到SD卡，无法保存图片");
            return false;
        }
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        String deniedMsg = "保存照片到SD卡需要存储权限哦~";
        PermissionCallback callback = new PermissionCallback(this);
        PermissionRequester.request(PhotoViewPagerAdapter.getActivity(adapter), permissions, deniedMsg, callback);
        // Returns false even after starting the permission request, leaving the press unconsumed.
        return false;
    }
}
