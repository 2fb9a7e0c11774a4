/*
 * Renders an image inside editable text as a span, with a delete icon drawn inset from the image's
 * top-right corner, and uploads a local image when asked. getSize reserves the image height plus
 * vertical padding above the baseline, and draw paints the image and icon within that space.
 * isImageTouched and isDeleteIconTouched hit-test against a Layout, and drawThumbnail paints a
 * one-fifth-size copy while the span is dragged. One constructor takes an already known source.
 * The other takes a local image, which upload sends through UploadApi; upload stores the returned
 * URL in source and reports each outcome to the StyleCallback with the image's index.
 */
package com.a3733.gamebox.widget.styleedittext.span;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ResponseCallback;
import api.UploadApi;

import app.text.StyleCallback;
import app.image.UploadCallback;

import app.util2.DensityUtil;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.blankj.utilcode.util.Utils;

import java.io.File;

public class HMImageSpan extends ImageSpan implements UploadCallback {

    /**
     * Empty space kept above and below the image; totalHeight is imageHeight plus twice this, e.g.
     * a 300 px image with 12 px padding gives 324.
     */
    private final int verticalPadding;
    private int totalHeight;
    private int imageHeight;

    private final int thumbnailSize;
    /**
     * Destination rectangle for drawThumbnail, sized to the scaled thumbnail by createThumbnail.
     */
    private final Rect thumbnailRect = new Rect();
    private Bitmap thumbnail;

    /**
     * Square of thumbnailSize on each side, used as the delete icon's bounds and as the size of
     * its touch area.
     */
    private final Rect deleteIconRect;//图标原始矩阵
    private Drawable deleteIcon;

    private StyleCallback callback;
    private Context context;
    private boolean dragging = false;
    /**
     * Stays -1 until set from outside; this class only stores it.
     */
    private int lastCursorPos = -1;

    /**
     * Taken from the drawable's bounds and returned by getSize as the span's horizontal advance.
     */
    private int width;

    /**
     * Upload checks this first: a non-empty value counts as already uploaded, so no request is
     * made.
     */
    private String source; //上传成功后的地址
    private String localPath; //图片本地路径

    /**
     * Insets the delete icon from the image's right and top edges; draw and isDeleteIconTouched
     * both apply it, so a change must hold in both.
     */
    private final int deleteIconPadding = DensityUtil.dp(10);
    /**
     * Enlarges the delete icon's touch area by this much on every side.
     */
    private static final int touchPadding = DensityUtil.dp(5);//触摸热区范围

    private GalleryMagic.BeanImage localImage;

    /**
     * Set by upload and echoed back in every callback result for that image.
     */
    private int index;//在图片列表中的位置

    /**
     * For an image that already has an address: context and localPath stay null, so upload reports
     * success at once when source is non-empty.
     */
    public HMImageSpan(String source, Drawable drawable) {
        super(drawable);
        this.source = source;
        this.thumbnailSize = DensityUtil.dp(18);
        this.verticalPadding = DensityUtil.dp(4);
        this.deleteIconRect = new Rect(0, 0, thumbnailSize, thumbnailSize);
        setupDrawable(drawable);
    }

    /**
     * For a local image still to be uploaded; a null image gives an empty localPath, so a later
     * upload reports the generic failure.
     */
    public HMImageSpan(Context context, GalleryMagic.BeanImage image, Drawable drawable) {
        super(drawable);
        this.context = context;
        this.localImage = image;
        this.localPath = image == null ? "" : image.getPath();

        this.thumbnailSize = DensityUtil.dp(18);
        this.verticalPadding = DensityUtil.dp(4);
        this.deleteIconRect = new Rect(0, 0, thumbnailSize, thumbnailSize);
        setupDrawable(drawable);
    }

    /**
     * Sizes come from the drawable's current bounds, so bounds must be set before the span is
     * built; a null drawable leaves every size at zero and creates no icon or thumbnail.
     */
    private void setupDrawable(Drawable drawable) {
        if (drawable == null) return;

        width = drawable.getBounds().width();
        imageHeight = drawable.getBounds().height();
        totalHeight = imageHeight + verticalPadding * 2;

        // 初始化删除图标
        deleteIcon = Utils.getApp().getDrawable(R.mipmap.ic_publish_image_delete);
        if (deleteIcon != null) {
            deleteIcon.setBounds(deleteIconRect);
        }

        createThumbnail(drawable);
    }

    /**
     * Scales the bitmap to one fifth in each direction, e.g. 500x300 becomes 100x60; the drawable
     * must be a BitmapDrawable, and each side must be at least 5 px, because
     * Bitmap.createScaledBitmap rejects a zero size.
     */
    private void createThumbnail(Drawable drawable) {
        int w = width / 5;
        int h = imageHeight / 5;
        thumbnail = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), w, h, true);
        thumbnailRect.set(0, 0, w, h);
    }


    /**
     * Puts the whole span above the baseline by setting ascent and top to -totalHeight and descent
     * and bottom to 0, so the line grows to fit the image; draw calls this with a null fm only to
     * read the width.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            // 设置整个 span 的高，底部与基线对齐
            fm.ascent = -totalHeight;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // The span's top is y - totalHeight, and the image starts verticalPadding below it; e.g.
        // baseline 400, totalHeight 324 and padding 12 give 88, so the image covers 88 to 388 and
        // leaves 12 above the baseline.
        int transY = y - totalHeight + verticalPadding;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

        // 绘制删除图标
        canvas.save();
        // Right edge of the span minus the icon width; the translate below then moves the icon
        // left and down by deleteIconPadding, inside the image's top-right corner.
        int deleteIconX = (int) x + getSize(paint, text, start, end, null) - deleteIcon.getBounds().width();
        int deleteIconY = transY;
        canvas.translate(deleteIconX - deleteIconPadding, deleteIconY + deleteIconPadding);
        deleteIcon.draw(canvas);
        canvas.restore();
    }

    // 绘制拖拽时的缩略图
    public void drawThumbnail(Canvas canvas, float x, float y) {
        if (thumbnail != null) {
            canvas.save();
            canvas.translate(x + 10, y + 10 + thumbnailSize);
            canvas.drawBitmap(thumbnail, null, thumbnailRect, null);
            canvas.restore();
        }
    }

    // 判断是否点击了删除图标
    public boolean isDeleteIconTouched(float x, float y, int offset, int y2, Layout layout) {
        if (deleteIcon == null) return false;
        int line = layout.getLineForOffset(offset);
        float lineTop = layout.getPrimaryHorizontal(offset);
        float imageLeft = layout.getLineTop(line);

        // 计算删除图标的点击区域
        int deleteIconLeft = (int) (lineTop + width - deleteIconRect.width() - deleteIconPadding);
        int deleteIconTop = (int) imageLeft + deleteIconPadding;
        Rect deleteIconTouchArea = new Rect(
                deleteIconLeft - touchPadding,
                deleteIconTop - touchPadding,
                deleteIconLeft + deleteIconRect.width() + touchPadding,
                deleteIconTop + deleteIconRect.height() + touchPadding
        );

        // 判断是否点击在删除图标区域内
        return deleteIconTouchArea.contains((int) x, (int) y);
    }

    /**
     * Hit-tests a rectangle that starts at the horizontal position of offset and the top of its
     * line, spanning width by totalHeight, so the padding counts as part of the image; x and y
     * must be in the layout's coordinates.
     */
    public boolean isImageTouched(float x, float y, int offset, int y2, Layout layout) {
        int line = layout.getLineForOffset(offset);
        float lineLeft = layout.getPrimaryHorizontal(offset);
        float imageTop = layout.getLineTop(line);

        RectF imageRect = new RectF(
                lineLeft,
                imageTop,
                lineLeft + width,
                imageTop + totalHeight);

        return imageRect.contains(x, y);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getLastCursorPos() {
        return lastCursorPos;
    }

    public void setLastCursorPos(int lastCursorPos) {
        this.lastCursorPos = lastCursorPos;
    }

    /**
     * Without a callback, upload only records the index and returns.
     */
    public void setUploadCallback(StyleCallback callback) {
        this.callback = callback;
    }

    public StyleCallback getCallback() {
        return callback;
    }

    /**
     * Returns the address given to the first constructor, or the URL stored after a successful
     * upload; for a local image it stays null until then.
     */
    @Nullable
    @Override
    public String getSource() {
        return source;
    }

    /**
     * The index is stored before anything else, even when there is no callback; messages show
     * index + 1, so index 0 reads as image 1.
     */
    @Override
    public void upload(final int index) {
        this.index = index;

        if (callback == null) return;

        if (!TextUtils.isEmpty(getSource())) {
            callback.onResult(index, true, "");
        } else {
            // A context and a non-empty local path are both needed; otherwise the last branch
            // reports the generic failure.
            if (context != null && !TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                if (!file.exists()) {
                    callback.onResult(index, false, String.format("图%d%s，请检查后重试", index + 1, "不存在"));
                    return;
                }

                // The request is asynchronous, and the context is cast to Activity, so the
                // local-image constructor must be given an Activity.
                UploadApi.getInstance().uploadImage("comment", file, (Activity) context, new ResponseCallback<JBeanImageUpload>() {
                    @Override
                    public void onError(int statusCode, String error) {
                        callback.onResult(index, false, String.format("图%d%s，请检查后重试", index + 1, error));
                    }

                    @Override
                    public void onSuccess(JBeanImageUpload jBeanImageUpload) {
                        // A null response or missing data is reported as an upload failure, even
                        // though the request succeeded.
                        if (jBeanImageUpload == null || jBeanImageUpload.getData() == null) {
                            callback.onResult(index, false, String.format("图%d%s，请检查后重试", index + 1, "上传失败"));
                        } else {
                            // source is set before the callback runs, so the callback can already
                            // read the new URL through getSource.
                            source = jBeanImageUpload.getData().getUrl();
                            callback.onResult(index, true, jBeanImageUpload.getMsg());
                        }
                    }
                });
            } else {
                callback.onResult(index, false, "上传出错了");
            }
        }
    }

    /**
     * Index from the most recent upload call, or 0 if upload has never run.
     */
    public int getIndex() {
        return index;
    }

    public GalleryMagic.BeanImage getLocalImage() {
        return localImage;
    }
}
