package helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The spinning refresh icon of a list that is loading: rotate starts it turning, dismissLoading
 * stops it once the list has loaded.
 */
public class ChannelConfig {

    /**
     * One shared instance, so only one view spins at a time.
     */
    private static final ChannelConfig INSTANCE = new ChannelConfig();

    /**
     * The view now spinning. Held until dismissLoading clears it.
     */
    private View rotating;

    public static ChannelConfig getInstance() {
        return INSTANCE;
    }

    /** Turns the view round once every {@code durationMs} until dismissLoading. */
    public void rotate(View view, long durationMs) {
        // Stops the previous spinner first, so a null view just stops the current one.
        dismissLoading();
        if (view == null) {
            return;
        }
        // Pivot at the view's own centre, so it turns in place.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        animation.setRepeatCount(Animation.INFINITE);
        // Linear and infinite, so the speed is even and it never pauses between turns.
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        rotating = view;
    }

    /**
     * Calling this more than once does no harm; it does nothing when no view is spinning.
     */
    public void dismissLoading() {
        if (rotating != null) {
            rotating.clearAnimation();
            rotating = null;
        }
    }
}
