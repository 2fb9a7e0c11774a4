// Stand-in for BlurView (Dimezis, not served): a plain container. It keeps the blur settings but
// draws its children over its own background, unblurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup blurRoot;
    private boolean blurEnabled;
    private float blurRadius;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurView setupWith(ViewGroup rootView) {
        blurRoot = rootView;
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }
}
