// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, JitPack only, not served): a small floating
// window over WindowManager.
// The base of a draggable: it receives the window's touches and moves the window.
package com.hjq.window.draggable;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.window.EasyWindow;

public abstract class BaseDraggable implements View.OnTouchListener {
    private EasyWindow<?> window;

    public void start(EasyWindow<?> window) {
        this.window = window;
        window.getDecorView().setOnTouchListener(this);
    }

    public EasyWindow<?> getWindow() {
        return window;
    }

    public View getDecorView() {
        return window.getDecorView();
    }

    public void updateLocation(float x, float y) {
        updateLocation((int) x, (int) y);
    }

    public void updateLocation(int x, int y) {
        WindowManager.LayoutParams params = window.getWindowParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        window.update();
    }
}
