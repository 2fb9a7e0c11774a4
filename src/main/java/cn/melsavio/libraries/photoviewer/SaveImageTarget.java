/*
 * Receives the file Glide downloaded for the long-pressed photo and copies it into a Pictures
 * folder: external storage when external is true, the app's files folder otherwise. The copy goes
 * into a subfolder named by DebugFlags.getFolderName(). Its file name is the current time in
 * milliseconds followed by the URL's file name, so saves made in different milliseconds never
 * share a name. After copying, it sends a media-scanner broadcast for the new file and reports the
 * path in a toast for external saves or in a dialog for private ones. An IOException is printed
 * and shown as a toast.
 */
package cn.melsavio.libraries.photoviewer;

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

public class SaveImageTarget extends SimpleTarget<File> {

    public final PermissionCallback callback;
    public final boolean external;

    public SaveImageTarget(PermissionCallback callback, boolean external) {
        this.callback = callback;
        this.external = external;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        String imgUrl = callback.listener.photoItem.getImgUrl();
        String fileName = FileUtils.getFileName(imgUrl);
        // No separator is added, so 12345 and "a.jpg" become "12345a.jpg".
        String fileNameWithTime = System.currentTimeMillis() + fileName;
        // 这里设置图片的存放路径和图片的名字
        String directory;
        if (external) {
            // 保存到公共目录
            directory = FileUtils.getExternalStoragePath() +
                    File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        } else {
            // 将图片保存到本应用私有目录
            directory = FileUtils.getAppFilesPath(PhotoViewPagerAdapter.getActivity(callback.listener.adapter), Environment.DIRECTORY_PICTURES);
        }
        String imageFileName = DebugFlags.getFolderName();
        // The directory ends with a separator only in the external case; the subfolder name is
        // appended directly to either path.
        File targetFile = FileUtils.createFile(directory + imageFileName, fileNameWithTime);
        // 将下载的图片复制到目标文件
        try {
            FileUtils.copyFile(resource, targetFile);
            PhotoViewPagerAdapter.getActivity(callback.listener.adapter)
                    .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + targetFile.getAbsolutePath())));
            if (external) {
                ToastUtils2.show(PhotoViewPagerAdapter.getActivity(callback.listener.adapter), "图片已保存 -> " + targetFile.getAbsolutePath());
            } else {
                DialogUtils2.showTitledMessage(PhotoViewPagerAdapter.getActivity(callback.listener.adapter), "图片已保存", targetFile.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show(PhotoViewPagerAdapter.getActivity(callback.listener.adapter), e.getMessage());
        }
    }
}
