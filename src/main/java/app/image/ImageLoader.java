/*
 * Loads one image with Glide for an ImageRequest, preferring its url over its local path, and
 * reports through an ImageLoadCallback. The constructor builds the request options. load2 stores
 * the callback, checks that the context is a still-valid Activity, and starts a request into the
 * single target field. The target sizes a ready drawable to the requested width and height before
 * passing it on. On failure it passes the error drawable and shows a toast.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.DensityUtil;
import app.util2.ActivityUtils;
import app.util2.ToastUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader {

    public final ImageRequest styleProvider;
    public final Context context;
    public final RequestOptions options;
    public ImageLoadCallback callback;

    public ImageLoader(Context context, ImageRequest provider) {
        this.options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        this.context = context;
        this.styleProvider = provider;

        // Center crop is followed by rounded corners with a DensityUtil.dpToPx(12) radius. These
        // calls and dontAnimate configure this same options object, which every load2 request
        // applies.
        options.transform(new CenterCrop(),
                new RoundedCorners(DensityUtil.dpToPx(12.0F)));
        options.dontAnimate();
    }

    public void load2(@NonNull ImageLoadCallback callback) {
        // The callback is stored before the checks below, so an early return leaves it set but
        // never called.
        this.callback = callback;

        if (styleProvider == null || context == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }

        if (ActivityUtils.isActivityInvalid((Activity) context)) {
            return;
        }

        // A non-empty url wins over path. With an empty url and a null path, the load fails and
        // the error image is shown.
        RequestBuilder<Drawable> image = TextUtils.isEmpty(styleProvider.url)
                ? Glide.with(context).load(styleProvider.path == null ? null : new File(styleProvider.path))
                : Glide.with(context).load(styleProvider.url);

        // override requests the same width and height that onResourceReady later sets as the
        // drawable's bounds.
        image.error(com.a3733.zyy.R.mipmap.img_loader_empty)
                .override(styleProvider.width,
                        styleProvider.height)
                .apply(options)
                .into(target);
    }

    /**
     * There is one target per loader, and every load2 call loads into this same instance.
     */
    public final SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            if (resource == null) {
                return;
            }

            if (styleProvider != null) {
                // The bounds set here become the drawable's drawn size. For example, a request of
                // 300 by 200 gives bounds from 0,0 to 300,200.
                resource.setBounds(0, 0,
                        styleProvider.width,
                        styleProvider.height);
            }

            if (callback != null) {
                callback.onLoaded(resource, true);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable error) {
            super.onLoadFailed(error);

            if (callback != null) {
                // Passes error, which may be null, with replace set to false, unlike the true sent
                // on success.
                callback.onLoaded(error, false);
            }

            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(() -> showLoadError());
            }
        }

        private void showLoadError() {
            ToastUtils2.show(context, "图片载入失败");
        }
    };

    public static class ImageRequest {

        public String path;
        public String url;
        public int width;
        public int height;

        public ImageRequest(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface ImageLoadCallback {
        void onLoaded(Drawable drawable, boolean replace);
    }

}
