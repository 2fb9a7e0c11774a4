/*
 * Makes the spanned text bob up and down. The first measure or draw starts an endlessly repeating
 * ValueAnimator from 0 to half the font ascent and back, and each frame stores the value as
 * baselineShift and invalidates the TextView so the span repaints at the new offset. The TextView
 * is held weakly: once it is gone, the next frame releases the animator, and while it is detached
 * from its window each frame restarts the animation from the beginning.
 */
package app.text2;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class AnimatedSuperscriptSpan extends SuperscriptSpan
        implements ValueAnimator.AnimatorUpdateListener {

    @SuppressLint("NewApi")
    public final boolean isViewAttached(View view) {
        return view.isAttachedToWindow();
    }

    public float amplitude;
    public int baselineShift;
    public int duration;
    public int startDelay;
    public ValueAnimator animator;
    public WeakReference<TextView> viewRef;

    public AnimatedSuperscriptSpan(TextView view, int duration, int delayDuration, int index, float amplitude) {
        viewRef = new WeakReference<>(view);
        // Staggers spans into a wave: index 3 with a 50 ms delay starts after 150 ms.
        startDelay = index * delayDuration;
        this.duration = duration;
        this.amplitude = amplitude;
    }

    public final void startAnimation(TextPaint paint) {
        if (animator != null) {
            return;
        }
        // Ascent is negative, so stop is negative and raises the text; an ascent of -40 gives a
        // peak shift of -20.
        float offsetY = paint.ascent() / 2;
        int start = 0;
        int stop = (int) offsetY;
        animator = ValueAnimator.ofInt(start, stop, start);
        animator.setDuration(duration).setStartDelay(startDelay);
        animator.setInterpolator(new CosineInterpolator(amplitude));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this);
        // Until the first frame arrives, the span draws at the peak offset.
        baselineShift = stop;
        animator.start();
    }

    public void release() {
        // The animator field stays set, so startAnimation will not create a new animator for this
        // span afterwards.
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
        }
        if (viewRef.get() != null) viewRef.clear();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        View view = viewRef.get();
        if (view == null) {
            release();
            return;
        }
        if (!isViewAttached(view)) {
            animator.setCurrentPlayTime(0L);
            animator.start();
            return;
        }
        baselineShift = (Integer) animator.getAnimatedValue();
        view.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        startAnimation(paint);
        paint.baselineShift = baselineShift;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        startAnimation(paint);
        paint.baselineShift = baselineShift;
    }

    public class CosineInterpolator implements TimeInterpolator {
        public float amplitude;

        public CosineInterpolator(float amplitude) {
            this.amplitude = Math.abs(amplitude);
        }

        @Override
        public float getInterpolation(float elapsedProgress) {
            // Runs the whole 0 to peak to 0 cycle within the first amplitude fraction of each
            // repeat, then rests at 0; with amplitude 0.5, progress 0.25 gives cos(1.5π)/2+0.5 =
            // 0.5, which is the peak.
            if (elapsedProgress <= amplitude) {
                return (float) (Math.cos((elapsedProgress / amplitude + 1) * Math.PI) / 2.0f) + 0.5f;
            } else {
                return 1.0f;
            }
        }
    }
}
