/*
 * Keeps an activity's root content view as tall as the visible window area, so content shrinks
 * above the soft keyboard instead of being covered. The constructor registers a global layout
 * listener on the first child of android.R.id.content. Each layout pass calls adjustContentHeight,
 * which changes the child's layout height only when the visible height differs from the last one
 * seen.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘控制辅助类
 */
public class KeyboardHeightHelper {

    public View contentView;
    /**
     * Starts at 0, so the first layout pass always performs an adjustment.
     */
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentParams;

    /**
     * 安装控制软键盘调整布局辅助类
     *
     * @param activity
     */
    public static void attach(Activity activity) {
        // The instance isn't stored; the listener registered on the view tree keeps it reachable.
        new KeyboardHeightHelper(activity);
    }

    /**
     * 初始化帮助类
     *
     * @param activity 依赖的activity
     */
    public KeyboardHeightHelper(Activity activity) {
        FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);

        contentView = layout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });

        // The cast holds because the child's parent is the content FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 计算可视区高度
     *
     * @return 可视区域高度
     */
    public final int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /**
     * 可视区高度变化时调整内容布局高度
     */
    public final void adjustContentHeight() {
        int height = computeVisibleHeight();

        if (height != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int keyboardHeight = screenHeight - height;
            // Example: screen 2000 and visible 1100 leave 900 hidden, more than 500, so the height
            // becomes 1100. Visible 1900 hides 100, which counts as closed, so the height is 2000.
            if (keyboardHeight > screenHeight / 4) {    // 被遮挡高度超过 1/4 全屏高度，说明键盘打开
                contentParams.height = screenHeight - keyboardHeight;
            } else {  // 键盘关闭
                contentParams.height = screenHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = height;
        }
    }
}
