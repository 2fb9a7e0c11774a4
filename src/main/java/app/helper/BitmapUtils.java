/*
 * Loads, converts, compresses and saves bitmaps. compressToFile decodes a downsampled bitmap
 * through decodeSampledBitmap and writes it as an 80-quality JPEG. saveBitmapToGallery asks for
 * storage permission, writes the JPEG into the public Pictures directory, then broadcasts a media
 * scan so the gallery sees it. The remaining methods turn comma-prefixed Base64 strings and
 * drawables into bitmaps.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;

public class BitmapUtils {
    /**
     * Returns false if the source file is missing, decoding fails or writing fails; targetWidth is
     * used as the target for the shorter side.
     */
    public static boolean compressToFile(String imgPath, int targetWidth, String targetPath) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imgPath, targetWidth);

        if (bitmap != null) {
            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream fos = new FileOutputStream(targetPath)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 把base64数据解码成Bitmap
     *
     * @param imageBase64
     *            base64字符串数据,逗号前为头部,解码逗号后的部分
     * @return Bitmap
     */
    public static Bitmap decodeBase64Image(String imageBase64) {
        // A comma is required, and only the part after the first comma is decoded, as in
        // "header,payload"; with more commas, only the text up to the second comma is used.
        if (TextUtils.isEmpty(imageBase64) || !imageBase64.contains(",")) {
            return null;
        }
        byte[] bitmapArray = Base64.decode(imageBase64.split(",")[1], Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        // The bitmap uses the drawable's minimum size, which must be positive or createBitmap
        // throws. Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565 at
        // half the memory.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(String imgPath, int targetSize) {
        File file = new File(imgPath);
        if (!file.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int width = options.outWidth, height = options.outHeight;
        int inSampleSize = 1;

        // The factor comes from the shorter side. Example: 4000x3000 with target 1000 gives 3000 /
        // 1000 = 3, and the decoder rounds this down to a power of two, 2.
        if (width < height) {
            if (width > targetSize) {
                inSampleSize = width / targetSize;
            }
        } else {
            if (height > targetSize) {
                inSampleSize = height / targetSize;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    /**
     * A null bitmap only shows an error toast. The file is named by title in Pictures, and an
     * existing file of that name is overwritten.
     */
    public static void saveBitmapToGallery(Activity activity, String title, Bitmap bm) {
        if (bm == null) {
            ToastUtils2.show(activity, "出错了，保存失败！");
            return;
        }

        PermissionRequester.request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                "需要存储权限才能保存图片！", new PermissionCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        Log.d("Save Bitmap", "Ready to save picture");
                        String tmpPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath() + "/";
                        Log.d("Save Bitmap", "Save Path=" + tmpPath);
                        File file = new File(tmpPath, title);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                            fos.close();
                            ToastUtils2.show(activity, "图片已保存到相册");
                            // notify system the image has change
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            activity.sendBroadcast(intent);
                        } catch (IOException e) {
                            // A write failure is only logged; no toast is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied() {
                        // Permission denied: show the refusal message, nothing is written.
                        PermissionRequester.showDeniedMessage(activity, "授权被拒绝", "没有权限没办法保存图片哦(T_T)");
                    }
                });
    }
}
