/*
 * Caches pushed ads as rows in a greenDAO table and their images as files in an "ad_cache"
 * directory, each file named from the ad's id and push type id. handleAction chooses what to do
 * from the ad's action code: wipe everything, drop one ad, or download its image. downloadImage
 * copies the downloaded file into the cache and only then stores the row with a fresh timestamp,
 * so getLatestAd, which picks the newest UpdatedAt, sees that row only after its image copy
 * succeeded. loadImageInto tries the cached file first, then a long image URL on tall screens,
 * then the normal image URL. The shared instance is built when the class loads, so DatabaseManager
 * must be ready by then.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ActivityUtils;
import app.util2.FileUtils;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanPushAdDao;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import image.ImageLoader;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

public class AdCache {

    /**
     * Action codes read from BeanPushAd.getAction; any value not matched in handleAction,
     * ACTION_NONE included, falls to its default branch and downloads the image.
     */
    public interface AdAction {
        int ACTION_CLEAR = -1;
        int ACTION_RESET = -2;
        int ACTION_NONE = 0;
        int ACTION_UPDATE = 1;
    }

    public static AdCache shared = new AdCache();

    public static AdCache getShared() {
        return shared;
    }

    public void onPageShown(Activity activity) {
        // do nothing
    }

    public final BeanPushAdDao dao;

    public AdCache() {
        dao = DatabaseManager.getInstance().getSession().getBeanPushAdDao();
    }

    /**
     * Removes every ad row and the whole image directory, so a later loadImageInto call finds no
     * cached file and falls back to URLs.
     */
    public final void clearAll(Context context) {
        dao.deleteAll();
        File cacheFile = FileUtils.getCacheDir(context, "ad_cache");
        FileUtils.delete(cacheFile);
    }

    public final File getCacheFile(Context context, BeanPushAd ad) {
        File cacheDir = FileUtils.getCacheDir(context, "ad_cache");
        // The name is "<id>_<tuiTypeId>", e.g. id 12 with type 3 gives "12_3", so one ad id under
        // two type ids gets two files.
        String cacheFileName = ad.getId() + "_" + ad.getTuiTypeId();
        return FileUtils.getFile(cacheDir, cacheFileName);
    }

    /**
     * Nothing is shown if the activity is no longer valid; otherwise exactly one image source is
     * chosen and the method returns.
     */
    public void loadImageInto(Activity activity, BeanPushAd ad, ImageView iv) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        File cacheFile = getCacheFile(activity, ad);
        if (cacheFile != null && cacheFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            // A file that exists but does not decode, such as a partial copy, returns null here
            // and the URL fallbacks are used instead.
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
                return;
            } else if (isTallScreen(activity)) {
                String longImage = ad.getImageLong();
                if (!TextUtils.isEmpty(longImage)) {
                    ImageLoader.showUrl(activity, longImage, iv);
                    return;
                }
            }
        } else if (isTallScreen(activity)) {
            String longImage = ad.getImageLong();
            if (!TextUtils.isEmpty(longImage)) {
                ImageLoader.showUrl(activity, longImage, iv);
                return;
            }
        }
        // This is reached when no usable cached bitmap exists and the screen is not tall or the
        // long image URL is empty.
        ImageLoader.showUrl(activity, ad.getImage(), iv);
    }

    /**
     * Loads all rows sorted by UpdatedAt descending and returns the first. Returns null when the
     * table is empty or the query throws.
     */
    public BeanPushAd getLatestAd() {
        try {
            QueryBuilder<BeanPushAd> qb = dao.queryBuilder();
            qb.orderDesc(BeanPushAdDao.Properties.UpdatedAt);
            List<BeanPushAd> list = qb.list();
            if (!list.isEmpty()) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void downloadImage(Context context, BeanPushAd ad) {
        String url = ad.getImage();
        // The callback fires asynchronously once the download finishes, so the row is not stored
        // when this method returns.
        ImageLoader.downloadFile(context, url, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try {
                    File targetFile = getCacheFile(context, ad);
                    FileUtils.copyFile(resource, targetFile);
                    // The new timestamp makes this ad the newest one for getLatestAd.
                    ad.setUpdatedAt(System.currentTimeMillis());
                    dao.insertOrReplace(ad);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void handleAction(Context context, BeanPushAd ad) {
        int action = ad.getAction();
        switch (action) {
            case AdAction.ACTION_CLEAR:
                clearAll(context);
                break;
            case AdAction.ACTION_UPDATE:
                // ACTION_UPDATE deletes this ad's row and file without downloading again.
                dao.deleteByKey(ad.getId());
                FileUtils.delete(getCacheFile(context, ad));
                break;
            case AdAction.ACTION_RESET:
                clearAll(context);
                // RESET wipes all ads first, so after the download this ad is the only one cached.
                downloadImage(context, ad);
                break;
            default:
                downloadImage(context, ad);
                break;
        }
    }

    public final boolean isTallScreen(Activity context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Height over width, e.g. 1080x2340 gives about 2.17 and counts as tall, while 1080x1920
        // gives about 1.78 and does not.
        return (float) dm.heightPixels / dm.widthPixels > 1.9;
    }
}
