/*
 * Serializable GIF loader for the Unicorn image API that draws a URI into an ImageView through
 * Glide.
 */
package app.helper;

import android.content.Context;
import android.widget.ImageView;

import com.a3733.zyy.R;
import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

import java.io.Serializable;

/**
 * 七鱼 GIF 图片加载器，使用 Glide 实现。
 */
public class GlideGifLoader implements UnicornGifImageLoader, Serializable {

    public Context appContext;

    public GlideGifLoader(Context context) {
        // Keeping only the application context means the loader holds no activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String uri, ImageView target, String mimeType) {
        // With a null URI or MIME type the target is left unchanged. The blank image shows while
        // loading and on error.
        if (uri != null && mimeType != null) {
            Glide.with(this.appContext)
                    .load(uri)
                    .placeholder(R.mipmap.img_loader_blank)
                    .error(R.mipmap.img_loader_blank)
                    .into(target);
        }
    }
}
