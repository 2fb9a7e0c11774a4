/*
 * Handles touches on HMImageSpan images in an editor. A tap opens an image viewer, a touch on the
 * delete icon removes the image, and a long press lets the image be dragged to a new text offset.
 * In onTouchEvent, ACTION_DOWN finds the span under the finger and posts a delayed message that
 * arms dragging. ACTION_MOVE then drags or cancels, and ACTION_UP clicks or moves the image before
 * reset clears state. downX, downY, downTime, armed, dragging and touchedSpan carry one gesture
 * across these calls, and draw paints a thumbnail at the last drag offset.
 */
package app.style;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;

import app.util2.ToastUtils2;

import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity;
import com.a3733.gamebox.widget.styleedittext.HMStyleEditText;
import com.a3733.gamebox.widget.styleedittext.span.HMImageSpan;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import java.util.ArrayList;

public class ImageSpanTouchHandler extends ImageSpanEditor<HMImageSpan> {

    // 识别为点击的时间阈值
    public static final int CLICK_TIME = 200;
    // 长按激活拖动的时间
    public static final int LONG_PRESS_TIME = 450;
    // 移动判定阈值
    public static final int MOVE_SLOP = 20;
    /**
     * Runs on the main thread LONG_PRESS_TIME after an image is touched. reset, and a move before
     * arming, remove this pending message so that an ended or cancelled gesture is never armed
     * later.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            armed = true; // 长按触发，允许拖动

            if (touchedSpan != null) {
                int offset = offsetForPoint(downX, downY);  // 记录最后一次合法的光标位置
                touchedSpan.setLastCursorPos(offset);

                touchedSpan.setDragging(true);
                editText.invalidate();
            }
        }
    };
    /**
     * Records where the gesture went down and is updated on each drag step. MOVE distances are
     * measured from this point.
     */
    public float downX, downY;
    public long downTime;
    /**
     * armed is set by the long-press message. dragging is set once an armed gesture moves past
     * MOVE_SLOP, and it decides whether ACTION_UP moves the image or treats the touch as a click.
     */
    public boolean dragging = false, armed = false;
    public HMImageSpan touchedSpan;

    public ImageSpanTouchHandler(EditText textView) {
        super(textView);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (touchedSpan != null && touchedSpan.isDragging()) {
            int pos = touchedSpan.getLastCursorPos();
            if (pos == -1) {
                return;
            }

            Layout layout = editText.getLayout();
            if (layout == null) {
                return;
            }

            // Converts the offset back to view coordinates, the inverse of offsetForPoint. For
            // example, layout x 40 with left padding 16 and no scroll draws at x 56.
            int line = layout.getLineForOffset(pos);
            float x = layout.getPrimaryHorizontal(pos);
            float y = layout.getLineTop(line);

            // 加 padding 和 scroll
            float drawX = x + editText.getTotalPaddingLeft() - editText.getScrollX();
            float drawY = y + editText.getTotalPaddingTop() - editText.getScrollY();

            touchedSpan.drawThumbnail(canvas, drawX, drawY);
        }
    }

    // 根据坐标计算文本偏移位置
    public final int offsetForPoint(float x, float y) {
        // Maps view coordinates to layout coordinates by subtracting padding and adding scroll.
        // With x 100, left padding 16 and scrollX 30, tx is 114. Returns -1 only when there is no
        // layout yet.
        float tx = x - editText.getTotalPaddingLeft() + editText.getScrollX();
        float ty = y - editText.getTotalPaddingTop() + editText.getScrollY();

        Layout layout = editText.getLayout();
        if (layout == null) {
            return -1;
        }

        int line = layout.getLineForVertical((int) ty);
        return layout.getOffsetForHorizontal(line, tx);
    }

    public final void reset() {
        // Drops a pending long-press message, then restarts the monitoring that onImageDown
        // stopped.
        handler.removeCallbacksAndMessages(null);
        HMStyleEditText.startMonitor();

        if (touchedSpan != null) {
            touchedSpan.setDragging(false);
        }
        editText.postInvalidate();

        touchedSpan = null;
        armed = false;
        dragging = false;
    }

    // 点击触发
    public final boolean onClickImage() {
        KeyboardUtils.hideSoftInput(editText);

        if (touchedSpan != null) {
            // 打开远程图片查看
            if (!TextUtils.isEmpty(touchedSpan.getSource())) {
                ImageViewerNewActivity.start((Activity) editText.getContext(),
                        null,
                        touchedSpan.getSource());
            }
            // 本地图片
            else if (touchedSpan.getLocalImage() != null) {
                GalleryMagic.BeanImage localImage = touchedSpan.getLocalImage();

                ArrayList<PhotoItem> list = new ArrayList<>();

                String source = localImage.getPath();
                String thumb = localImage.getThumb();
                PhotoItem photoItem = new PhotoItem();
                photoItem.setImgUrl(source);
                photoItem.setThumbUrl(thumb);
                list.add(photoItem);

                ImageViewerNewActivity.start((Activity) editText.getContext(),
                        null,
                        null,
                        list,
                        0,
                        true);
            } else {
                ToastUtils2.show(editText.getContext(), "查看大图失败");
            }

            Editable text = editText.getText();
            // getSpanEnd returns -1 for a span no longer in the text, and in that case the cursor
            // stays where it was. Otherwise the cursor lands just after the image.
            int pos = text.getSpanEnd(touchedSpan);
            pos = Math.min(pos, editText.length());
            if (pos >= 0) {
                editText.setSelection(pos, pos);
            }
        }
        return false;
    }

    public final boolean onImageDown(MotionEvent event) {
        HMStyleEditText.stopMonitor();
        return true;
    }

    public final boolean onImageDrag(MotionEvent event) {
        if (touchedSpan != null && armed) {
            touchedSpan.setDragging(true);
            KeyboardUtils.hideSoftInput(editText);

            // Moving the reference point here means the next drag update needs another move of
            // more than MOVE_SLOP pixels from this point.
            downX = event.getX();
            downY = event.getY();

            int offset = offsetForPoint(event.getX(), event.getY());
            if (offset != -1) {
                touchedSpan.setLastCursorPos(offset);
                // 设置光标位置
                editText.setSelection(offset, offset);
                // 重绘
                editText.invalidate();
            }
        }
        return true;
    }

    public final boolean onImageUp(MotionEvent event) {
        if (touchedSpan != null) {
            // Uses the last offset recorded by the long-press message or a drag step, not the
            // position where the finger lifted.
            int offset = touchedSpan.getLastCursorPos();
            if (offset != -1) {
                moveImageTo(touchedSpan, offset);
            }
        }
        return true;
    }

    public final void moveImageTo(HMImageSpan span, int toPos) {
        Editable text = editText.getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);

        // 不移动到自身所在位置
        if (toPos >= start && toPos <= end) {
            return;
        }

        text.removeSpan(touchedSpan);
        if (start >= 0 && end >= 0) {
            editText.getText().delete(start, end);
        }

        // Inserts at the selection start as it stands after the deletion, which onImageDrag sets
        // on each drag step. toPos is used only for the check above.
        insertSpan(touchedSpan, editText.getSelectionStart());

        editText.setText(editText.getText());
        editText.setSelection(editText.getText().getSpanEnd(touchedSpan));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no touched span, so a DOWN away from any image leaves the
            // MOVE and UP branches inert.
            touchedSpan = null;

            downX = event.getX();
            downY = event.getY();

            int x = (int) event.getX();
            int y = (int) event.getY();

            // 重置所有状态标记（防止上次残留）
            armed = false;
            dragging = false;

            downTime = System.currentTimeMillis();

            int adjustedX = x - editText.getTotalPaddingLeft() + editText.getScrollX();
            int adjustedY = y - editText.getTotalPaddingTop() + editText.getScrollY();

            Layout layout = editText.getLayout();
            if (layout == null) {
                return false;
            }

            int line = layout.getLineForVertical(adjustedY);
            int off = layout.getOffsetForHorizontal(line, adjustedX);

            Editable text = editText.getText();
            HMImageSpan[] spans = text.getSpans(off, off, HMImageSpan.class);

            for (HMImageSpan span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);

                // The delete icon is tested first, so touching it removes the image instead of
                // starting a click or drag.
                if (span.isDeleteIconTouched(adjustedX, adjustedY, start, end, layout)) {
                    HMStyleEditText.stopMonitor();
                    text.removeSpan(span);

                    start = Math.min(start, text.length());
                    end = Math.min(end, text.length());

                    text.delete(start, end);

                    editText.setText(text);
                    editText.setSelection(start);
                    return false;
                }

                if (span.isImageTouched(adjustedX, adjustedY, start, end, layout)) {
                    touchedSpan = span;

                    // 长按激活拖动
                    handler.sendEmptyMessageDelayed(1, LONG_PRESS_TIME);
                    return onImageDown(event);
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 拖动逻辑
            float dx = Math.abs(event.getX() - downX);
            float dy = Math.abs(event.getY() - downY);

            // Jitter of up to 20 pixels on both axes is ignored. For example, dx 15 and dy 18 keep
            // waiting for the long press.
            if (touchedSpan != null && (dx > MOVE_SLOP || dy > MOVE_SLOP)) {
                if (armed) { // 说明长按已触发，可以拖动
                    dragging = true;
                    return onImageDrag(event);
                } else {
                    // 长按未触发就移动：取消图片处理
                    touchedSpan = null;
                    handler.removeCallbacksAndMessages(null);
                    return true;
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long up = System.currentTimeMillis();
            // This is true whenever DOWN hit an image and no early move cancelled it, whether or
            // not the finger actually moved.
            boolean moved = touchedSpan != null;
            boolean ret = true;

            if (moved) {
                if (dragging) {
                    ret = onImageUp(event);
                } else {
                    // Release under CLICK_TIME (200 ms) counts as a click, and release between 200
                    // and 450 ms without moving does nothing. After LONG_PRESS_TIME, armed is set.
                    // Without a move past MOVE_SLOP, dragging stays false, so release neither
                    // clicks nor moves.
                    long delta = up - downTime;
                    if (delta < CLICK_TIME) {
                        ret = onClickImage();
                    }
                }
            }

            reset();
            return ret;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture clears its state and restarts monitoring just as ACTION_UP does.
            reset();
        }

        return true;
    }
}
