package cn.melsavio.libraries.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * Image view of the photo viewer: shows its picture fitted to the view, zooms by pinch and by
 * double tap, pans while zoomed, grows in from the thumbnail's screen bounds and shrinks back to
 * them, and reports a downward drag (with the fading alpha) so the viewer can close.
 */
public class SmoothImageView extends AppCompatImageView {

    public enum Status {
        STATE_IN, STATE_OUT
    }

    public interface TransformListener {
        void onTransformCompleted(Status status);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    public static final float MAX_SCALE = 3f;
    public static final float DOUBLE_TAP_SCALE = 2f;
    public static final long TRANSFORM_DURATION = 300;

    private Rect thumbRect;
    private float scale = 1f;
    private float transX;
    private float transY;
    private boolean dragging;
    private float dragY;
    private float transformFraction = 1f;
    private ValueAnimator animator;
    private OnTransformOutListener transformOutListener;
    private OnAlphaChangeListener alphaChangeListener;
    private OnPhotoTapListener photoTapListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    photoTapListener.onPhotoTap(SmoothImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    setScale(1f, getWidth() / 2f, getHeight() / 2f);
                } else {
                    setScale(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                if (scale > 1f) {
                    transX -= distanceX;
                    transY -= distanceY;
                    applyMatrix();
                    return true;
                }
                // At the fitted size a mostly downward drag moves the picture and fades the page.
                if (!dragging && e1 != null && e2.getY() - e1.getY() > 0
                        && Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX())) {
                    dragging = true;
                }
                if (dragging) {
                    dragY = Math.max(0, dragY - distanceY);
                    applyMatrix();
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange(dragAlpha());
                    }
                    return true;
                }
                return false;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Zooms to the given scale (1 to MAX_SCALE) keeping the point (focusX, focusY) in place.
     */
    public void setScale(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        float factor = newScale / scale;
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        if (scale == 1f) {
            transX = 0;
            transY = 0;
        }
        applyMatrix();
    }

    public void transformIn(TransformListener listener) {
        animateTransform(0f, 1f, Status.STATE_IN, listener);
    }

    public void transformOut(TransformListener listener) {
        scale = 1f;
        transX = 0;
        transY = 0;
        animateTransform(transformFraction, 0f, Status.STATE_OUT, listener);
    }

    private void animateTransform(float from, float to, final Status status, final TransformListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            transformFraction = to;
            applyMatrix();
            if (listener != null) {
                listener.onTransformCompleted(status);
            }
            return;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(TRANSFORM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                transformFraction = (Float) animation.getAnimatedValue();
                applyMatrix();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                transformFraction = to;
                applyMatrix();
                if (listener != null) {
                    listener.onTransformCompleted(status);
                }
            }
        });
        animator.start();
    }

    private int dragAlpha() {
        float ratio = getHeight() > 0 ? dragY / getHeight() : 0;
        return (int) (255 * Math.max(0f, 1f - ratio * 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                // A drag past a sixth of the height closes the viewer, a shorter one snaps back.
                if (dragY > getHeight() / 6f && transformOutListener != null) {
                    transformOutListener.onTransformOut();
                } else {
                    dragY = 0;
                    applyMatrix();
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange(255);
                    }
                }
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /**
     * The picture fitted and centred in the view.
     */
    private RectF fitRect(Drawable d) {
        float vw = getWidth();
        float vh = getHeight();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return new RectF(0, 0, vw, vh);
        }
        float s = Math.min(vw / dw, vh / dh);
        float left = (vw - dw * s) / 2f;
        float top = (vh - dh * s) / 2f;
        return new RectF(left, top, left + dw * s, top + dh * s);
    }

    /**
     * The thumbnail's screen bounds in this view's coordinates.
     */
    private RectF thumbRectInView() {
        if (thumbRect == null) {
            return new RectF(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, getHeight() / 2f);
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new RectF(thumbRect.left - location[0], thumbRect.top - location[1],
                thumbRect.right - location[0], thumbRect.bottom - location[1]);
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF fit = fitRect(d);
        RectF dst = fit;
        if (transformFraction < 1f) {
            RectF thumb = thumbRectInView();
            float f = transformFraction;
            dst = new RectF(thumb.left + (fit.left - thumb.left) * f,
                    thumb.top + (fit.top - thumb.top) * f,
                    thumb.right + (fit.right - thumb.right) * f,
                    thumb.bottom + (fit.bottom - thumb.bottom) * f);
        }
        Matrix matrix = new Matrix();
        int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
        int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
        matrix.setRectToRect(new RectF(0, 0, dw, dh), dst, Matrix.ScaleToFit.FILL);
        matrix.postScale(scale, scale);
        matrix.postTranslate(transX, transY + dragY);
        setImageMatrix(matrix);
    }
}
