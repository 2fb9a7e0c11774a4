/*
 * Builds a PopupWindow through a fluent Builder that collects settings into PopupParams. build()
 * creates the window and lets those params configure its PopupController. It then hands an
 * inflated layout to an optional listener and measures the content view without constraints.
 * getWidth and getHeight report that measured size, and dismiss resets the host Activity window's
 * alpha to fully opaque.
 */
package cn.melsavio.libraries.util;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用的 PopupWindow，通过 Builder 创建
 */
public class CommonPopupWindowUtils extends PopupWindow {
    public final PopupController controller;

    public CommonPopupWindowUtils(Context context) {
        // The controller exists before build() applies any parameters, so contentView stays null
        // until PopupParams.apply sets it.
        controller = new PopupController(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reset runs on every dismiss, whether or not an alpha was set, and needs an Activity
        // context.
        controller.setWindowAlpha(1.0f);
    }

    public static class Builder {
        public final PopupController.PopupParams params;
        public OnViewCreatedListener listener;

        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        /**
         * 创建 PopupWindow 并把参数应用到 controller
         */
        public CommonPopupWindowUtils build() {
            CommonPopupWindowUtils popupWindow = new CommonPopupWindowUtils(params.context);
            params.apply(popupWindow.controller);
            // The listener runs only for content built from a layout id, after inflation, so it
            // can look up child views; a view passed to setContentView does not trigger it.
            if (listener != null && params.layoutId != 0) {
                listener.apply(popupWindow.controller.contentView, params.layoutId);// 此处为后回调过程
            }
            // 测量
            measureWidthAndHeight(popupWindow.controller.contentView);
            return popupWindow;
        }

        /**
         * 与contentView互斥
         */
        public Builder setLayoutId(int layoutId) {
            // Clearing the other source means that whichever of setLayoutId and setContentView is
            // called last wins.
            params.contentView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        public Builder setSize(int width, int height) {
            // A 0 in either dimension makes the controller use WRAP_CONTENT for both.
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setAlpha(float alpha) {
            params.hasAlpha = true;
            params.alpha = alpha;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.hasAnimationStyle = true;
            params.animationStyle = animationStyle;
            return this;
        }

        public Builder setContentView(View contentView) {
            params.contentView = contentView;
            params.layoutId = 0;
            return this;
        }

        public Builder setOnViewCreatedListener(OnViewCreatedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * 由布局id创建的contentView的回调
     */
    public interface OnViewCreatedListener {
        void apply(View view, int layoutId);
    }

    public static void measureWidthAndHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public int getHeight() {
        // Returns the measured content height rather than the size set on the window.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }
}
