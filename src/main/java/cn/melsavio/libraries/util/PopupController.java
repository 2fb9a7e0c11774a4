/*
 * Configures one PopupWindow for CommonPopupWindowUtils. Its content comes either from a layout
 * id, inflated on each update, or from a ready view, and only one of the two is kept at a time.
 * PopupParams holds the builder's settings and applies them in a fixed order: content, size,
 * background and focus, window alpha, then animation. The static helpers forward to the
 * controller. setWindowAlpha changes the window of the Activity behind the context, so that
 * context must be an Activity.
 */
package cn.melsavio.libraries.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    public Context context;
    public PopupWindow popupWindow;
    /**
     * The view actually set on the popup; CommonPopupWindowUtils measures it and passes it to its
     * listener.
     */
    public View contentView;

    public View customView;
    public int layoutId;
    public Window window;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public final void updateContentView() {
        if (layoutId != 0) {
            // Each call inflates a fresh view, so views looked up from an earlier contentView no
            // longer belong to the popup.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        // If neither source is set, the previous contentView is set again.
        popupWindow.setContentView(contentView);
    }

    public final void setAnimationStyle(int animationStyle) {// 指定切换popupView的动画流程
        popupWindow.setAnimationStyle(animationStyle);
    }

    // 透明背景，并设置外部点击与焦点
    public final void setBackgroundAndFocus(boolean popupViewTouchable) {
        // A transparent background, so only the content view's own drawing shows.
        popupWindow.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(popupViewTouchable);
        popupWindow.setFocusable(popupViewTouchable);
    }

    public final void setSize(int width, int height) {
        // Both dimensions must be non-zero to be used; for example, setSize(400, 0) gives
        // WRAP_CONTENT for both width and height.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        popupWindow.setHeight(height);
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        layoutId = 0;
        // The other source is cleared before the update because updateContentView checks layoutId
        // first.
        updateContentView();
    }
    public void setLayoutId(int layoutId) {
        customView = null;
        this.layoutId = layoutId;
        updateContentView();
    }

    public void setWindowAlpha(float alpha) {// 设置所在Activity窗口的透明度
        // Throws ClassCastException when the context is not an Activity.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha below 1 makes the whole Activity window translucent behind the popup;
        // CommonPopupWindowUtils.dismiss sets it back to 1.
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class PopupParams {
        public Context context;
        public int width, height;
        public boolean hasAlpha;
        public boolean hasAnimationStyle;
        public float alpha;
        public int animationStyle;
        public int layoutId;
        /**
         * Focus and outside touch stay on unless the builder turns them off.
         */
        public boolean focusable = true;
        public View contentView;

        public PopupParams(Context context) {
            this.context = context;
        }

        /**
         * 由 Builder 的 build() 调用，把参数应用到 PopupController
         */
        public void apply(PopupController controller) {
            // 1 content
            if (contentView != null) {
                // A ready view takes precedence over a layout id.
                controller.setCustomView(contentView);
            } else if (layoutId != 0) {
                controller.setLayoutId(layoutId);
            } else {
                // Thrown from build() when no content source was given.
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            // 2 apply width and height
            applySize(controller, width, height);
            // 3 apply popup properties
            applyPopupProperties(controller, focusable);
            // 4 apply alpha
            if (hasAlpha) {
                controller.setWindowAlpha(alpha);
            }
            // 5 apply popup animation style
            if (hasAnimationStyle) {
                applyAnimationStyle(controller, animationStyle);
            }
        }
    }

    public static void applyAnimationStyle(PopupController controller, int animationStyle) {
        controller.setAnimationStyle(animationStyle);
    }

    public static void applyPopupProperties(PopupController controller, boolean popupViewTouchable) {
        controller.setBackgroundAndFocus(popupViewTouchable);
    }

    public static void applySize(PopupController controller, int width, int height) {
        controller.setSize(width, height);
    }
}
