/*
 * Handles a long press on a viewer photo: for remote images it checks for external storage and
 * requests write-storage permission, passing the result to a SaveAction that saves the pressed
 * item through the adapter's activity.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.Manifest;
import android.view.View;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import app.util2.DialogUtils2;
import app.util2.FileUtils;
import app.util2.PermissionRequester;

public class LongClickListener implements View.OnLongClickListener {
    public final PhotoViewPagerNewAdapter adapter;
    public final PhotoItem bean;

    public LongClickListener(PhotoViewPagerNewAdapter adapter, PhotoItem bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View view) {
        // For local images nothing is saved and returning true consumes the press. Both remote
        // paths return false, leaving the long press unconsumed, including when a no-storage
        // message is shown.
        if (!adapter.localImage) {
            if (!FileUtils.isSdCardAvailable()) {
                DialogUtils2.showMessage(adapter.activity, "未检测到SD卡，无法保存图片");
                return false;
            }

            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionRequester.request(adapter.activity, permissions, "保存照片到SD卡需要存储权限哦~",
                    new SaveAction(this));
            return false;
        }
        return true;
    }
}
