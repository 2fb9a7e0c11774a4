/*
 * Glide bitmap transformation that crops the source to the output's aspect ratio around its centre
 * and draws it as a rounded rectangle, with any chosen corners left square. The crop needs no copy
 * step: a BitmapShader on the source is shifted so the crop's centre lands on the result. The
 * result bitmap comes from Glide's bitmap pool and goes back out wrapped in a pool-backed
 * resource. The corner radius is given in output pixels and rescaled to the crop's pixel size.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Glide 圆角变换，可指定某些角保持直角
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Pool of the Glide instance for the constructor's context; it supplies result bitmaps and is
     * passed to BitmapResource.obtain.
     */
    public BitmapPool mBitmapPool;
    public float mRadius;

    /**
     * Corner flags default to false, so all four corners are rounded until setCorners sets some to
     * true.
     */
    public boolean mCornerTopLeft;
    public boolean mCornerTopRight;
    public boolean mCornerBottomLeft;
    public boolean mCornerBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.mRadius = radius;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int size;
        int height;

        // For a wider output, keep the full source width and cut the height to the output's
        // aspect. If that needs more height than the source has, keep the full height and shrink
        // the width instead. E.g. output 200x100 on a 400x300 source: scale 0.5, width 400, height
        // 200.
        if (outWidth > outHeight) {
            float scale = (float) outHeight / outWidth;
            size = source.getWidth();
            height = (int) (source.getWidth() * scale);
            if (height > source.getHeight()) {
                height = source.getHeight();
                size = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float scale = (float) outWidth / outHeight;
            height = source.getHeight();
            size = (int) (source.getHeight() * scale);
            if (size > source.getWidth()) {
                size = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // When the output sides are equal, the shorter source side is used for both sides.
            size = Math.min(source.getWidth(), source.getHeight());
            height = size;
        }
        // Converts the radius from output pixels to crop pixels: mRadius 10 with crop height 200
        // and outHeight 100 gives 20, so the corners keep their proportion when the crop is shown
        // at output size.
        float radius = this.mRadius * ((float) height / outHeight);

        // If the pool returns null, a fresh bitmap of the same size and config is created.
        Bitmap result = this.mBitmapPool.get(size, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Centring offsets: with the 400x300 source and a 400x200 crop, deltaY is 50, so the
        // shader moves up 50 pixels and source rows 50 to 249 fill the result.
        int deltaX = (source.getWidth() - size) / 2;
        int deltaY = (source.getHeight() - height) / 2;
        if (deltaX != 0 || deltaY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-deltaX, -deltaY);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A flagged corner is painted over with a plain square of side radius from the same
        // shader, which undoes the rounding there.
        if (this.mCornerTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if (this.mCornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }
        if (this.mCornerBottomLeft) {
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (this.mCornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the result with the pool so Glide can return it to that pool when the resource is
        // released.
        return BitmapResource.obtain(result, this.mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * 设置四个角是否保持直角（为 true 的角不做圆角）
     */
    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.mCornerTopLeft = cornerTopLeft;
        this.mCornerTopRight = cornerTopRight;
        this.mCornerBottomLeft = cornerBottomLeft;
        this.mCornerBottomRight = cornerBottomRight;
    }
}
