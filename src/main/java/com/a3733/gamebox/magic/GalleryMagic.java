/*
 * Launches image pickers for camera capture and gallery selection and hands the chosen file paths
 * back through callbacks. Each public open method first asks for a runtime permission. Once
 * granted, it configures a picker with image and crop engines and an output directory under
 * app-internal storage, then turns the picker's results into paths or BeanImage items. A shared
 * singleton keeps the application, a camera Uri and the last callback, which onActivityResult
 * reads when a host activity forwards camera or crop results to it. BeanImage carries a thumbnail
 * path, a full path and the picker's media entry across parcels.
 */
package com.a3733.gamebox.magic;

import app.helper.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.engine.ImageEngine;
import app.engine.CropEngine;

import com.a3733.gamebox.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.PermissionCallback;
import app.util2.PermissionRequester;

/**
 * The static entry points share the single INSTANCE below, so a later call that stores a callback
 * replaces the one an earlier call left there.
 */
public class GalleryMagic {

    public static final String MIME_TYPE_JPEG = "image/jpeg";

    /**
     * Singleton that holds state between a request and its result: openCamera2 and
     * openGalleryWithoutCamera write its callback, and onActivityResult reads it.
     */
    public static final GalleryMagic INSTANCE = new GalleryMagic();
    /**
     * Filled only by openCamera2, from the host activity; onActivityResult uses it as the context
     * for inserting the captured photo into the gallery.
     */
    public Application application;

    /**
     * Single-image result: success receives one file path, and onError receives a user-facing
     * message taken from string resources.
     */
    public interface GalleryCallback {
        void success(String path);

        void onError(String message);
    }

    /**
     * Multi-image result from openGalleryWithSelection: success receives one BeanImage per item
     * the picker returned, in the picker's order.
     */
    public interface ImageListCallback {
        void success(List<BeanImage> pics);

        void onError(String message);
    }

    /**
     * Uri of the captured photo; onActivityResult passes its path to the callback, and
     * insertImageToGallery reads the file from it.
     */
    public Uri cameraUri;
    /**
     * Last callback registered by openCamera2 or openGalleryWithoutCamera; openGallery2 and
     * openGalleryWithSelection use their own parameter and leave this unchanged.
     */
    public GalleryCallback callback;

    /**
     * Requests the camera permission and, once granted, opens the picker's camera with cropping
     * enabled; the result path goes straight to callback. A denial only shows a notice, and a
     * cancelled capture is silent too, so neither reaches callback.
     */
    public static void openCamera2(AppCompatActivity hostActivity, GalleryCallback callback) {
        // Only the first call fills application; later calls keep the Application object already
        // stored.
        if (INSTANCE.application == null) {
            INSTANCE.application = hostActivity.getApplication();
        }
        // Stored so onActivityResult can also report to this callback if the host forwards a
        // camera or crop result.
        INSTANCE.callback = callback;
        PermissionRequester.request(hostActivity, new String[]{Manifest.permission.CAMERA}, hostActivity.getString(R.string.you_need_camera_permission_to_take_photos), new PermissionCallback() {
            @Override
            public void onGranted(boolean exec) {
                openPicker(hostActivity);
            }

            @Override
            public void onDenied() {

                PermissionRequester.showDeniedMessage(hostActivity, hostActivity.getString(R.string.authorization_denied1), hostActivity.getString(R.string.no_permission_no_way_to_take_photos));
            }

            // The picker is built from hostActivity, and the activity parameter only resolves the
            // output directory; onGranted passes hostActivity, so both are the same object.
            public void openPicker(AppCompatActivity activity) {
                PictureSelector.create(hostActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(new CropEngine())
                        .setOutputCameraDir(getInternalPicturesPath(activity))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                       @Override
                                       public void onResult(ArrayList<LocalMedia> result) {
                                           String path;
                                           // Only the first result item is read: on API level 29
                                           // and later its real path is used, and below that its
                                           // plain path.
                                           if (Build.VERSION.SDK_INT >= 29) {
                                               // 适配android 10
                                               path = result.get(0).getRealPath();
                                           } else {
                                               path = result.get(0).getPath();
                                           }
                                           if(callback != null) {
                                               // A cropped item reports its crop output path, so
                                               // the path chosen above is used only when no crop
                                               // took place.
                                               callback.success(result.get(0).isCut() ? result.get(0).getCutPath() : path);
                                           }
                                       }

                                       // A cancelled capture leaves the callback uncalled, so the
                                       // caller gets neither success nor onError.
                                       @Override
                                       public void onCancel() {
                                       }
                                   }
                        );
            }
        });
    }

    /**
     * Storage-permission gallery picker for one image with no crop engine. Unlike openCamera2, it
     * reports both denial and cancel to callback through onError, and it never touches
     * INSTANCE.callback.
     */
    public static void openGallery2(AppCompatActivity hostActivity, GalleryCallback callback) {
        PermissionRequester.request(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, hostActivity.getString(R.string.you_need_storage_permission_to_select_pictures), new PermissionCallback() {
            @Override
            public void onGranted(boolean exec) {
                openPicker(hostActivity);
            }

            @Override
            public void onDenied() {
                // The caller receives the same title string through onError that the notice below
                // shows.
                if(callback != null) {
                    callback.onError(hostActivity.getString(R.string.authorization_denied1));
                }
                PermissionRequester.showDeniedMessage(hostActivity, hostActivity.getString(R.string.authorization_denied1), hostActivity.getString(R.string.no_permission_no_way_to_choose_pictures));
            }

            public void openPicker(final AppCompatActivity activity) {
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageEngine.create())
                        .setMaxSelectNum(1)
                        .setOutputCameraDir(getInternalPicturesPath(activity))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                String path;
                                // As in openCamera2, only the first item is read, and
                                // setMaxSelectNum(1) lets the picker return at most one.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    // 适配android 10
                                    path = result.get(0).getRealPath();
                                } else {
                                    path = result.get(0).getPath();
                                }
                                if(callback != null) {
                                    // The uncropped path is always returned, because this picker
                                    // has no crop engine.
                                    callback.success(path);
                                }
                            }

                            // A cancel reaches the caller as onError with the cancel string, so it
                            // is handled like a failure.
                            @Override
                            public void onCancel() {
                                if(callback != null) {
                                    callback.onError(activity.getString(R.string.cancel));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Single-image gallery picker with the camera tile hidden and cropping enabled. Like
     * openCamera2, it stores callback in INSTANCE and reports neither denial nor cancel to
     * callback.
     */
    public static void openGalleryWithoutCamera(AppCompatActivity hostActivity, GalleryCallback callback) {
        INSTANCE.callback = callback;
        PermissionRequester.request(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, hostActivity.getString(R.string.you_need_storage_permission_to_select_pictures), new PermissionCallback() {
            @Override
            public void onGranted(boolean exec) {
                openPicker(hostActivity);
            }

            @Override
            public void onDenied() {
                PermissionRequester.showDeniedMessage(hostActivity, hostActivity.getString(R.string.authorization_denied1), hostActivity.getString(R.string.no_permission_no_way_to_choose_pictures));
            }

            public void openPicker(final AppCompatActivity activity) {
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageEngine.create())
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .setCropEngine(new CropEngine())
                        .setOutputCameraDir(getInternalPicturesPath(activity))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {

                               // Result handling matches openCamera2: the first item, its real
                               // path from API level 29 on, and the crop output path when the item
                               // was cut.
                               @Override
                               public void onResult(ArrayList<LocalMedia> result) {
                                   String path;
                                   if (Build.VERSION.SDK_INT >= 29) {
                                       // 适配android 10
                                       path = result.get(0).getRealPath();
                                   } else {
                                       path = result.get(0).getPath();
                                   }
                                   if(callback != null) {
                                       callback.success(result.get(0).isCut() ? result.get(0).getCutPath() : path);
                                   }
                               }

                               @Override
                               public void onCancel() {
                               }
                           }

                        );
            }
        });
    }

    /**
     * Host activities forward their onActivityResult here, and results go to INSTANCE.callback
     * rather than a per-request callback. RESULT_OK with REQUEST_CAMERA adds the photo to the
     * gallery, then reports the path of cameraUri. RESULT_OK with UCrop.REQUEST_CROP reports the
     * crop output path. UCrop.RESULT_ERROR and RESULT_CANCELED become onError, and any other
     * result code or request code is ignored.
     */
    public static void onActivityResult(Context ctx, int requestCode, int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    GalleryMagic galleryMagic = INSTANCE;
                    // The gallery insert runs before the null check, so the MediaStore entry and
                    // scan broadcast are issued even when no callback is registered.
                    galleryMagic.insertImageToGallery(galleryMagic.application);

                    if (galleryMagic.callback  != null)
                        galleryMagic.callback.success(galleryMagic.cameraUri.getPath());
                    break;

                // UCrop.getOutput reads the output Uri from the result Intent, so a crop result is
                // expected to carry one.
                case UCrop.REQUEST_CROP:
                    if (INSTANCE.callback != null)
                        INSTANCE.callback.success(UCrop.getOutput(result).getPath());
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // An error result without an Intent has no UCrop error to read, so the generic
            // album-picture error string is reported instead.
            if (result != null) {
                // Example: a crop failure whose Throwable has message "x" reports "x"; a null
                // Throwable reports the unknown-clipping-error string.
                Throwable error = UCrop.getError(result);
                if (INSTANCE.callback != null)
                    INSTANCE.callback.onError(error == null ? ctx.getString(R.string.an_unknown_error_occurred_during_clipping): error.getMessage());
            } else {
                if (INSTANCE.callback != null)
                    INSTANCE.callback.onError(ctx.getString(R.string.error_getting_album_pictures));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled camera or crop reports the cancel string whatever the requestCode was.
            if (INSTANCE.callback != null)
                INSTANCE.callback.onError(ctx.getString(R.string.cancel));
        }
    }

    /**
     * Multi-select picker that accepts up to maxSelectNum images, GIFs included, and pre-checks
     * the items in selectDataList. It returns the picker's result as BeanImage items. It uses
     * PermissionHelper rather than PermissionRequester and reports both denial and cancel through
     * onError.
     */
    public static void openGalleryWithSelection(AppCompatActivity hostActivity, ImageListCallback callback, int maxSelectNum,
                                                List<BeanImage> selectDataList) {
        PermissionHelper.requestPermissionsWithRationale(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, hostActivity.getString(R.string.you_need_storage_permission_to_select_pictures), new PermissionCallback() {
            @Override
            public void onGranted(boolean exec) {
                openPicker(hostActivity);
            }

            @Override
            public void onDenied() {
                if (callback != null) {
                    callback.onError(hostActivity.getString(R.string.authorization_denied1));
                }
                PermissionHelper.showNoticeDialog(hostActivity, hostActivity.getString(R.string.authorization_denied1), hostActivity.getString(R.string.no_permission_no_way_to_choose_pictures));
            }

            // Maps each BeanImage to the LocalMedia it carries; an item built without one
            // contributes a null entry. A null list throws NullPointerException when the picker
            // opens.
            public List<LocalMedia> toLocalMediaList(List<BeanImage> list) {
                List<LocalMedia> ret = new ArrayList<>();
                for (BeanImage image : list) {
                    ret.add(image.getLocalMedia());
                }
                return ret;
            }

            public void openPicker(final AppCompatActivity activity) {
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(ImageEngine.create())
                        .setMaxSelectNum(maxSelectNum)
                        .setSelectedData(toLocalMediaList(selectDataList))
                        .setOutputCameraDir(getInternalPicturesPath(activity))
                        .isGif(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // A fresh list is built for every result, and each entry keeps its
                                // LocalMedia, so the list can be passed back as selectDataList on
                                // the next call to pre-check those items.
                                List<BeanImage> medias = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    String realPath;
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        // 适配android 10
                                        realPath = localMedia.getRealPath();
                                    } else {
                                        realPath = localMedia.getPath();
                                    }

                                    // thumb and path both get the same file path, since no
                                    // separate thumbnail is produced here.
                                    BeanImage media = new BeanImage(realPath, realPath);
                                    media.setLocalMedia(localMedia);
                                    medias.add(media);
                                }
                                if(callback != null) {
                                    callback.success(medias);
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (callback != null) {
                                    callback.onError(activity.getString(R.string.cancel));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Absolute path of the app-specific external Pictures directory, obtained from
     * getExternalFilesDir.
     */
    public static String getExternalPicturesPath(Context ctx) {
        return ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * Builds a path string under the internal files directory with a trailing separator; for
     * example, files directory /data/x/files gives /data/x/files/Pictures/. The pickers use it as
     * their camera output directory, and no directory is created here.
     */
    public static String getInternalPicturesPath(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    }

    /**
     * Returns a File, not yet created, for a photo in a cache directory. The external cache is
     * used when storage is mounted or not removable and the external cache exists; otherwise the
     * internal cache is used.
     */
    public final File createTempImageFile(Activity activity) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = activity.getExternalCacheDir();
            if (cacheDir != null) {
                // new File(path, "") names the same directory path, so these wraps leave the
                // location unchanged.
                cacheDir = new File(cacheDir.getPath(), "");
            } else {
                cacheDir = new File(activity.getCacheDir().getPath(), "");
            }
        } else {
            cacheDir = new File(activity.getCacheDir().getPath(), "");
        }

        return new File(cacheDir, createImageFileName());
    }

    /**
     * The name is the current epoch time in milliseconds plus .jpg; for example, 12345 ms gives
     * 12345.jpg. Two calls in the same millisecond return the same name.
     */
    public final String createImageFileName() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis() + ".jpg";
    }

    /**
     * 添加照片到相册
     *
     * @param context 上下文
     */
    public final void insertImageToGallery(Context context) {
        // Copies the file behind cameraUri into MediaStore, with its file name as title and no
        // description. A missing file is only printed, and the scan broadcast below is still sent.
        try {
            File file = new File(cameraUri.getPath());
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cameraUri));
    }

    // 拍照返回的请求码
    public static final int REQUEST_CAMERA = 1111;

    // Types

    /**
     * 地址的Bean对象
     */
    public static class BeanImage implements Parcelable {

        public String thumb; // 缩略图地址
        public String path; // 原图地址
        /**
         * Picker entry kept so the item can be passed back for pre-selection; it is null for beans
         * built from the two strings alone.
         */
        public LocalMedia localMedia;

        /**
         * Empty bean for callers that fill the fields through the setters.
         */
        public BeanImage() {
            super();
        }

        public BeanImage(String thumb, String path) {
            super();
            this.thumb = thumb;
            this.path = path;
        }

        /**
         * Reads the fields in the order writeToParcel writes them (thumb, path, then localMedia);
         * a change on one side needs the same change on the other.
         */
        public BeanImage(Parcel in) {
            thumb = in.readString();
            path = in.readString();
            // The LocalMedia class loader is passed so the nested Parcelable can be rebuilt; a
            // null written by writeToParcel comes back as null.
            localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
        }

        public LocalMedia getLocalMedia() {
            return localMedia;
        }

        public void setLocalMedia(LocalMedia localMedia) {
            this.localMedia = localMedia;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb);
            dest.writeString(path);
            // flags are passed on to the nested LocalMedia's own writeToParcel.
            dest.writeParcelable(localMedia, flags);
        }

        /**
         * Required by the Parcelable contract: it rebuilds a bean through the Parcel constructor
         * and allocates typed arrays for bulk unparceling.
         */
        public static final Creator<BeanImage> CREATOR = new Creator<BeanImage>() {
            @Override
            public BeanImage createFromParcel(Parcel in) {
                return new BeanImage(in);
            }

            @Override
            public BeanImage[] newArray(int size) {
                return new BeanImage[size];
            }
        };
    }

}
