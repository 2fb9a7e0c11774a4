/*
 * Long-press handler for one viewer page that starts the save flow for that page's PhotoItem.
 * Pages showing local images do nothing. Otherwise, when an SD card is available, it requests
 * write-storage permission with an explanatory tip and sends the result to a PermissionCallback.
 * Without a card, the user only gets a message.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.Manifest;
import android.view.View;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import app.util2.DialogUtils2;
import app.util2.FileUtils;
import app.util2.PermissionRequester;

public class PhotoViewPager3Adapter$LongClickSaveListener implements View.OnLongClickListener {

    public final PhotoViewPager3Adapter adapter;
    public final PhotoItem item;

    public PhotoViewPager3Adapter$LongClickSaveListener(PhotoViewPager3Adapter adapter, PhotoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so nothing else handles it for local images.
        if (PhotoViewPager3Adapter.isLocalImage(adapter)) return true;
        if (FileUtils.isSdCardAvailable()) {
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            String[] permissions = {permission};
            String tip = "保存照片到SD卡需要存储权限哦~";
            PermissionRequester.request(PhotoViewPager3Adapter.getActivity(adapter), permissions, tip, new PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback(this));
        } else {
            DialogUtils2.showMessage(PhotoViewPager3Adapter.getActivity(adapter), "未检测到SD卡，无法保存图片");
        }
        // Returning false leaves the long press unconsumed after the save flow has started.
        return false;
    }

}
