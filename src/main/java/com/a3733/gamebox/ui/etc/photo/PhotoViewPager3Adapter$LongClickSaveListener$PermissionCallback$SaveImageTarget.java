/*
 * Receives the file that Glide downloads and copies it into a Pictures folder. The folder is under
 * the external storage root or under the app's own files directory, depending on useStorageRoot.
 * After copying, it asks the media scanner to index the new file and tells the user where it was
 * saved. If the copy fails, the error message is shown as a toast.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.util2.DialogUtils2;
import app.util2.FileUtils;
import app.util2.ToastUtils2;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import config.DebugFlags;

import java.io.File;
import java.io.IOException;

public class PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback$SaveImageTarget extends SimpleTarget<File> {

    public final PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback callback;
    public final boolean useStorageRoot;

    public PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback$SaveImageTarget(PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback callback, boolean useStorageRoot) {
        this.callback = callback;
        this.useStorageRoot = useStorageRoot;
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> imageTransition) {
        String fileName = FileUtils.getFileName(callback.listener.item.getImgUrl());
        // Prefixing the current time in milliseconds keeps repeated saves of the same URL apart.
        // For example, a name of a.jpg saved at 1234 ms becomes 1234a.jpg.
        String newFileName = System.currentTimeMillis() + fileName;
        String saveDir;
        if (useStorageRoot) {
            String rootPath = FileUtils.getExternalStoragePath();
            // Builds root/Pictures/ with a trailing separator, so the folder name appended next
            // becomes a subfolder of Pictures.
            saveDir = rootPath + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        } else {
            saveDir = FileUtils.getAppFilesPath(PhotoViewPager3Adapter.getActivity(callback.listener.adapter), Environment.DIRECTORY_PICTURES);
        }

        saveDir = saveDir + DebugFlags.getFolderName();
        File dstFile = FileUtils.createFile(saveDir, newFileName);
        try {
            FileUtils.copyFile(file, dstFile);

            PhotoViewPager3Adapter.getActivity(callback.listener.adapter).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + dstFile.getAbsolutePath())));
            // Saves to shared storage get a short toast, while saves to the app directory get a
            // titled dialog showing the full path.
            if (useStorageRoot) {
                ToastUtils2.show(PhotoViewPager3Adapter.getActivity(callback.listener.adapter), "图片已保存 -> " + dstFile.getAbsolutePath());
            } else {
                DialogUtils2.showTitledMessage(PhotoViewPager3Adapter.getActivity(callback.listener.adapter), "图片已保存", dstFile.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show(PhotoViewPager3Adapter.getActivity(callback.listener.adapter), e.getMessage());
        }
    }
}
