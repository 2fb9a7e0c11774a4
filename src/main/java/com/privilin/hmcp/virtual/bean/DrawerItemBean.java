package com.privilin.hmcp.virtual.bean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RequiresApi;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * @description: Draw shape entity
 */
public class DrawerItemBean {
    private static final String TAG = DrawerItemBean.class.getSimpleName();

    //region Layout
    /**
     * The base of the button
     */
    public int x, y, width, height;
    /**
     * The center of the button
     */
    public int centerX, centerY;


    /**
     * The button pressed state image
     */
    public Bitmap itemDownBitmap;
    /**
     * The button released state image
     */
    public Bitmap itemUpBitmap;
    /**
     * The status image of the button
     */
    public Bitmap itemCurrentBitmap;


    public Bitmap itemCenterBitmap;//Icon drawn at the center of the button
    /**
     * Some view animation parameters
     */
    public float itemOffset = 0;
    public float startOffset = 0;
    public float endOffset = 0;
    public float relativeOffset = 0;
    /**
     * Source view bean
     */
    public HmVirtualViewBean source;


    /**
     * Display name
     */
    public String name;
    /** Raw key name */
    public String rawName;

    public Paint rockerCenterTextPaint;

    // Vertical offset of the name text when the raw key is shown as well
    public int textShowRawOffsetY;

    public boolean needShowRawKey = false;
    //endregion

    //region Text paints

    public Paint mTextPaint;
    public Paint mRawTextPaint;
    //endregion

    protected Canvas mCanvas;

    protected ValueAnimator rotateAnim, moveAnim;
    protected Random random;
    protected static final long ANIM_DURATION_MOVE = 400L;
    protected static final long ANIM_DURATION_ROTATE = 400L;
    /**
     * Divides the item height when sizing the rocker center text, giving height / 10.
     */
    protected final int ROCKER_CENTER_BITMAP_SCALE = 5;//Scaling ratio used for the rocker center text size
    protected static final float MAX_ANGLE = 4.5f;//Maximum rotation angle of the shake animation
    /**
     * Radius in pixels of the circular shake movement.
     */
    protected final float radius = 3f;
    protected Matrix matrix = new Matrix();
    protected Matrix centerIconMatrix = new Matrix();
    protected float currentAngle = 0f;
    protected float currentX = 0f, currentY = 0f;


    public DrawerItemBean() {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);


        mRawTextPaint = new Paint();
        mRawTextPaint.setColor(Color.WHITE);
        mRawTextPaint.setAntiAlias(true);
        mRawTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * Shrinks the paint's text size if the text is too wide
     *
     * @param text  Text to check
     * @param width Available width
     * @param paint Text paint
     */
    private void checkTextSize(String text, float width, Paint paint) {
        if (needTextScale(text, width, paint)) {
            paint.setTextSize(calculateTextSize(text, width, paint));
        }
    }

    /**
     * This paint draws a text that supports transparency
     *
     * @param canvas Canvas
     * @param text   The text content that needs to be drawn
     * @param x      The coordinates when drawing text
     * @param y      The ordinate when drawing text
     * @param paint  The tools used to draw text
     * @param alpha  The alpha value, ranging from 0 to 1
     */
    private void drawTextWithAlpha(Canvas canvas, String text, float x, float y, Paint paint, float alpha) {
        if (canvas == null || text == null || paint == null) {
            return; // Null pointer protection
        }

        int originalAlpha = paint.getAlpha(); // Save the original alpha value

        // alpha multiplies the paint's current alpha, so a paint already faded by setTransparency
        // fades further. An alpha above 1 can push the value past 255.
        paint.setAlpha((int) (originalAlpha * alpha)); // Adjust the alpha value based on the transparency

        canvas.drawText(text, x, y, paint); // Draw text

        // Restored so that later draws with the shared paint do not keep this frame's fade.
        paint.setAlpha(originalAlpha); // Restore the original alpha value
        LogUtils.d(TAG, String.format(Locale.ENGLISH, "Drawing text with alpha: %.2f, text: %s", alpha, text));
    }

    /**
     * Judge whether the text needs to be reduced
     *
     * @param text  The text content to be inspected
     * @param width The available width of the control
     * @param paint Text Painting
     * @return If the text needs to be reduced, return true; otherwise, return false.
     */
    private boolean needTextScale(String text, float width, Paint paint) {
        if (text == null || text.isEmpty()) {
            return false; // Null and empty string protection
        }
        float textWidth = paint.measureText(text);
        return textWidth > width; // True when the text is wider than the available width
    }

    /**
     * Computes the display name and the raw key name, whose keys are joined with '+'
     */
    public void calcName() {
        name = source.getName();
        StringBuilder sb = new StringBuilder();
        List<HmVirtualViewBean.KeysDTO> keys = source.getKeys();
        // A null key list would throw here, so source and its keys must be set before this is
        // called.
        for (HmVirtualViewBean.KeysDTO keysDTO : keys) {
            sb.append(keysDTO.getKey()).append("+");
        }
        // Drop the trailing '+' so two keys give "A+B" rather than "A+B+". With no keys the
        // builder stays empty and rawName is "".
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        rawName = sb.toString();
        // With no display name the raw key string is used as the name. needShowRawKey is then
        // false, because the two strings would be the same.
        if (TextUtils.isEmpty(name)) {
            needShowRawKey = false;
            name = rawName;
        } else if ((source.getKeys() != null && source.getKeys().size() > 1) ||
                (source.getKeys() != null && source.getKeys().size() == 1 &&
                        !name.equals(source.getKeys().get(0).getKey()))) {
            // The raw key line is shown only when it adds something: there are several keys, or
            // the single key differs from the name. Otherwise needShowRawKey keeps its earlier
            // value.
            needShowRawKey = true;
        }

        LogUtils.i(TAG, "needShowDraw=" + needShowRawKey + ";" + source.getName());
    }

    /**
     * Calculate the size of the text brush
     *
     * @param text  The text content that needs to be measured
     * @param width The available width of the control
     * @param paint Text Painting
     * @return Appropriate brush size
     */
    public float calculateTextSize(String text, float width, Paint paint) {
        float textWidth;
        float textSize = paint.getTextSize();
        // Measure the initial text width
        textWidth = paint.measureText(text);
        // Only shrinks the size, never grows it. The paint is left holding the returned size.
        if (textWidth > width) {
            // width / textSize cancels the size, so this first guess sets the text size equal to
            // the available width in pixels.
            textSize = textSize * (width / textSize);
            paint.setTextSize(textSize);
            // Recalculate the text width
            textWidth = paint.measureText(text);
            if (textWidth > width) {
                // Scale by the ratio of widths. Example: size 40 and measured width 200 with 90
                // available gives 40 * 90 / 200 = 18.
                textSize = textSize * width / textWidth;
                paint.setTextSize(textSize);

            }
        }

        return textSize;
    }

    //region Picture

    /**
     * Draws the bitmap and the center icon on top of it
     *
     * @param canvas Canvas tool
     * @param bitmap Bitmap to draw
     * @param x      The horizontal position
     * @param y      The vertical position
     * @param paint  Paint tool
     */
    public void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, Paint paint) {

        if (canvas == null || bitmap == null || paint == null) {
            return; // Null protection
        }

        canvas.drawBitmap(bitmap, x, y, paint);

        if (itemCenterBitmap != null) {
            int bitmapWidth = itemCenterBitmap.getWidth();
            int bitmapHeight = itemCenterBitmap.getHeight();

            int centerX = x + (width - bitmapWidth) / 2;
            int centerY = y + (height - bitmapHeight) / 2;
            canvas.drawBitmap(itemCenterBitmap, centerX, centerY, paint);
            LogUtils.d(TAG, String.format(Locale.ENGLISH, "draw center pic bitmapWidth = %d, bitmapHeight = %d, centerX = %d, centerY = %d, width = %d, height = %d", bitmapWidth, bitmapHeight, centerX, centerY, width, height));

        }
    }


    /**
     * Bitmap method plus animation
     *
     * @param canvas  canvas tool
     * @param paint   brush tool
     */
    public void drawBitmapAnim(Canvas canvas, Paint paint) {
        if (itemUpBitmap == null || matrix == null || canvas == null || paint == null) {
            return; // Null pointer protection
        }
        canvas.save();

        matrix.reset();
        // Rotate about the bitmap's own center, then translate that center to (currentX,
        // currentY). The shake animators update those values.
        float px = itemUpBitmap.getWidth() / 2.0F;
        float py = itemUpBitmap.getHeight() / 2.0F;
        matrix.postRotate(currentAngle, px, py);
        matrix.postTranslate(currentX - px, currentY - py);
        canvas.drawBitmap(itemUpBitmap, matrix, paint);
        if(itemCenterBitmap != null) {
            // The icon uses its own matrix so that it spins about its own center, not the button
            // bitmap's.
            centerIconMatrix.reset();
            float px1 = itemCenterBitmap.getWidth() / 2.0F;
            float py1 = itemCenterBitmap.getHeight() / 2.0F;
            centerIconMatrix.postRotate(currentAngle, px1, py1);
            centerIconMatrix.postTranslate(currentX - px1, currentY - py1);
            canvas.drawBitmap(itemCenterBitmap, centerIconMatrix, paint);
        }

        canvas.restore(); // Restore the rendering context

    }
    //endregion

    //region


    /**
     * Draw text
     */
    public void drawText(Canvas canvas, int offsetX, int offsetY, float alpha, boolean isEdit) {
        if (getHideText()) {
            return;
        }
        String text = name != null ? name : getName();
        if(text == null || text.isEmpty()){
            return;
        }

        //Here, the Y coordinate of the drawing is the center point of the character, so the offset is taken as half, and the center point is used for calculating
        int offsetForY = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2F);

        // The Y-axis direction of the drawn character is the baseline offset.
        int baseOffsetY = offsetForY + offsetY + height / 2;

        if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
            //Shift the name up to make room for the raw key drawn below it
            baseOffsetY = baseOffsetY - textShowRawOffsetY;

            if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEdit) {
                // The raw key sits under the name: half a text size plus an eighth of the height
                // below the shifted baseline.
                drawTextAnim(canvas, rawName, width / 2.0f + offsetX, baseOffsetY + (mTextPaint.getTextSize() / 2.0f) + height / 8.0f, mTextPaint, mRawTextPaint, true);

            } else {
                drawTextWithAlpha(canvas, rawName, width / 2.0f + offsetX, baseOffsetY + (mTextPaint.getTextSize() / 2.0f) + height / 8.0f, mRawTextPaint, alpha);
            }

        }

        if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEdit) {
            drawTextAnim(canvas, name, offsetX + offsetY / 2f, baseOffsetY, mTextPaint, mTextPaint, false);
        } else {
            // Draws the name computed by calcName, falling back to getName() when it is unset,
            // while the animated branch draws the field name.
            drawTextWithAlpha(canvas, text, width / 2 + offsetX, baseOffsetY, mTextPaint, alpha);
        }

    }

    public void drawTextAnim(Canvas canvas, String text, float offsetX, float offsetY, Paint textPaint, Paint rawTextPaint, boolean isDrawRaw) {
        if (TextUtils.isEmpty(text) || textPaint == null || canvas == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // setMatrix replaces the whole canvas matrix, including the translate just applied, with
        // the shake matrix. Text is then placed relative to the rotated bitmap.
        canvas.setMatrix(this.matrix);
        // itemCurrentBitmap must not be null here, or this line throws.
        float offsetXText = itemCurrentBitmap.getWidth() / 2.0f;
        int offsetForY = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2F);
        int baseOffsetY = height / 2 + offsetForY;

        if (isDrawRaw && needShowRawKey && HmVirtualDeviceManager.showRawKey) {
            canvas.drawText(text, offsetXText, baseOffsetY - textShowRawOffsetY + (mTextPaint.getTextSize() / 2.0f) + height / 8.0f, rawTextPaint);
        } else {
            canvas.drawText(text, offsetXText, needShowRawKey && HmVirtualDeviceManager.showRawKey ? baseOffsetY - textShowRawOffsetY : baseOffsetY, textPaint);
        }
        canvas.restore();
    }

    //endregion

    //region


    /**
     * Gets the available width of the control
     *
     * @return Control available width
     */
    public float getAvailableWidth() {
        // Keeps a 5% margin on each side of the text.
        return width * 0.9f; // 90% of the item width
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public boolean getHideText() {
        // source must be set before this is called.
        return source.getHideText();
    }

    public Bitmap getItemCurrentBitmap() {
        return itemCurrentBitmap;
    }

    public Bitmap getItemDownBitmap() {
        return itemDownBitmap;
    }

    public float getItemOffset() {
        return itemOffset;
    }

    public Bitmap getItemUpBitmap() {
        return itemUpBitmap;
    }

    public String getName() {
        // Reads the source name, not the calcName result, so it never falls back to rawName.
        return source.getName() == null ? "" : source.getName();
    }

    public HmVirtualViewBean.PositionDTO getPosition() {
        return source.getPosition();
    }

    public HmVirtualViewBean getSource() {
        return source;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }

    public void setItemCurrentBitmap(Bitmap itemCurrentBitmap) {
        this.itemCurrentBitmap = itemCurrentBitmap;
    }

    public void setItemDownBitmap(Bitmap itemDownBitmap) {
        this.itemDownBitmap = itemDownBitmap;
    }

    public void setItemOffset(float itemOffset) {
        this.itemOffset = itemOffset;
    }

    public void setItemUpBitmap(Bitmap itemUpBitmap) {
        this.itemUpBitmap = itemUpBitmap;
    }

    public void setSource(HmVirtualViewBean source) {
        this.source = source;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Set the transparency
     *
     * @param alpha Transparency value, range between 0 and 1
     */
    public void setTransparency(float alpha) {
        if (mTextPaint != null) {
            mTextPaint.setAlpha((int) (alpha * 255));
        }

        if (mRawTextPaint != null) {
            // The raw key is drawn at 80% of the name's opacity. Example: alpha 1 gives 255 for
            // the name and 204 for the raw key.
            mRawTextPaint.setAlpha((int) (alpha * 255 * 0.8f));
        }
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Start shaking
     *
     * @param progressRotate Initial progress of the rotation animation, from 0 to 1
     * @param progressMove   Initial progress of the circular move animation, from 0 to 1
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public void startShake(float progressRotate, float progressMove) {
        // Swings from -4.5 to 4.5 degrees and back in each 400 ms cycle.
        rotateAnim = ValueAnimator.ofFloat(-MAX_ANGLE, MAX_ANGLE, -MAX_ANGLE);
        rotateAnim.setDuration(ANIM_DURATION_ROTATE);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // Sets the frame delay for all ValueAnimators in the process, not only this one.
        ValueAnimator.setFrameDelay(16L);
        rotateAnim.addUpdateListener(animation -> {
            float angle = (float) animation.getAnimatedValue();
            currentAngle = angle;
        });
        rotateAnim.start();

        // Seeks to the given progress so several items can shake out of phase. Example: 0.5 starts
        // 200 ms in, at +4.5 degrees.
        rotateAnim.setCurrentPlayTime((long) (progressRotate * ANIM_DURATION_ROTATE));
        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // On each repeat, wraps the play time back inside one cycle so the starting offset
                // does not drift.
                long playTime = rotateAnim.getCurrentPlayTime();
                long currentTime = playTime % ANIM_DURATION_ROTATE;
                rotateAnim.setCurrentPlayTime(currentTime);
            }
        });
        // This second start() replaces the seek made above, so the initial progress may not
        // survive.
        rotateAnim.start();

        moveAnim = ValueAnimator.ofFloat(0, 1);
        moveAnim.setDuration(ANIM_DURATION_MOVE);
        moveAnim.setRepeatCount(ValueAnimator.INFINITE);
        moveAnim.setInterpolator(new LinearInterpolator());
        moveAnim.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            // Progress 0..1 maps to one full turn, which traces a circle of radius 3 px around the
            // button center.
            float angle = (float) (progress * 2 * Math.PI);
            currentX = x + width / 2f + (float) Math.cos(angle) * radius;
            currentY = y + height / 2f + (float) Math.sin(angle) * radius;
        });
        // The seek happens before start(), unlike the rotation animator.
        moveAnim.setCurrentPlayTime((long) (progressMove * ANIM_DURATION_MOVE));
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                long playTime = moveAnim.getCurrentPlayTime();
                long currentTime = playTime % ANIM_DURATION_MOVE;
                moveAnim.setCurrentPlayTime(currentTime);
            }
        });
        moveAnim.start();
    }

    /**
     * Stop shaking
     */
    public void stopShake() {
        // Resets the pose first so the next frame draws the button at rest, even if no animators
        // were ever created.
        currentAngle = 0f;
        currentX = x + width / 2.0F;
        currentY = y + height / 2.0F;

        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        if (moveAnim != null) {
            moveAnim.cancel();
        }
    }

    //endregion

    /**
     * Adjusts the text sizes to the item height and available width
     */
    public void updateTextSize() {

        if (mTextPaint == null || mRawTextPaint == null || name == null) {
            return; // Null pointer protection
        }

        // Names shorter than 4 characters get a larger font, a quarter of the height. Longer ones
        // use height / 4.8, then both are shrunk to fit the width.
        if (name.length() < 4) {
            mTextPaint.setTextSize(height * 1.0F / 4F);
        } else {
            mTextPaint.setTextSize(height * 1.0F / 4.8F);
        }

        checkTextSize(name, getAvailableWidth(), mTextPaint);

        // Ordering matters here: rawName must already be set by calcName. needTextScale treats a
        // null or empty rawName as fitting.
        textShowRawOffsetY = (int) (height * 1.0F / 10F);
        mRawTextPaint.setTextSize(height * 1.0F / 6F);
        checkTextSize(rawName, getAvailableWidth(), mRawTextPaint);

        // Set the text size of the rocker center text brush
        if (rockerCenterTextPaint != null) {
            // Example: a height of 100 gives 100 / 5 / 2 = 10 px.
            rockerCenterTextPaint.setTextSize(height * 1.0F / ROCKER_CENTER_BITMAP_SCALE / 2F);
        }
    }

}
