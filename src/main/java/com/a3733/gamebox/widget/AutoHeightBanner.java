/*
 * A Banner that sets its own height and ties its start and stop hooks to the owner's resume and
 * pause. The setHeight overloads write a pixel height straight into the current layout params, or
 * derive it from a width with a ratio or zoom. The setGameHeight overloads also add 35dp. If the
 * parent's layout params are of a type that is not handled, the height is left unchanged. Every
 * setter returns this, so calls can be chained.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.youth.banner.Banner;
import com.youth.banner.util.BannerLifecycleObserver;
import com.youth.banner.util.BannerLifecycleObserverAdapter;
import com.youth.banner.util.LogUtils;

import app.util2.DensityUtil;

public class AutoHeightBanner extends Banner {

    public AutoHeightBanner(Context context) {
        super(context);
    }

    public AutoHeightBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent's version is not called, so the only observer registered is the adapter below. A
     * null owner registers nothing.
     */
    @Override
    public Banner addBannerLifecycleObserver(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            MyBannerLifecycleObserverAdapter adapter = new MyBannerLifecycleObserverAdapter(lifecycleOwner, this);
            lifecycleOwner.getLifecycle().addObserver(adapter);
        }
        return this;
    }

    public AutoHeightBanner setGameHeight(int height) {
        ViewGroup.MarginLayoutParams lp;
        // setGameHeight handles only RelativeLayout and LinearLayout params; setHeight also
        // handles ConstraintLayout and FrameLayout params.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            lp = (RelativeLayout.LayoutParams) getLayoutParams();
            ((RelativeLayout.LayoutParams) lp).height = height + DensityUtil.dpToPx(35.0F);
        } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) getLayoutParams();
            ((LinearLayout.LayoutParams) lp).height = height + DensityUtil.dpToPx(35.0F);
        } else {
            return this;
        }
        // The modified params are assigned again so the view is laid out with the new height.
        setLayoutParams(lp);
        return this;
    }

    public AutoHeightBanner setGameHeight(int designWidth, double aspectRatio) {
        // Example: designWidth 720 with ratio 1.6 gives 450 px, plus 35dp; the cast drops any
        // fraction.
        return setGameHeight((int) (designWidth / aspectRatio));
    }

    public AutoHeightBanner setHeight(int height) {
        ViewGroup.MarginLayoutParams lp;
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            lp = (RelativeLayout.LayoutParams) getLayoutParams();
            ((RelativeLayout.LayoutParams) lp).height = height;
        } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) getLayoutParams();
            ((LinearLayout.LayoutParams) lp).height = height;
        } else if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) getLayoutParams();
            ((ConstraintLayout.LayoutParams) lp).height = height;
        } else if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams) getLayoutParams();
            ((FrameLayout.LayoutParams) lp).height = height;
        } else {
            return this;
        }
        setLayoutParams(lp);
        return this;
    }

    public AutoHeightBanner setHeight(int designWidth, double aspectRatio) {
        // Overload choice depends on the argument type: setHeight(720, 0.5) is a double and
        // divides, giving 1440, while setHeight(720, 0.5f) is a float and goes to the next method,
        // giving 360.
        return setHeight((int) (designWidth / aspectRatio));
    }

    public AutoHeightBanner setHeight(int designWidth, float zoom) {
        return setHeight((int) (designWidth * zoom));
    }

    /**
     * Maps the owner's ON_RESUME and ON_PAUSE onto the observer's onStart and onStop. The owner
     * and observer are kept in its own fields.
     */
    public static class MyBannerLifecycleObserverAdapter extends BannerLifecycleObserverAdapter {
        public final LifecycleOwner owner;
        public final BannerLifecycleObserver observer;

        public MyBannerLifecycleObserverAdapter(LifecycleOwner owner, BannerLifecycleObserver observer) {
            super(owner, observer);
            this.owner = owner;
            this.observer = observer;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            LogUtils.i("onPause");
            // Resuming the owner calls the banner's onStart; pausing it calls onStop.
            this.observer.onStart(this.owner);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            LogUtils.i("onPause");
            this.observer.onStop(this.owner);
        }
    }

}
