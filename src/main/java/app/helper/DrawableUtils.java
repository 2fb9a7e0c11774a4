/*
 * Static helpers that build Android drawables (gradients, filled or stroked rounded rectangles,
 * and hollow rounded frames), turn drawables into bitmaps, scale bitmap resources and apply colour
 * filters. All methods are stateless and independent; the only internal chain is
 * saveDrawableToFile, which renders through drawableToBitmap before compressing to disk. Every
 * corner-radius array follows the eight-float RoundRectShape/GradientDrawable layout of one (x, y)
 * pair per corner, ordered top-left, top-right, bottom-right, bottom-left.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import app.util2.ActivityUtils;
import app.util2.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DrawableUtils {

    /**
     * @param drawable
     * @param filePath
     * @param format   图片压缩格式
     */
    public static void saveDrawableToFile(Drawable drawable, String filePath, Bitmap.CompressFormat format) {
        // A null drawable returns before the file is touched, so an existing file at filePath is
        // kept.
        if (drawable == null) return;
        try {
            File imgFile = new File(filePath);
            // Any previous file is deleted and then recreated, so the written image always
            // replaces the old content rather than appending to it.
            if (imgFile.exists()) {
                imgFile.delete();
            }
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(imgFile);
            // Quality 100 is the maximum compression quality; lossless formats such as PNG ignore
            // this value.
            drawableToBitmap(drawable).compress(format, 100, outStream);
            outStream.close();
        } catch (IOException e) {
            // IO failures are only printed, and the caller gets no signal that the file may be
            // missing or partly written.
            e.printStackTrace();
        }
    }

    /**
     * 将Drawable转化为Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back the bitmap it already wraps, so the caller shares that
            // bitmap with the drawable instead of getting a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        try {
            // A ColorDrawable reports an intrinsic size of -1, so a 1x1 bitmap is used; drawing
            // fills that single pixel with the colour.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full canvas so the drawable scales to fill the bitmap, for
            // example a 48x24 intrinsic size gives a 48x24 image.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            // Running out of memory on large bitmaps yields null rather than crashing, so callers
            // must check the result.
            return null;
        }
    }

    public static GradientDrawable createHorizontalGradient(@ColorInt int startColor, @ColorInt int endColor) {
        // LEFT_RIGHT places startColor at the left edge and endColor at the right edge.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
    }

    public static GradientDrawable createHorizontalGradientRounded(@ColorInt int startColor, @ColorInt int endColor, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    public static GradientDrawable createHorizontalGradientCorners(@ColorInt int startColor, @ColorInt int endColor,
                                                                   float topLeftCorner, float topRightCorner, float bottomRightCorner, float bottomLeftCorner) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        // Each corner value is repeated for its x and y radius, giving circular corners; for
        // example 8, 8, 0, 0 rounds only the top edge.
        gradientDrawable.setCornerRadii(new float[]{
                topLeftCorner, topLeftCorner,
                topRightCorner, topRightCorner,
                bottomRightCorner, bottomRightCorner,
                bottomLeftCorner, bottomLeftCorner,
        });
        return gradientDrawable;
    }

    public static Drawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    /**
     * @param solid         填充颜色
     * @param strokeWidth   描边宽度
     * @param strokeColor   描边颜色
     */
    public static Drawable createStrokedRoundRect(int solid, float topLeftCorner, float topRightCorner,
                                                  float bottomRightCorner, float bottomLeftCorner,
                                                  int strokeWidth, int strokeColor) {


        // A GradientDrawable defaults to a rectangle shape, so the radii below round that
        // rectangle.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solid);  // 填充颜色
        shape.setCornerRadii(new float[]{
                topLeftCorner, topLeftCorner,
                topRightCorner, topRightCorner,
                bottomRightCorner, bottomRightCorner,
                bottomLeftCorner, bottomLeftCorner
        });  // 圆角半径
        shape.setStroke(strokeWidth, strokeColor); // 描边

        return shape;
    }
    public static Drawable createRoundRectWithStroke(int solid, int radius,
                                                    int strokeWidth, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        // A colour of 0 (fully transparent) skips the fill entirely, leaving the inside empty; any
        // other value, even another transparent one, is applied.
        if(0 != solid) {
            shape.setColor(solid);  // 填充颜色
        }
        shape.setCornerRadius(radius); // 圆角半径
        // The stroke is drawn only when strokeColor is non-zero, so passing 0 gives a fill-only
        // shape whatever strokeWidth is.
        if(0 != strokeColor) {
            shape.setStroke(strokeWidth, strokeColor); // 描边
        }
        return shape;
    }
    public static Drawable createRoundRect(int solid, int radius) {
        // The int radius is widened to float and delegated, so both overloads produce identical
        // shapes.
        return createRoundRect(solid, (float) radius);
    }
    public static Drawable createRoundRect(int solid, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solid);  // 填充颜色
        shape.setCornerRadius(radius); // 圆角半径
        return shape;
    }
    public static Drawable createRoundRectShape(int solid,
                                                float topLeftCorner, float topRightCorner,
                                                float bottomRightCorner, float bottomLeftCorner) {
        float[] radii =
                { topLeftCorner, topLeftCorner,
                    topRightCorner, topRightCorner,
                    bottomRightCorner, bottomRightCorner,
                    bottomLeftCorner, bottomLeftCorner};
        // Null inset and inner radii make RoundRectShape a solid rounded rectangle, filled by the
        // paint set below.
        RoundRectShape rectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(solid);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }
    /**
     * Produces a hollow rounded frame whose outline keeps the given corner radii.
     */
    public static Drawable createRoundRectShapeWithInset(Context context, int solid,
                                                          float topLeftCorner, float topRightCorner,
                                                          float bottomRightCorner, float bottomLeftCorner) {
        float[] radii =
                { topLeftCorner, topLeftCorner,
                        topRightCorner, topRightCorner,
                        bottomRightCorner, bottomRightCorner,
                        bottomLeftCorner, bottomLeftCorner};

        // The inset is the pixel size DensityUtil.dpToPx gives for 1dp, used on all four sides.
        float padding = DensityUtil.dpToPx(1.0F);
        RectF insets = new RectF(padding, padding, padding, padding);
        // With an inset rectangle and inner radii, RoundRectShape cuts an inner rounded rectangle
        // out of the outer one, so the FILL paint colours only a border 1dp thick whose inner
        // corners reuse the outer radii.
        RoundRectShape rectShape = new RoundRectShape(radii, insets, radii);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(solid);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }
    public static Drawable createTranslucentRoundRect(int radius, int padding) {
        // The same radius is used for all four corners, x and y alike.
        float[] radii =
                { radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius  };
        float p = DensityUtil.dpToPx(1.0F);
        RectF insets = new RectF(p, p, p, p);
        RoundRectShape rectShape = new RoundRectShape(radii, insets, radii);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        // 0xeeaaaaaa is ARGB with alpha 0xEE, a mostly opaque light gray painted on the 1dp frame.
        shapeDrawable.getPaint().setColor(0xeeaaaaaa);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;

    }

    public static Drawable createTranslucentRoundRectInset(Context context, int padding, int radius, int padding2) {
        float[] radii =
                { radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius  };
        // The inset width here comes straight from padding in pixels, with no dp conversion, so
        // padding 4 gives a frame 4 pixels wide.
        RectF insets = new RectF(padding, padding, padding, padding);
        RoundRectShape rectShape = new RoundRectShape(radii, insets, radii);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(0xeeaaaaaa);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }

    public static Bitmap scaleBitmapResource(Activity activity, int drawableId, float scale) {
        try {
            // An invalid activity, as judged by ActivityUtils, skips decoding and falls through to
            // return null.
            if(!ActivityUtils.isActivityInvalid(activity)) {
                Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), drawableId);
                Matrix matrix = new Matrix();
                // Scale applies equally to both axes; a 100x40 resource with scale 0.5 becomes
                // 50x20.
                matrix.postScale(scale,scale);
                // Filtering is off, so pixels are sampled without smoothing. A failed decode or
                // any other exception lands in the empty catch and gives null.
                return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static Bitmap scaleBitmapResourceWhiteBg(Activity activity, int drawableId, float scale) {
        try {
            if(!ActivityUtils.isActivityInvalid(activity)) {
                Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), drawableId);
                Matrix matrix = new Matrix();
                matrix.postScale(scale,scale);
                // The scaled copy is built first and then drawn on; if it cannot be drawn on, the
                // exception is swallowed and null is returned.
                Bitmap mark = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);

                Canvas canvas = new Canvas(mark);
                //设置为白色背景
                canvas.drawColor(Color.WHITE);
                //画入原图片
                canvas.drawBitmap(bm, 0, 0,null);
                // The decoded source is recycled once drawn, so only the returned bitmap stays
                // usable.
                bm.recycle();
                return mark;
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static GradientDrawable createVerticalGradient(@ColorInt int startColor, @ColorInt int endColor) {
        // TOP_BOTTOM puts startColor at the top edge and endColor at the bottom edge.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
    }

    public static GradientDrawable createVerticalGradientRounded(@ColorInt int startColor, @ColorInt int endColor, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    public static GradientDrawable createVerticalGradientCorners(@ColorInt int startColor, @ColorInt int endColor,
                                                                 float topLeftCorner, float topRightCorner, float bottomRightCorner, float bottomLeftCorner) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadii(new float[]{
                topLeftCorner, topLeftCorner,
                topRightCorner, topRightCorner,
                bottomRightCorner, bottomRightCorner,
                bottomLeftCorner, bottomLeftCorner,
        });
        return gradientDrawable;
    }

    public static GradientDrawable createVerticalGradient3(@ColorInt int startColor, @ColorInt int middleColor, @ColorInt int endColor) {
        // Three colours spread evenly from top to bottom, with middleColor at the vertical centre.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, middleColor, endColor});
    }
    public static void tintImageView(ImageView imageView, int tintColor) {
        Drawable drawable = imageView.getDrawable();
        // An ImageView without a drawable is left untouched, and no filter is set on it.
        if(null == drawable){
            return;
        }
        // SRC_ATOP paints tintColor only where the image already has pixels, so transparent areas
        // stay transparent while visible pixels take the tint's colour.
        imageView.setColorFilter(tintColor,  PorterDuff.Mode.SRC_ATOP);
        imageView.setImageDrawable(drawable);
    }
    public static void tintDrawable(Drawable drawable, int tintColor) {
        if(null == drawable){
            return;
        }
        // The filter is set on the drawable itself, so every view drawing this same instance shows
        // the tint.
        drawable.setColorFilter(tintColor,  PorterDuff.Mode.SRC_ATOP);

    }
}
