/*
 * Loads nine-grid images in one of two ways. Strings beginning with "http" load as rounded images
 * with a placeholder. Any other string loads with a cross-fade after its "?x-oss-process=" suffix
 * is cut off. loadBitmap returns null in every case.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a3733.gamebox.R;

import image.ImageLoader;

public class NineImageLoader implements NineView.Loader {

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        if (url.startsWith("http")) {
            ImageLoader.showRoundedUrl((Activity) context, url, imageView, 7, R.drawable.shape_place_holder);

        } else {
            // Keeps only the text before the first "?x-oss-process=", so
            // "a.jpg?x-oss-process=resize" becomes "a.jpg".
            if (url.contains("?x-oss-process=")) {
                url = url.substring(0, url.indexOf("?x-oss-process="));
            }
            ImageLoader.showCrossFade(context, url, imageView);
        }
    }

    @Override
    public Bitmap loadBitmap(String url) {
        return null;
    }
}
