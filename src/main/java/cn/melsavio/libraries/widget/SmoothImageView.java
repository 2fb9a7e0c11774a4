/*
 * Builds its own image matrix: applyMatrix maps the drawable onto a target rectangle and then
 * shifts it down by the current drag. It runs after every change of drawable, size, animation
 * fraction or drag offset. transformFraction blends the target between the thumbnail rectangle at
 * 0 and the fitted rectangle at 1, and transformIn and transformOut animate that value.
 * onTouchEvent takes over qualifying drags and passes every other touch to PhotoView.
 */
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
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Zoomable image view of the photo viewer (zoom, pan and taps come from PhotoView): shows its
 * picture fitted to the view, grows in from the thumbnail's screen bounds and shrinks back to
 * them, and at the fitted size follows a downward drag, reporting the fading alpha, so the
 * viewer can close.
 */
public class SmoothImageView extends PhotoView {

    /**
     * Tells a TransformListener which transform has just finished.
     */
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

    /**
     * Length of the grow-in and shrink-back animations, in milliseconds.
     */
    public static final long TRANSFORM_DURATION = 300;

    /**
     * Thumbnail bounds in screen coordinates as the caller gave them. Null makes the picture grow
     * from, and shrink to, the view's centre point.
     */
    private Rect thumbRect;
    /**
     * Starts at 1, so the picture shows at its fitted size until transformIn runs.
     */
    private float transformFraction = 1f;
    /**
     * Kept so that a new transform can cancel the one still running.
     */
    private ValueAnimator animator;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Downward drag distance in pixels, never negative. It is added as a translation after the
     * picture is mapped.
     */
    private float dragY;
    private final int touchSlop;
    private OnTransformOutListener transformOutListener;
    private OnAlphaChangeListener alphaChangeListener;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

    public void transformIn(TransformListener listener) {
        animateTransform(0f, 1f, Status.STATE_IN, listener);
    }

    public void transformOut(TransformListener listener) {
        // Starts from the current fraction rather than from 1, so a shrink begun during the
        // grow-in continues from where the picture is.
        animateTransform(transformFraction, 0f, Status.STATE_OUT, listener);
    }

    private void animateTransform(float from, final float to, final Status status, final TransformListener listener) {
        // ValueAnimator.cancel also calls onAnimationEnd on a running animation, so the old target
        // is applied and its listener is notified before the new animation starts.
        if (animator != null) {
            animator.cancel();
        }
        // With no drawable or no laid-out size there is nothing to animate, so the fraction jumps
        // straight to its target and the listener is told at once.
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
                // Sets the exact target on end, including when the animation was cancelled
                // partway.
                transformFraction = to;
                applyMatrix();
                if (listener != null) {
                    listener.onTransformCompleted(status);
                }
            }
        });
        animator.start();
    }

    /**
     * Alpha falls linearly and reaches 0 at half the view height. For a 1000-pixel-high view, a
     * 250-pixel drag gives a ratio of 0.25 and an alpha of (int)(255 * 0.5) = 127.
     */
    private int dragAlpha() {
        float ratio = getHeight() > 0 ? dragY / getHeight() : 0;
        return (int) (255 * Math.max(0f, 1f - ratio * 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                dragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // At the fitted size a mostly downward one-finger drag moves the picture instead
                // of going to PhotoView, which is told the gesture was cancelled.
                if (!dragging && getScale() <= 1f && event.getPointerCount() == 1) {
                    float dy = event.getY() - downY;
                    float dx = event.getX() - downX;
                    // The move must pass the touch slop and be steeper than it is wide. With a
                    // slop of 24, 30 down and 10 across starts a drag, while 30 down and 40 across
                    // does not.
                    if (dy > touchSlop && dy > Math.abs(dx)) {
                        dragging = true;
                        // A copy of the move, turned into a cancel, ends PhotoView's own gesture
                        // handling. The copy is recycled because obtain returns a pooled event.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // Moving back above the starting point clamps the offset to 0, so the picture
                    // never rises above its place.
                    dragY = Math.max(0, event.getY() - downY);
                    applyMatrix();
                    if (alphaChangeListener != null) {
                        alphaChangeListener.onAlphaChange(dragAlpha());
                    }
                    // The move is consumed here and does not reach PhotoView.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A drag past a sixth of the height closes the viewer, a shorter one snaps back.
                    if (dragY > getHeight() / 6f && transformOutListener != null) {
                        // Closing is left to the listener; the picture stays where it was dragged,
                        // with dragY unchanged.
                        transformOutListener.onTransformOut();
                    } else {
                        // A shorter drag, or one with no transform-out listener set, clears the
                        // offset and reports full alpha.
                        dragY = 0;
                        applyMatrix();
                        if (alphaChangeListener != null) {
                            alphaChangeListener.onAlphaChange(255);
                        }
                    }
                    // The end of the drag is consumed, so PhotoView, which has already had a
                    // cancel, never sees this up event.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // While the view is being constructed it has no size yet, so applyMatrix returns early.
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted rectangle depends on the view size, so it is recomputed on every size change.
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
        // A drawable without an intrinsic size, such as a plain colour, fills the whole view.
        if (dw <= 0 || dh <= 0) {
            return new RectF(0, 0, vw, vh);
        }
        // One uniform scale, the smaller of the two ratios, leaves a margin on the other axis. A
        // 2000x1000 picture in a 1080x1920 view gets s = min(0.54, 1.92) = 0.54, giving 1080x540
        // with top = (1920 - 540) / 2 = 690.
        float s = Math.min(vw / dw, vh / dh);
        float left = (vw - dw * s) / 2f;
        float top = (vh - dh * s) / 2f;
        return new RectF(left, top, left + dw * s, top + dh * s);
    }

    /**
     * The thumbnail's screen bounds in this view's coordinates.
     */
    private RectF thumbRectInView() {
        // With no thumbnail the start rectangle is a zero-size point at the centre.
        if (thumbRect == null) {
            return new RectF(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, getHeight() / 2f);
        }
        int[] location = new int[2];
        // Subtracting the view's own screen position turns the screen bounds into view
        // coordinates.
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
        // Each edge is interpolated linearly. At f = 0.5, a thumbnail left edge of 100 and a
        // fitted left edge of 0 give 50.
        if (transformFraction < 1f) {
            RectF thumb = thumbRectInView();
            float f = transformFraction;
            dst = new RectF(thumb.left + (fit.left - thumb.left) * f,
                    thumb.top + (fit.top - thumb.top) * f,
                    thumb.right + (fit.right - thumb.right) * f,
                    thumb.bottom + (fit.bottom - thumb.bottom) * f);
        }
        Matrix matrix = new Matrix();
        // The source rectangle uses the same size fallback as fitRect. FILL then maps the picture
        // exactly onto dst, stretching it when dst's aspect ratio differs from the picture's
        // partway through a transform.
        int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
        int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
        matrix.setRectToRect(new RectF(0, 0, dw, dh), dst, Matrix.ScaleToFit.FILL);
        // The offset is applied after the mapping, so the drag moves the picture straight down
        // without changing its scale.
        matrix.postTranslate(0, dragY);
        setImageMatrix(matrix);
    }
}
