/*
 * A transparent TextureView that overlays virtual keys: a list of button coordinates plus optional
 * fire and sight coordinates. Drawing is gated by isDrawing. The flag is set when the surface
 * texture becomes available, or when the view is attached and a texture already exists. It is
 * cleared when the texture is destroyed or the view detaches. startDrawing and each of the three
 * setters redraw the whole frame at once through lockCanvas and unlockCanvasAndPost. The button
 * list is guarded by its own lock, so an update from another thread cannot change it during a
 * draw.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟按键绘制类，基于TextureView实现
 */
public class VirtualKeyboardSurfaceView extends TextureView implements TextureView.SurfaceTextureListener, View.OnAttachStateChangeListener {

    /**
     * Scale factors passed to every key drawer; nothing in this class changes them from 1.0.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private static final String TAG = "VirtualKeyboardSurfaceView";

    private Paint paint;
    private boolean isDrawing = false;

    private List<PointCoord> buttonList;
    private PointCoord mFireCoord, mSightBeadCoord;

    public VirtualKeyboardSurfaceView(Context context) {
        super(context);
        init();
    }

    public VirtualKeyboardSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        buttonList = new ArrayList<>();
        // Non-opaque so that areas without keys let the views underneath show through.
        setOpaque(false);
        // set surface texture listener
        setSurfaceTextureListener(this);

        // Initialize listener for lifecycle management
        addOnAttachStateChangeListener(this);
    }

    private void startDrawing() {
        // Prevents a second immediate draw when both the attach callback and the texture-available
        // callback start drawing.
        if (isDrawing) return;

        LogUtils.i(TAG, "VirtualKeyboardSurfaceView start");
        isDrawing = true;
        // 立即触发第一次绘制
        drawToSurface();
    }

    private void stopDrawing() {
        isDrawing = false;
    }

    private void drawContent(Canvas canvas) {
        LogUtils.i(TAG, "VirtualKeyboardSurfaceView drawContent start");
        canvas.drawColor(android.graphics.Color.TRANSPARENT);
        List<PointCoord> buttons;
        synchronized (buttonList) {
            // Copies the list under the lock, so the lock is not held while drawing and a
            // concurrent updateKeyboardMapping cannot change the list mid-iteration.
            buttons = new ArrayList<>(buttonList);
        }
        for (PointCoord pointCoord : buttons) {
            // A new drawer is requested for every key on every frame, and coordinates for which
            // the factory returns null are skipped.
            BaseVirtualKeyView virtualKeyView = VirtualKeyViewFactory.createVirtualKeyView(getContext(), pointCoord);
            if (virtualKeyView != null) {
                virtualKeyView.setSurfaceSize(getLayoutParams().width, getLayoutParams().height);
                virtualKeyView.drawVirtualKey(canvas, pointCoord, scaleX, scaleY);
            }
        }

        // The fire and sight keys are drawn after the list, so they appear on top of ordinary
        // buttons.
        if (mFireCoord != null) {
            BaseVirtualKeyView virtualKeyView = VirtualKeyViewFactory.createVirtualKeyView(getContext(), mFireCoord);
            if (virtualKeyView != null) {
                virtualKeyView.setSurfaceSize(getLayoutParams().width, getLayoutParams().height);
                virtualKeyView.drawVirtualKey(canvas, mFireCoord, scaleX, scaleY);
            }
        }

        if (mSightBeadCoord != null) {
            BaseVirtualKeyView virtualKeyView = VirtualKeyViewFactory.createVirtualKeyView(getContext(), mSightBeadCoord);
            if (virtualKeyView != null) {
                virtualKeyView.setSurfaceSize(getLayoutParams().width, getLayoutParams().height);
                virtualKeyView.drawVirtualKey(canvas, mSightBeadCoord, scaleX, scaleY);
            }
        }
    }

    private void drawToSurface() {
        // 未处于绘制状态或Surface不可用时不进行绘制
        if (!isDrawing || getSurfaceTexture() == null) {
            return;
        }

        Canvas canvas = lockCanvas();
        if (canvas != null) {
            try {
                drawContent(canvas);
            } finally {
                // Done in finally so the canvas is posted and released even if a key drawer
                // throws.
                unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void invalidate() {
        // 交由TextureView刷新视图，内容绘制由drawToSurface完成
        super.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startDrawing();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopDrawing();
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    @Override
    public void onViewAttachedToWindow(View v) {
        // 确保Surface可用后再开始绘制
        if (getSurfaceTexture() != null) {
            startDrawing();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        stopDrawing();
    }

    public void updateKeyboardMapping(List<PointCoord> keyboardMapping) {
        synchronized (buttonList) {
            buttonList.clear();
            // A null mapping leaves the list empty, removing all ordinary buttons.
            if (keyboardMapping != null) {
                buttonList.addAll(keyboardMapping);
            }
        }
        drawToSurface();
    }

    public void setFireCoord(PointCoord fireCoord) {
        // Passing null removes the fire key from the frame drawn immediately after.
        mFireCoord = fireCoord;
        drawToSurface();
    }

    public void setSightBeadCoord(PointCoord sightBeadCoord) {
        mSightBeadCoord = sightBeadCoord;
        drawToSurface();
    }

}
