/*
 * Loads bitmaps through Glide for the Unicorn image API, either asynchronously with a listener or
 * by blocking the calling thread. Both paths use the application context captured at construction.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements UnicornImageLoader {
    public Context appContext;

    public GlideImageLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String url, int targetWidth, int targetHeight, final ImageLoaderListener listener) {

        // Zero or negative sizes become Integer.MIN_VALUE, which Glide treats as the original
        // size, so a call with 0 by 0 loads the image unscaled.
        int width = targetWidth <= 0 ? Integer.MIN_VALUE : targetWidth;
        int height = targetHeight <= 0 ? Integer.MIN_VALUE : targetHeight;
        Glide.with(this.appContext)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The listener hears only about success. Failures and clears are ignored,
                        // so it gets no callback when loading fails.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String url, int targetWidth, int targetHeight) {
        // The width and height arguments are not applied here. The result stays null if the load
        // fails or the wait is interrupted.
        Bitmap bitmap = null;
        try {
            // get() blocks until Glide finishes, so this must run off the main thread.
            bitmap = Glide.with(this.appContext)
                    .asBitmap()
                    .load(url)
                    .submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
