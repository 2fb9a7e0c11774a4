// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, JitPack only, not served): a small floating
// window over WindowManager.
// It holds one content view in a window of its own; the setters shape the window's layout
// params, clicks on views inside reach the given listeners, and a draggable moves the window.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.window.draggable.BaseDraggable;
import com.hjq.window.draggable.SpringDraggable;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final WindowLayout decorView;
    private BaseDraggable draggable;
    private boolean showing;

    public static EasyWindow<?> with(Activity activity) {
        // Unlike EasyWindow, this stub registers no activity lifecycle callbacks, so the window is
        // not taken down along with the activity; call cancel or recycle yourself.
        return new EasyWindow<EasyWindow<?>>(activity, WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public static EasyWindow<?> with(Application application) {
        // This stub uses TYPE_APPLICATION_OVERLAY on every API level, while EasyWindow falls back
        // to TYPE_PHONE on the older levels where the overlay type does not exist.
        return new EasyWindow<EasyWindow<?>>(application, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    private EasyWindow(Context context, int type) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.type = type;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        decorView = new WindowLayout(context);
    }

    public Context getContext() {
        return context;
    }

    public View getDecorView() {
        return decorView;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(context).inflate(layoutId, decorView, false));
    }

    public X setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        decorView.removeAllViews();
        decorView.addView(view);
        return (X) this;
    }

    /** The view set with setContentView, or null. */
    public View getContentView() {
        return decorView.getChildCount() > 0 ? decorView.getChildAt(0) : null;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return (X) this;
    }

    public X setXOffset(int x) {
        params.x = x;
        update();
        return (X) this;
    }

    public X setYOffset(int y) {
        params.y = y;
        update();
        return (X) this;
    }

    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        update();
        return (X) this;
    }

    public X setSystemUiVisibility(int visibility) {
        params.systemUiVisibility = visibility;
        update();
        return (X) this;
    }

    public X setAnimStyle(int id) {
        params.windowAnimations = id;
        update();
        return (X) this;
    }

    public X setDraggable() {
        return setDraggable(new SpringDraggable());
    }

    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        if (draggable != null) {
            draggable.start(this);
        }
        return (X) this;
    }

    public X setOnClickListener(OnClickListener<? extends View> listener) {
        if (decorView.getChildCount() > 0) {
            bindClick(decorView.getChildAt(0), listener);
        }
        return (X) this;
    }

    public X setOnClickListener(int id, OnClickListener<? extends View> listener) {
        View view = findViewById(id);
        if (view != null) {
            bindClick(view, listener);
        }
        return (X) this;
    }

    private void bindClick(View view, final OnClickListener<? extends View> listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnClickListener<View>) listener).onClick(EasyWindow.this, v);
            }
        });
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public void show() {
        if (showing) {
            update();
            return;
        }
        windowManager.addView(decorView, params);
        showing = true;
    }

    public void cancel() {
        if (!showing) {
            return;
        }
        windowManager.removeViewImmediate(decorView);
        showing = false;
    }

    public void recycle() {
        cancel();
        draggable = null;
        decorView.setOnTouchListener(null);
        decorView.removeAllViews();
    }

    public boolean isShowing() {
        return showing;
    }

    public void update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> window, V view);
    }

    /**
     * The window's root. Once a press moves past the touch slop it takes the gesture from the
     * content, so the draggable can move the window even when the content is clickable.
     */
    private static final class WindowLayout extends FrameLayout {
        private final int touchSlop;
        private View.OnTouchListener touchListener;
        private float downX;
        private float downY;

        WindowLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public void setOnTouchListener(View.OnTouchListener listener) {
            touchListener = listener;
            super.setOnTouchListener(listener);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (touchListener == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    touchListener.onTouch(this, event);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop;
                default:
                    return false;
            }
        }
    }
}
