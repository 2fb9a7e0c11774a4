/*
 * Wraps Glide to load remote URLs, files and drawables into image views, text views, bitmaps and
 * download targets. String URLs pass through buildUrl, buildUrlWithStyle or buildOssUrl. These may
 * append an x-oss-process style to URLs containing cdn.example, then wrap the result in a GlideUrl
 * that carries the shared static referer as a Referer header. Every show method first returns
 * quietly when its context is an Activity that ActivityUtils reports invalid, then builds
 * RequestOptions with placeholders and transforms and hands the request to into(). The static
 * referer and useDrawableLoader fields are read at call time, so changing them affects only
 * requests built afterwards.
 */
package image;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melsavio.libraries.R;

import app.util2.ActivityUtils;
import app.util2.DensityUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import config.DebugFlags;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class ImageLoader {

    /**
     * Shared Referer value read by buildUrlWithStyle on every call; null means no Referer header
     * is added.
     */
    public static String referer;

    /**
     * Flag values understood by buildOssUrl: 100 selects STYLE_W100 and 95 selects STYLE_Q95. Any
     * other value, such as DEFAULT_FLAG, leaves the URL unstyled.
     */
    public static final int QUALITY_100 = 100;
    public static final int QUALITY_95 = 95;

    public static final int DEFAULT_FLAG = 1;

    /**
     * All four resource constants resolve to the same mipmap, so passing EMPTY_RES, ERROR_RES or
     * DEFAULT_RES gives identical images.
     */
    public final static int PLACEHOLDER_RES = R.mipmap.img_loader_blank;
    public final static int ERROR_RES = PLACEHOLDER_RES;
    public final static int EMPTY_RES = ERROR_RES;
    public final static int DEFAULT_RES = EMPTY_RES;

    /**
     * Selects the asDrawable or asBitmap request path in showRoundedDrawable and
     * showRoundedUrlWithQuality; the bitmap path also forces RESOURCE disk caching.
     */
    public static boolean useDrawableLoader = true;

    /**
     * Built on the first getPlaceholderDrawable call as a light gray drawable, then shared by
     * every later caller instead of being rebuilt.
     */
    public static ColorDrawable placeholderDrawable = null;
    public static final String TAG = ImageLoader.class.getSimpleName();


    public static Drawable getPlaceholderDrawable() {
        if (placeholderDrawable == null) {
            placeholderDrawable = new ColorDrawable(Color.LTGRAY);
        }
        return placeholderDrawable;
    }

    /**
     * The value is stored globally. GlideUrls built before this call keep the header they were
     * created with.
     */
    public static void setReferer(String referer) {
        ImageLoader.referer = referer;
    }

    public static void setUseDrawableLoader(boolean b) {
        useDrawableLoader = b;
    }

    /**
     * Same as buildUrlWithStyle with a null style, so appendStyle returns the URL unchanged and
     * only the referer header is applied.
     */
    public static GlideUrl buildUrl(String imageUrl) {
        return buildUrlWithStyle(imageUrl, null);
    }

    public static GlideUrl buildUrlWithStyle(String imageUrl, String quality) {
        return createGlideUrl(imageUrl, quality, referer);
    }

    /**
     * Query fragments for the image host's processing parameter. The square, W100 and Q95 values
     * start with "?x-oss-process=" so appendStyle can concatenate them directly. STYLE_JPG has no
     * prefix because addOssJpgStyle builds the query itself.
     */
    public interface OssStyle {
        String PARAM_NAME = "x-oss-process";

        String PARAM_PREFIX = "?"+PARAM_NAME+"=";
        String STYLE_JPG = "style/jpg";

        String STYLE_SQUARE_SMALL = PARAM_PREFIX + "style/square_small";
        String STYLE_SQUARE_MIDDLE = PARAM_PREFIX + "style/square_middle";
        String STYLE_SQUARE_LARGE = PARAM_PREFIX + "style/square_large";

        String STYLE_W100 = PARAM_PREFIX + "style/w100";

        String STYLE_Q95 = PARAM_PREFIX + "style/q95";
    }

    /**
     * Returns null for a null or empty URL. The resulting null GlideUrl is then passed on to the
     * show and download methods as the load model. The Referer header is only attached when a
     * referer has been set.
     */
    public static GlideUrl createGlideUrl(String imageUrl, String style, String referer) {
        if (TextUtils.isEmpty(imageUrl)) {
            Log.w(TAG, "uri str is empty");
            return null;
        }
        // An empty style, a URL without cdn.example, or one that already has x-oss-process leaves
        // the URL as given.
        String finalUrl = appendStyle(imageUrl, style);

        final LazyHeaders.Builder builder = new LazyHeaders.Builder();
        if (referer != null) {
            builder.addHeader("Referer", referer);
        }
        GlideUrl result = new GlideUrl(finalUrl, builder.build());
        if (DebugFlags.isDebug()) {
            Log.v(TAG, "newGlideUrl -> " + result);
        }
        return result;
    }

    // Styles are only appended to our own image host and only once.
    public static String appendStyle(String imgUrl, String style) {
        if (TextUtils.isEmpty(imgUrl)) return imgUrl;
        if (!imgUrl.contains("cdn.example")) return imgUrl;
        if (imgUrl.contains("x-oss-process")) return imgUrl;
        if (TextUtils.isEmpty(style)) return imgUrl;
        if (imgUrl.contains("?")) {
            style = style.replace("?", "&");
        }
        return imgUrl + style;
    }

    /**
     * Uses EMPTY_RES as the placeholder and attaches no listener.
     */
    public static void showGlideUrl(Activity activity, GlideUrl url, ImageView imageView) {
        showGlideUrlWithSize(activity, url, imageView, EMPTY_RES);
    }

    public static void showGlideUrlWithSize(Activity activity, GlideUrl url, ImageView imageView, int emptyRes) {
        showGlideUrlInto(activity, url, imageView, emptyRes, null);
    }

    @SuppressLint("CheckResult")
    public static void showGlideUrlInto(Activity activity, GlideUrl url, ImageView imageView, int emptyRes, RequestListener<Drawable> target) {
        // Returning here skips the load entirely, so a supplied listener is never called for an
        // invalid activity.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        // Glide.with ties the request to the activity lifecycle and rejects a destroyed activity,
        // which is why the validity check comes first.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(url);
        if (target != null) {
            requestBuilder = requestBuilder.listener(target);
        }
        // Glide's RequestOptions setters change this instance in place, so the placeholder call
        // below takes effect without reassigning options.
        BaseRequestOptions<?> options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // A non-positive emptyRes, such as 0, leaves the request without a placeholder.
        if (emptyRes > 0) {
            options.placeholder(emptyRes);
        }
        requestBuilder.apply(options).into(imageView);
    }

    /**
     * buildOssUrl picks the style: QUALITY_95 or QUALITY_100 on a URL without '?' adds one, and
     * any other flag loads the URL as buildUrl would build it.
     */
    public static void showUrlWithQuality(final Activity activity, @NonNull String imageUrl, int qualityFlag, ImageView imageView) {
        showGlideUrl(activity, ImageLoader.buildOssUrl(imageUrl, qualityFlag), imageView);
    }

    public static void showUrlWithQualitySize(final Activity activity, @NonNull String imageUrl, int qualityFlag, ImageView imageView, int emptyRes) {
        showGlideUrlWithSize(activity, ImageLoader.buildOssUrl(imageUrl, qualityFlag), imageView, emptyRes);
    }

    public static void showUrl(Activity activity, @NonNull String imageUrl, ImageView imageView) {
        showGlideUrl(activity, ImageLoader.buildUrl(imageUrl), imageView);
    }

    public static void showUrlWithSize(Activity activity, @NonNull String imageUrl, ImageView imageView, int emptyRes) {
        showGlideUrlWithSize(activity, ImageLoader.buildUrl(imageUrl), imageView, emptyRes);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void prefetch(final Context context, GlideUrl url, ImageView imageView) {
        // No-op.
    }

    /**
     * Only a successful load reaches the callback, which receives the center-cropped bitmap with 8
     * dp rounded corners. Nothing is called on failure or when the activity is invalid.
     */
    public static void loadBitmap(final Activity activity, String imageUrl, int emptyRes, final ResultCallback<Bitmap> callback) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        // DEFAULT_FLAG matches neither quality flag, so buildOssUrl adds no style here.
        GlideUrl url = ImageLoader.buildOssUrl(imageUrl, DEFAULT_FLAG);
        BaseRequestOptions<?> options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(8.0F)));
        if (emptyRes > 0) {
            options.placeholder(emptyRes);
        }

        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().load(url).apply(options).skipMemoryCache(false);
        // This is applied after the options, so RESOURCE replaces the AUTOMATIC strategy set above
        // and the transformed bitmap is what Glide caches on disk.
        builder = builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // With a null callback the load still runs, but the result is dropped.
                if (callback != null) {
                    callback.onResult(bitmap);
                }
            }
        });
    }

    /**
     * The validity check applies only when context is an Activity; any other context loads
     * directly. The same gray oval serves as both placeholder and error image.
     */
    public static void showCircleDrawable(Context context, Drawable avatar, ImageView defaultView) {
        if (context instanceof Activity) {
            if (ActivityUtils.isActivityInvalid((Activity) context)) {
                return;
            }
        }
        RequestOptions options = new RequestOptions().placeholder(R.drawable.shape_oval_gray).error(R.drawable.shape_oval_gray).transform(new CircleCrop());
        Glide.with(context).load(avatar).apply(options).into(defaultView);
    }

    public static void showCircleAvatar(Context context, GlideUrl avatar, ImageView defaultView) {
        if (context instanceof Activity) {
            if (ActivityUtils.isActivityInvalid((Activity) context)) {
                return;
            }
        }
        // Unlike showCircleDrawable, a failed load shows the default user image instead of the
        // gray oval.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.shape_oval_gray)
                .error(R.mipmap.img_user_default)
                .transform(new CircleCrop());
        Glide.with(context).load(avatar).apply(options).into(defaultView);
    }

    public static void showCircleWithSize(Context context, GlideUrl url, ImageView imageView, int size) {
        if (context instanceof Activity) {
            if (ActivityUtils.isActivityInvalid((Activity) context)) {
                return;
            }
        }
        // The size argument is used as a resource id. It is always the error image, and it is the
        // placeholder when the view currently shows nothing.
        BaseRequestOptions<?> options = new RequestOptions().error(size).transform(new CircleCrop());
        // Keep the currently shown drawable as placeholder to avoid flicker.
        Drawable current = imageView.getDrawable();
        if (current == null) {
            options.placeholder(size);
        } else {
            options.placeholder(current);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * showSquareSmall and showPlainUrl both route through showCircleAvatar, so results are
     * circle-cropped and fall back to the default user image. showSquareSmall also requests the
     * square_small style on matching hosts.
     */
    public static void showSquareSmall(Context context, String urlStr, ImageView target) {
        showCircleAvatar(context, ImageLoader.buildUrlWithStyle(urlStr, OssStyle.STYLE_SQUARE_SMALL), target);
    }

    public static void showPlainUrl(Context context, String urlStr, ImageView imageView) {
        showCircleAvatar(context, ImageLoader.buildUrl(urlStr), imageView);
    }

    public static void showDirect(Activity activity, GlideUrl url, ImageView imageView) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        // dontAnimate disables the transition, so the new image replaces the old content without a
        // fade.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate();
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void showDirectUrl(Activity activity, String urlStr, ImageView imageView) {
        showDirect(activity, ImageLoader.buildUrl(urlStr), imageView);
    }

    public static void showCrossFade(Context context, String urlStr, ImageView imageView) {
        if (context instanceof Activity) {
            if (ActivityUtils.isActivityInvalid((Activity) context)) {
                return;
            }
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // This loads the raw string rather than a GlideUrl, so neither the referer header nor any
        // style is applied.
        Glide.with(context)
                .load(urlStr)
                .apply(options)
                .into(imageView);
    }

    public static void showRoundedDrawable(Activity activity, Drawable drawable, ImageView imageView, float roundedDips, int placeholderId) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        // roundedDips is converted with DensityUtil.dpToPx before building RoundedCorners.
        // CenterCrop runs first, so the corners follow the cropped bounds.
        BaseRequestOptions<?> options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(roundedDips)))
                .dontAnimate();
        if (placeholderId > 0) {
            options.placeholder(placeholderId);
        }

        RequestBuilder<?> requestBuilder;
        RequestManager requestManager = Glide.with(activity);
        // When this is false, the request decodes to a bitmap and caches the transformed resource
        // on disk instead of using the AUTOMATIC strategy from options.
        if (useDrawableLoader) {
            requestBuilder = requestManager.asDrawable()
                    .load(drawable).apply(options);
        } else {
                requestBuilder = requestManager.asBitmap()
                        .load(drawable)
                        .apply(options).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        }
        requestBuilder.into(imageView);
    }

    /**
     * DEFAULT_FLAG adds no style, so this loads the URL as buildUrl would build it.
     */
    public static void showRoundedUrl(Activity activity, String url, ImageView imageView, float roundedDips, int placeholderId) {
        showRoundedUrlWithQuality(activity, url, imageView, roundedDips, placeholderId, DEFAULT_FLAG);
    }

    public static void showRoundedUrlWithQuality(Activity activity, String url, ImageView imageView, float roundedDips, int placeholderId, int quality) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        // quality is a buildOssUrl flag, not a percentage: only 95 and 100 change the URL, and
        // only when it has no query.
        GlideUrl imageUrl = ImageLoader.buildOssUrl(url, quality);
        BaseRequestOptions<?> options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(roundedDips)));

        if (placeholderId > 0) {
            options.placeholder(placeholderId);
        }

        RequestBuilder<?> requestBuilder;

        RequestManager requestManager = Glide.with(activity);
        if (useDrawableLoader) {
            requestBuilder = requestManager.asDrawable().
                    load(imageUrl).apply(options);
        } else {

                requestBuilder = requestManager.asBitmap().load(imageUrl)
                        .apply(options).skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        }

        requestBuilder.into(imageView);
    }

    /**
     * Accepts any Context. A null context returns early, and only Activity contexts go through the
     * validity check.
     */
    public static void showRoundedFile(Context activity, File file, ImageView imageView, float roundedDips, int placeholderId) {
        if (activity == null) return;
        if (activity instanceof Activity) {
            if (ActivityUtils.isActivityInvalid((Activity) activity)) {
                return;
            }
        }
        BaseRequestOptions<?> options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // A zero or negative roundedDips loads the file with no crop or rounding.
        if (roundedDips > 0) {
            options.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(roundedDips)));
        }
        if (placeholderId > 0) {
            options.placeholder(placeholderId);
        }
        Glide.with(activity).load(file).apply(options).into(imageView);
    }

    public static void showResized(final Activity activity, GlideUrl glideUrl, int sizeDips, ImageView imageView, int placeholderId) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
         // override receives sizeDips as given, with no dp conversion, for both width and height.
         BaseRequestOptions<?> options = new RequestOptions()
                 .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                 .override(sizeDips, sizeDips);
        if (placeholderId > 0) {
            options.placeholder(placeholderId);
        }

        Glide.with(activity).load(glideUrl).apply(options).into(imageView);
    }

    public static void showSizedUrl(Activity activity, @NonNull String imageUrl, int sizeDips, ImageView imageView) {
        showResized(activity, ImageLoader.buildUrl(imageUrl), sizeDips, imageView, EMPTY_RES);
    }

    public static void showFitUrl(Activity activity, @NonNull String url, ImageView imageView) {
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so this requests the image at its
        // original dimensions.
        showResized(activity, ImageLoader.buildUrl(url), Integer.MIN_VALUE, imageView, EMPTY_RES);
    }

    /**
     * Loads the raw string, with no referer or style. The bitmap becomes textView's left compound
     * drawable, and the top, right and bottom drawables are cleared by the null arguments.
     */
    public static void setCompoundDrawableUrl(final Activity activity, String url, final TextView textView) {
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .placeholder(EMPTY_RES)
                .error(R.mipmap.img_user_default).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Wrapping the bitmap with the activity's resources gives the drawable the screen
                // density for its intrinsic bounds.
                Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        });
    }

    public static void downloadFile(final Context context, String urlStr, Target<File> callback) {
        downloadFileWithCallback(context, buildUrl(urlStr), callback);
    }

    public static void downloadFileWithCallback(final Context context, final GlideUrl url, final Target<File> callback) {
        // downloadOnly fetches the source into Glide's disk cache and hands the cached File to the
        // callback instead of decoding it.
        Glide.with(context).load(url).downloadOnly(callback);
    }

    public static GlideUrl buildOssUrl(String imageUrl, int flag) {
        if (TextUtils.isEmpty(imageUrl)) {
            return buildUrl(imageUrl);
        }
        if (!imageUrl.contains("?")) {
            if (flag == QUALITY_95) {
                return buildUrlWithStyle(imageUrl, OssStyle.STYLE_Q95);
            }
            if (flag == QUALITY_100) {
                return buildUrlWithStyle(imageUrl, OssStyle.STYLE_W100);
            }
        }

        return buildUrl(imageUrl);
    }

    public static String addOssJpgStyle(String imageUrl) {
        try {
            URI uri = new URI(imageUrl);
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(query)) {
                query += "&" + OssStyle.PARAM_NAME + "=" + OssStyle.STYLE_JPG;
            } else {
                query = OssStyle.PARAM_NAME +"="+ OssStyle.STYLE_JPG;
            }
            // The five-argument URI constructor quotes illegal characters again. A malformed input
            // leaves imageUrl as passed in, because the exception is caught and not rethrown.
            imageUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query, uri.getFragment()).toString();
        } catch (URISyntaxException e) {

        }
        return imageUrl;
    }

    /**
     * Single-method callback that loadBitmap uses to hand over the decoded bitmap.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }
}
