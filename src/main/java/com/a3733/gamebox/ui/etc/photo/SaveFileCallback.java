/*
 * Receives the file Glide downloaded for the long-pressed image, copies it into a pictures folder
 * under a timestamp-prefixed name, asks the media scanner to index it and reports the saved path.
 * The showToast flag, true only after storage permission was granted, picks both the destination
 * root and whether the path appears in a toast or in a dialog.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import config.DebugFlags;

import app.util2.DialogUtils2;
import app.util2.FileUtils;
import app.util2.ToastUtils2;

import java.io.File;
import java.io.IOException;

public class SaveFileCallback extends SimpleTarget<File> {

    public final SaveAction saveAction;
    public final boolean showToast;

    public SaveFileCallback(SaveAction saveAction, boolean showToast) {
        this.saveAction = saveAction;

        this.showToast = showToast;
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        String fileName = FileUtils.getFileName(saveAction.longClickListener.bean.getImgUrl());
        // The millisecond prefix keeps repeated saves of one URL apart: if the clock reads 1234
        // and the URL's file name is a.jpg, the copy is named 1234a.jpg.
        String picName = System.currentTimeMillis() + fileName;

        // public pictures folder when permitted, app-specific pictures folder otherwise
        String path;
        if (showToast) {
            path = FileUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        } else {
            path = FileUtils.getAppFilesPath(saveAction.longClickListener.adapter.activity, Environment.DIRECTORY_PICTURES);
        }
        // The DebugFlags folder name is appended to the chosen root before the file is created
        // there.
        File destFile = FileUtils.createFile(
                path + DebugFlags.getFolderName(), picName);

        // On a copy failure the stack trace is printed and the exception message toasted; the scan
        // broadcast and success message are skipped.
        try {
            FileUtils.copyFile(file, destFile);

            // refresh gallery
            saveAction.longClickListener.adapter.activity
                    .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + destFile.getAbsolutePath())));
            if (showToast) {
                ToastUtils2.show(saveAction.longClickListener.adapter.activity, "图片已保存 -> " + destFile.getAbsolutePath());
            } else {
                DialogUtils2.showTitledMessage(saveAction.longClickListener.adapter.activity, "图片已保存",
                        destFile.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show(saveAction.longClickListener.adapter.activity, e.getMessage());
        }
    }
}
