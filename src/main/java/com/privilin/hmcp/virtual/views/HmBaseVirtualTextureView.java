/*
 * A transparent TextureView draws a set of on-screen virtual controls on a background thread and
 * turns touches on them into keyboard, stick and mouse input that subclasses deliver through the
 * abstract receive methods. loadVirtualData deep-copies a list of view beans, builds the control
 * views and registers them as observers. Drawing, loading and the edit callbacks that add, delete
 * or save controls all hold the shared lock while they touch mViews and defaultVirBeanList.
 * enterEditModel lazily attaches an operator panel next to this view; save, reset and exit on that
 * panel clear the global edit flag and reload the layout from HmVirtualDeviceManager.
 */
package com.privilin.hmcp.virtual.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.business.PluginContext;
import com.privilin.hmcp.enums.EditStatus;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScaleUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.listeners.OperateListener;
import com.privilin.hmcp.virtual.listeners.VirtualViewObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @describe: 自定义TextureView 处理按键视图绘图以及虚拟布局操作
 * 包括mouse
 */
public abstract class HmBaseVirtualTextureView extends TextureView {
    /**
     * Single directions are bit values (up 1, down 2, left 4, right 8), and diagonals are their
     * sums, for example LEFT_UP is 4 + 1 = 5 and RIGHT_DOWN is 8 + 2 = 10.
     */
    protected static final int DIRECTION_UP = 1;
    protected static final int DIRECTION_DOWN = 2;
    protected static final int DIRECTION_LEFT = 4;
    protected static final int DIRECTION_LEFT_UP = 5;
    protected static final int DIRECTION_LEFT_DOWN = 6;
    protected static final int DIRECTION_RIGHT = 8;
    protected static final int DIRECTION_RIGHT_UP = 9;
    protected static final int DIRECTION_RIGHT_DOWN = 10;

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Value 1 selects the keyboard layout; the edit callbacks treat any other value as the layout
     * from getXboxLayout.
     */
    protected int virtualType;
    /**
     * Created on the first enterEditModel call and reused after that; null until then, so every
     * use checks for null.
     */
    protected HmVirtualOperatorViewBase operatorView;
    public boolean mIsUserConfig;   //是否存在用户主动配置
    /**
     * Written from the surface callbacks and read by the draw loop; the loop runs only while it is
     * true.
     */
    private boolean isAbleDraw;
    /**
     * Guards mViews, defaultVirBeanList and the canvas, so edits never change the list while a
     * frame is being drawn.
     */
    private final Object lock = new Object();
    /**
     * Drawn in list order, and offered touches in the same order.
     */
    private List<HmBaseVirtualView> mViews;
    private Thread drawThread;
    private Canvas canvas;
    /**
     * The beans behind the current views; saveLayout persists this list.
     */
    private List<HmVirtualViewBean> defaultVirBeanList;
    /**
     * Keyed by each observer's toString(), so observers whose toString() matches replace each
     * other.
     */
    private HashMap<String, VirtualViewObserver> observers;
    /**
     * Set by setLoadedFromJson; preCheckScale and saveLayout read it.
     */
    private boolean mHasLoadedFromJson = false;

    /**
     * Arrow keys in the order up, down, left, right, which matches the indexes returned by
     * getKeysIndexByDirection.
     */
    private List<HmVirtualViewBean.KeysDTO> keyDirectionList;
    /**
     * W, S, A, D in that order, so index 0 is up, 1 down, 2 left and 3 right, matching the arrow
     * list.
     */
    private List<HmVirtualViewBean.KeysDTO> keyWasdList;

    /**
     * All constructors call init, so the lists and the surface listener exist before any data is
     * loaded.
     */
    public HmBaseVirtualTextureView(Context context) {
        super(context);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmBaseVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts the draw thread when the surface appears and stops it when the surface goes away.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            LogUtils.i(TAG, "drawSurface createDrawThread");
            // Set before the thread starts, because the loop exits at once while the flag is
            // false.
            isAbleDraw = true;
            // Guards against a second thread; drawThread is cleared on destroy, so a later surface
            // gets a new thread.
            if (null == drawThread) {
                createDrawThread();
                //绘制线程
                drawThread.start();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Taking the lock waits for any frame in progress to finish before the flag clears, so
            // no frame starts on a released surface.
            synchronized (lock) {
                LogUtils.i(TAG, "drawSurface surfaceDestroyed");
                isAbleDraw = false;
                if (null != drawThread) {
                    drawThread = null;
                }
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * Public, and each constructor calls it; calling it again replaces the lists and drops any
     * loaded views and observers.
     */
    public void init() {
        mViews = new ArrayList<>();
        defaultVirBeanList = new ArrayList<>();
        observers = new HashMap<>();
        LogUtils.i(TAG, "HmBaseVirtualSurface init()");
        isAbleDraw = false;
        // Nothing is drawn until the texture becomes available and this listener starts the
        // thread.
        setSurfaceTextureListener(surfaceTextureListener);
        keyWasdList = new ArrayList<>();
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("W", 87));
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("S", 83));
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("A", 65));
        keyWasdList.add(new HmVirtualViewBean.KeysDTO("D", 68));

        keyDirectionList = new ArrayList<>();
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("↑", 38));
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("↓", 40));
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("←", 37));
        keyDirectionList.add(new HmVirtualViewBean.KeysDTO("→", 39));
    }

    /**
     * Builds but does not start the thread; the caller starts it.
     */
    private void createDrawThread() {
        drawThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("HmDrawVirtualThread");
                LogUtils.i(TAG, "HmDrawVirtualThread start");
                // Redraws about 30 times a second, sleeping 33 ms before each frame; an interrupt
                // is logged and the loop goes on.
                while (isAbleDraw) {
                    try {
                        Thread.sleep(33L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    synchronized (lock) {
                        try {
                            // Rechecked under the lock because the surface may have been destroyed
                            // during the sleep; if it is gone, the thread ends.
                            if (isAbleDraw && isAvailable()) {
                                canvas = lockCanvas();
                                // Clearing to transparent with CLEAR mode wipes the last frame, so
                                // only the controls show over the content beneath.
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                //绘制虚拟按键视图
                                for (HmBaseVirtualView view : mViews) {
                                    // Stops mid-frame if the surface was torn down; the finally
                                    // block still posts the canvas.
                                    if (!isAbleDraw) {
                                        return;
                                    }
                                    // Each view gets the whole list before it draws, so it can
                                    // account for the other controls.
                                    view.updateVirtualViewList(mViews);
                                    view.draw(canvas);

                                }
                            } else {
                                // 不可绘制时结束绘制线程
                                return;
                            }
                        } catch (Throwable e) {
                            // Any failure in one frame is logged, and the loop carries on with the
                            // next frame.
                            LogUtils.e(TAG, "HmDrawVirtualThread draw error :" + e.getMessage());
                        } finally {
                            // Posting in finally returns the locked canvas even after an error, so
                            // the next lockCanvas can succeed.
                            try {
                                if (canvas != null) {
                                    unlockCanvasAndPost(canvas);
                                }
                            } catch (Exception e) {
                                LogUtils.e(TAG, "HmDrawVirtualThread unlock canvas error");
                            }
                        }
                    }
                }
                LogUtils.i(TAG, "HmDrawVirtualThread end");

            }
        });
    }

    /**
     * Replaces the whole layout under the lock; a null viewList leaves no beans and therefore no
     * views.
     */
    public void loadVirtualData(List<HmVirtualViewBean> viewList, int virtualType) {
        synchronized (lock) {
            defaultVirBeanList.clear();

            //深copy
            if (viewList != null) {
                // Copies each bean so later edits do not change the caller's list; beans whose
                // copy() returns null are skipped.
                for (HmVirtualViewBean bean : viewList) {
                    HmVirtualViewBean temp = bean.copy();
                    if (temp != null) {
                        defaultVirBeanList.add(temp);
                    }
                }
            }

            // Sets the type first so the operator panel and the conversion below both see the new
            // type.
            setVirtualType(virtualType);
            mViews.clear();
            List<HmBaseVirtualView> list = HmVirtualDeviceManager.get().convertVirBean2View(defaultVirBeanList, getContext(), viewListener, virtualType);
            mViews.addAll(list);
            // Old observers are dropped before the new views register, so views from the last load
            // are never notified.
            cleanObserver();
            for (HmBaseVirtualView view : list) {
                addObserver(view);
            }
            // Automatic scaling runs only when the overlap switch is off and the app has not set a
            // scale itself.
            if (!Constants.CONFIG_VIRTUAL_KEYBOARD_OVERLAP_SWITCH && !HmVirtualDeviceManager.isScaleSetByApp) {
                preCheckScale(virtualType);
            }
        }
    }

    /**
     * Decides whether the base scale comes from the app or from a fit check on the layout
     * rectangles, and tells every view the result.
     */
    private void preCheckScale(int virtualType) {
        boolean shouldExecuteFlag = false;
        // A JSON layout that the user has not reworked still needs the fit check.
        if (mHasLoadedFromJson && !mIsUserConfig) {    //调用过loadKeyboardConfigFromJson 且没被用户调整过的，需要检测缩放
            LogUtils.i(TAG, "preCheckScale: app call loadKeyboardConfigFromJson & not user config");
            shouldExecuteFlag = true;
        }
        // With no JSON load and no saved local layout, the layout is the built-in one and is
        // checked too.
        if (!mHasLoadedFromJson && !HmVirtualDeviceManager.get().hasLocalConfig(virtualType)) {    //没调用loadKeyboardConfigFromJson 且无本地配置的，需要检测缩放
            LogUtils.i(TAG, "preCheckScale: app don't call loadKeyboardConfigFromJson & localConfig is null");
            shouldExecuteFlag = true;
        }

        // Otherwise the app's scale is applied and the method returns without measuring.
        if (!shouldExecuteFlag) {
            LogUtils.i(TAG, "preCheckScale don't execute.");
            //缩放比例 - app设置的
            HmVirtualDeviceManager.get().setBaseScale(HmVirtualDeviceManager.get().getScaleByApp());
            notifyBaseScale();
            return;
        } else {
            //缩放比例 - sdk本身的
            HmVirtualDeviceManager.get().setBaseScale(1);
            // The scale resets to 1 before measuring, so a smaller value left from an earlier load
            // does not carry over.
            notifyBaseScale();
        }

        // getRect is read after the reset to 1, so the rectangles are measured at full size.
        List<Rect> mRectList = new ArrayList<>();
        for (HmBaseVirtualView view : mViews) {
            mRectList.add(view.getRect());
        }

        float scaleFactor = ScaleUtil.calculateScaleFactor(mRectList);
        LogUtils.i(TAG, "preCheckScale scaleFactor=" + scaleFactor);
        // Only a factor below 1 is applied, so layouts can shrink but never grow: 0.8 becomes the
        // base scale, while 1.2 leaves it at 1.
        if (scaleFactor < 1) {
            HmVirtualDeviceManager.get().setBaseScale(scaleFactor);
            notifyBaseScale();
        }
    }

    /**
     * Forwards the type to the panel if it exists; a panel created later gets the type in
     * enterEditModel.
     */
    public void setVirtualType(int virtualType) {
        this.virtualType = virtualType;
        if (null != operatorView) {
            operatorView.setVirType(virtualType);
        }
    }

    public void setLoadedFromJson(boolean isFromJson) {
        mHasLoadedFromJson = isFromJson;
    }

    /**
     * Starts each control shaking with random offsets in the range 0 to 1, keeping the Y offsets
     * of adjacent controls at least 0.4 apart so they do not move in step.
     */
    @SuppressLint("NewApi")
    public void startAnim() {
        Random random = new Random();
        if (mViews != null && !mViews.isEmpty()) {
            // Holds the offsets already chosen; a neighbour not yet in the map counts as offset
            // 0,0.
            Map<HmBaseVirtualView, float[]> viewOffsetMap = new HashMap<>();
            for (HmBaseVirtualView view : mViews) {
                if (view == null) {
                    continue;
                }
                view.prepareShake();
                float newOffsetX = random.nextFloat();
                float newOffsetY = random.nextFloat();
                for (HmBaseVirtualView otherView : mViews) {
                    // Only adjacent controls are compared; see checkAdjacent.
                    if (otherView == view || otherView == null || !checkAdjacent(view, otherView)) {
                        continue;

                    }
                    float[] otherShake = viewOffsetMap.get(otherView);
                    if (otherShake == null) {
                        otherShake = new float[]{0.0f, 0.0f};
                    }
                    float otherOffsetY = otherShake[1];
                    // Redraws until the gap is at least 0.4; for example, with a neighbour at 0.3,
                    // a draw of 0.5 is rejected (gap 0.2) and 0.8 is kept (gap 0.5).
                    while (Math.abs(newOffsetY - otherOffsetY) < 0.4f) {
                        newOffsetY = random.nextFloat();
                    }
                }
                viewOffsetMap.put(view, new float[]{newOffsetX, newOffsetY});
            }

            // A second pass starts the shakes after all offsets are chosen.
            for (HmBaseVirtualView view : mViews) {
                if (view == null) {
                    continue;
                }
                float[] actualOffset = viewOffsetMap.get(view);
                view.startShake(actualOffset[0], actualOffset[1]);
            }
        }
    }

    /**
     * Treats two controls as adjacent when their x or their y differ by at most 20, so controls at
     * (100, 50) and (115, 400) count as adjacent because x differs by 15.
     */
    private boolean checkAdjacent(HmBaseVirtualView currentView, HmBaseVirtualView otherView) {
        float xCurrent = currentView.getX();
        float yCurrent = currentView.getY();

        float xOther = otherView.getX();
        float yOther = otherView.getY();

        return Math.abs(xCurrent - xOther) <= 20 || Math.abs(yCurrent - yOther) <= 20;
    }

    /**
     * Called on reset, exit and save so the controls stop shaking when editing ends.
     */
    public void stopAnim() {
        if (mViews != null) {
            for (HmBaseVirtualView view : mViews) {
                if (view != null) {
                    view.stopShake();
                }
            }
        }
    }

    //方向模拟成键盘 数据处理
    private int[] getKeysIndexByDirection(int currentDirection) {
        //下标对应按键列表顺序：上、下、左、右
        switch (currentDirection) {
            // Maps a direction code to indexes in an up, down, left, right key list: 100 right,
            // 200 right and up, 300 up, 400 left and up, 500 left, 600 left and down, 700 down,
            // 800 right and down.
            case 100:
                return new int[]{3};
            case 700:
                return new int[]{1};
            case 300:
                return new int[]{0};
            case 500:
                return new int[]{2};
            case 400:
                return new int[]{2, 0};
            case 600:
                return new int[]{2, 1};
            case 200:
                return new int[]{3, 0};
            case 800:
                return new int[]{3, 1};
        }
        // Any other code gives no keys, so nothing is pressed or released for it.
        return new int[]{};
    }

    /**
     * Does nothing while the view is GONE; while it is INVISIBLE, events are still handled.
     */
    public void touchEvent(MotionEvent event) {
        if (getVisibility() == View.GONE) {
            return;
        }

        // In edit mode the operator panel gets the event first, and an event it consumes never
        // reaches the controls.
        if (HmVirtualDeviceManager.editMode) {
            if (null != operatorView && operatorView.consumeThisEvent(event)) {
                return;
            }
        }

        boolean consumeThisEvent = false;
        // Outside edit mode, only a consumed ACTION_DOWN stops the loop; move and up events reach
        // every view.
        for (HmBaseVirtualView view : mViews) {

            boolean consume = view.onTouchEvent(event);
            if (consume && event.getAction() == MotionEvent.ACTION_DOWN) {
                consumeThisEvent = true;
            }

            // In edit mode the first view that consumes any event stops the loop, so only one
            // control is dragged.
            if (consume && HmVirtualDeviceManager.editMode) {
                break;
            }
            if (consumeThisEvent) {
                break;
            }
        }
        // In edit mode, an ACTION_DOWN that no control consumed clears the current selection.
        if (null != operatorView && HmVirtualDeviceManager.editMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && !consumeThisEvent) { //点到了空白处,取消选中
                operatorView.selectVirtualView(null);
            }
        }
    }

    /**
     * 进入编辑模式，显示操作界面
     *
     * @param pluginContext   上下文
     * @param enableReset     是否允许重置
     * @param enableShowGuide 是否显示引导
     */
    public void enterEditModel(PluginContext pluginContext, boolean enableReset, boolean enableShowGuide) {
        // Returns early if editing is already active, so a second call does not reset the panel's
        // flags.
        if (null != operatorView && HmVirtualDeviceManager.editMode) {
            LogUtils.e(TAG,"now it's editing model already");
            return;
        }
        // The flag is global on HmVirtualDeviceManager, so every virtual view reads the same mode.
        HmVirtualDeviceManager.editMode = true;

        // Built once; the config constant picks which panel class is used, and the panel is added
        // to the parent only when the parent is a ViewGroup.
        if (null == operatorView) {
            operatorView = (Constants.CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE)
                    ? new HmVirtualOperatorViewCloudComputer(pluginContext)
                    : new HmVirtualOperatorView(pluginContext);
            operatorView.setOperateListener(operateListener);
            if (getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) getParent();
                parentView.addView(operatorView);
            }
        }
        // These settings are applied on every entry, including when the panel is reused.
        operatorView.setResetEnabled(enableReset);
        operatorView.setVirType(virtualType);
        operatorView.setShowGuide(enableShowGuide);
        operatorView.setVisibility(VISIBLE);

        // The shake animation is shown only when this config constant is on.
        if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION) {
            startAnim();
        }
    }

    /**
     * Handles the panel's actions; add, delete and save hold the lock, while reset and exit take
     * it through loadVirtualData.
     */
    private final OperateListener operateListener = new OperateListener() {
        @Override
        public void onAdd(HmVirtualViewBean bean) {
            synchronized (lock) {
                //如果没图片资源 补充默认图片 根据屏幕类型补充
                if (virtualType == 1) {
                    // Fills in default images for a bean that lacks them, keyed by the current
                    // layout type.
                    HmVirtualDeviceUtils.picsSupplement(bean, HmVirtualDeviceUtils.PicsSupplementType.KEYBOARD);
                } else if (virtualType == 0) {
                    HmVirtualDeviceUtils.picsSupplement(bean, HmVirtualDeviceUtils.PicsSupplementType.XBOX);
                }

                // A bean that cannot be converted is dropped and nothing is added.
                HmBaseVirtualView virtualView = HmVirtualDeviceManager.get().convertOneBean2View(bean, getContext(), viewListener, virtualType);
                if (null != virtualView) {
                    mViews.add(virtualView);
                    addObserver(virtualView);
                    // The view's own bean is stored, so the saved list and the view refer to the
                    // same data.
                    defaultVirBeanList.add(virtualView.getViewBean());
                }
            }
        }

        @Override
        public void onDelete(HmBaseVirtualView virtualView) {
            synchronized (lock) {
                // The view, its observer entry and its bean are removed together, keeping the
                // three collections in step.
                mViews.remove(virtualView);
                removeObserver(virtualView);
                defaultVirBeanList.remove(virtualView.getViewBean());
            }
        }

        @Override
        public void onReset() {
            // Leaves edit mode without saving, reports the config as restored, deletes the saved
            // layout for the current type and reloads the manager's layout.
            HmVirtualDeviceManager.editMode = false;
            stopAnim();
            editKeyboardConfigNotify(HmVirtualDeviceManager.get().getCurrentConfigJson(), EditStatus.EDIT_STATE_RESTORE);
            // Type 1 deletes and reloads the keyboard layout; any other type uses the Xbox
            // methods.
            if (virtualType == 1) {
                HmVirtualDeviceManager.get().deleteLocalKeyboardLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                HmVirtualDeviceManager.get().deleteLocalXboxLayout(getContext());
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        @Override
        public void onExit() {
            // Leaves edit mode without saving and reloads the manager's layout for the current
            // type, which drops unsaved edits.
            HmVirtualDeviceManager.editMode = false;
            stopAnim();
            editKeyboardConfigNotify(HmVirtualDeviceManager.get().getCurrentConfigJson(), EditStatus.EDIT_STATE_EXIT);
            if (virtualType == 1) {
                loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
            } else {
                loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
            }
        }

        @Override
        public void onSave(boolean hasModify) {
            // Observers are told before saveLayout, so each view can write its state into its bean
            // first.
            synchronized (lock) {
                notifySave();
                HmVirtualDeviceManager.get().saveLayout(defaultVirBeanList, virtualType, getContext(), mHasLoadedFromJson);
                HmVirtualDeviceManager.editMode = false;
                // Marks the layout as user-configured, so preCheckScale skips automatic scaling
                // for JSON layouts on later loads.
                mIsUserConfig = true;
                stopAnim();
                editKeyboardConfigNotify(HmVirtualDeviceManager.get().getCurrentConfigJson(),
                        hasModify ? EditStatus.EDIT_STATE_MODIFIED_SAVE : EditStatus.EDIT_STATE_NO_MODIFY_SAVE);
                // Reloads from the manager after saving, so the views are rebuilt from the stored
                // layout.
                if (virtualType == 1) {
                    loadVirtualData(HmVirtualDeviceManager.get().getKeyboardLayout(), 1);
                } else {
                    loadVirtualData(HmVirtualDeviceManager.get().getXboxLayout(), 0);
                }
            }
        }
    };

    /**
     * Stores the value in the manager as well as applying it to the current views.
     */
    public void setTransparency(float value) {
        HmVirtualDeviceManager.get().setTransparency(value);
        if (mViews != null) {
            for (HmBaseVirtualView view : mViews) {
                view.setTransparency(value);
            }
        }
    }

    /**
     * Called when a control's checkbox changes, with the chosen sensitivity value.
     */
    public abstract void useSpecificSensitivity(boolean specific, float value);


    /**
     * 摇杆方向数据转换为手柄方向按键
     */
    private void parseDirectionData(int action, List<HmVirtualViewBean.KeysDTO> keys, int directionData) {
        // Turns a stick direction code into one direction key built from the constants above; keys
        // is only checked for null.
        if (keys == null) {
            LogUtils.e(TAG, "send stick direction error  keys size < 4");
            return;
        }
        HmVirtualViewBean.KeysDTO tempKeyDTO = null;
        switch (directionData) {
            case 800:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("RIGHT_BOTTOM", HmBaseVirtualTextureView.DIRECTION_RIGHT_DOWN);
                break;
            case 200:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("RIGHT_TOP", HmBaseVirtualTextureView.DIRECTION_RIGHT_UP);
                break;
            case 100:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("RIGHT", HmBaseVirtualTextureView.DIRECTION_RIGHT);
                break;
            case 700:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("DOWN", HmBaseVirtualTextureView.DIRECTION_DOWN);
                break;
            case 600:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("LEFT_BOTTOM", HmBaseVirtualTextureView.DIRECTION_LEFT_DOWN);
                break;
            case 500:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("LEFT", HmBaseVirtualTextureView.DIRECTION_LEFT);
                break;
            case 400:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("LEFT_TOP", HmBaseVirtualTextureView.DIRECTION_LEFT_UP);
                break;
            // Any unknown code falls through to UP, so a direction is always sent.
            case 300:
            default:
                tempKeyDTO = new HmVirtualViewBean.KeysDTO("UP", HmBaseVirtualTextureView.DIRECTION_UP);
                break;
        }
        //receive msg
        receiveStickData(action, tempKeyDTO);
    }

    /**
     * 模拟成键盘数据处理
     */
    private void parseKeyBoardRocker(int action, List<HmVirtualViewBean.KeysDTO> keys, int currentDirectionData, int preDirectionData, int keyType) {
        // Rocker type 7 drives the arrow keys; type 6 drives WASD.
        List<HmVirtualViewBean.KeysDTO> list = ((keyType == 7) ? keyDirectionList : keyWasdList);

        // Action 0 sends the change from the previous direction to the current one; any other
        // action releases the current direction's keys.
        if (action == 0) {
            // For example, moving from 400 (left and up) to 300 (up) gives old indexes {2, 0} and
            // new {0}, so only left is released and up stays held.
            int[] oldDirectionDatas = getKeysIndexByDirection(preDirectionData);
            int[] currentDirectionDatas = getKeysIndexByDirection(currentDirectionData);

            //先抬起按键
            for (int index : oldDirectionDatas) {
                // Releases come before presses, so keys leaving the old direction go up before new
                // ones go down.
                boolean isExist = false;
                for (int currentDirection : currentDirectionDatas) {
                    if (index == currentDirection) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    //receive msg
                    receiveKeyBoardData(1, list.get(index), keyType);
                }
            }
            //后按下按键
            for (int index : currentDirectionDatas) {
                // Presses only keys not already held; going from 500 (left) to 600 (left and down)
                // presses only down.
                boolean isExist = false;
                for (int oldDirection : oldDirectionDatas) {
                    if (index == oldDirection) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    //receive msg
                    receiveKeyBoardData(0, list.get(index), keyType);
                }
            }

        } else {
            // On release every key of the last direction goes up.
            int[] keysDirections = getKeysIndexByDirection(currentDirectionData);
            for (int temp : keysDirections) {
                //receive msg
                receiveKeyBoardData(1, list.get(temp), keyType);
            }
        }
    }

    /**
     * True only when the panel exists and is VISIBLE, whatever the global edit flag says.
     */
    public boolean isEditModeShow() {
        return null != operatorView && operatorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides and resets the panel and clears the edit flag; does nothing if the panel was never
     * made.
     */
    public void resetOperator() {
        View operatorPanel = operatorView;
        if (operatorPanel == null) {
            return;
        }
        HmVirtualDeviceManager.editMode = false;
        operatorPanel.setVisibility(View.GONE);
        operatorView.reSet();
    }

    /**
     * Receives input and edit events from every control built by the manager.
     */
    public HmVirtualViewListener viewListener = new HmVirtualViewListener() {

        @Override
        public void onBtnTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys, int keytype, int keyType) {
            //判断此状态的数据是否需要处理
            LogUtils.d(TAG, "onBtnTouchEvent state =" + action + ";size=" + keys.size() + ";sourceType=" + keytype);
            // Buttons whose key type is -1 or -2 send nothing.
            if (touchInterceptCondition(keyType)) {
                LogUtils.d(TAG, "onBtnTouchEvent is ignored");
                return;
            }
            for (HmVirtualViewBean.KeysDTO keysDTO : keys) {
                // The source type picks the path: 1 sends keyboard data per key, any other value
                // sends stick data per key.
                if (keytype == 1) {
                    //receive msg
                    receiveKeyBoardData(action, keysDTO, keyType);
                } else {
                    //receive msg
                    receiveStickData(action, keysDTO);
                }
            }
        }

        @Override
        public void onRockerTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys, int keytype, int rockerType, int currentDirectionData, int preDirectionData, float eventX, float eventY) {
            LogUtils.d(TAG, "onRockerTouchEvent :" + keys.size() + ";" + rockerType + ";" + eventX + ";" + eventY);
            // Type 3 becomes direction keys, 4 and 5 send the raw position, 6 and 7 become
            // keyboard keys; other types are ignored.
            switch (rockerType) {
                case 3:
                    parseDirectionData(action, keys, currentDirectionData);
                    break;
                case 4:
                case 5:
                    receiveStickRocker(action, rockerType, eventX, eventY);
                    break;
                case 6:
                case 7:
                    parseKeyBoardRocker(action, keys, currentDirectionData, preDirectionData, rockerType);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMouseTouchEvent(int btn, int keyCode, int dataX, int dataY, int hmMouseEventScreen) {
            InputOP op = null;
            // Codes 8, 9 and 10 are the left, right and middle buttons; any other code is logged
            // and dropped.
            switch (keyCode) {
                case 8:
                    op = InputOP.OP_MOUSE_BUTTON_LEFT;
                    break;
                case 9:
                    op = InputOP.OP_MOUSE_BUTTON_RIGHT;
                    break;
                case 10:
                    op = InputOP.OP_MOUSE_BUTTON_MIDDLE;
                    break;
            }
            if (op == null) {
                LogUtils.e(TAG, "onMouseTouchEvent error = " + keyCode);
                return;
            }
            //判断鼠标状态
            if (btn == 2) {
                // btn 2 turns any valid button into a move op, so the coordinates are sent as
                // motion.
                op = InputOP.OP_MOUSE_MOV;
            }

            receiveMouseData(btn, dataX, dataY, op);
        }

        @Override
        public void onBtnMoveEvent(HmBaseVirtualView view) {
            // Moving a control only advances the guide while editing.
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (null != operatorView) {
                operatorView.performGuide(3);
            }
        }

        @Override
        public void onClickListener(HmBaseVirtualView view) {
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (null != operatorView) {
                // Selects the clicked control and advances the guide.
                operatorView.selectVirtualView(view);
                operatorView.performGuide(2);
            }
        }

        @Override
        public void onViewEdit() {
            if (!HmVirtualDeviceManager.editMode) {
                LogUtils.e(TAG, "now is not editMode");
                return;
            }
            if (null != operatorView) {
                // Any edit enables reset, even if it was disabled on entry.
                operatorView.setResetEnabled(true);
            }
        }

        @Override
        public void onCheckBoxStateChanged(boolean isSelected, float value) {
            LogUtils.d(TAG, "onCheckBoxStateChanged " + isSelected + " " + value);
            //textureView 触发键盘手柄 灵敏度
            useSpecificSensitivity(isSelected, value);
        }
    };

    /**
     * 触控拦截条件
     */
    private boolean touchInterceptCondition(int keyType) {
        // Key types -2 and -1 mark buttons that send nothing.
        return (keyType == -2 || keyType == -1);
    }

    /**
     * Action 0 means press and 1 means release in this class's own calls.
     */
    public abstract void receiveKeyBoardData(int action, HmVirtualViewBean.KeysDTO keysDTO, int keyType);

    public abstract void receiveStickData(int action, HmVirtualViewBean.KeysDTO keysDTO);

    public abstract void receiveStickRocker(int action, int direction, float x, float y);

    public abstract void receiveMouseData(int btn, int dataX, int dataY, InputOP op);

    public abstract void editKeyboardConfigNotify(String configJsonStr, EditStatus editStatus);

    /**
     * Null observers are ignored.
     */
    private void addObserver(VirtualViewObserver observer) {
        if (observer == null) {
            return;
        }
        observers.put(observer.toString(), observer);
    }

    private void cleanObserver() {
        observers.clear();
    }

    private void removeObserver(VirtualViewObserver observer) {
        if (observer == null) {
            return;
        }
        observers.remove(observer.toString());
    }

    /**
     * Asks each registered view to store its state before the layout is saved.
     */
    public void notifySave() {
        Collection<VirtualViewObserver> virtualVierList = observers.values();
        for (VirtualViewObserver item : virtualVierList) {
            if (item != null) {
                item.onSave();
            }
        }
    }

    /**
     * Pushes the base scale now held by the manager to every current view.
     */
    public void notifyBaseScale() {
        LogUtils.i(TAG, "notifyScale");
        if (mViews != null) {
            for (HmBaseVirtualView view : mViews) {
                if (null != view) {
                    view.notifyBaseScale();
                }
            }
        }
    }

    /**
     * Forwards exit to the panel if one was ever created.
     */
    public void exit() {
        if(null != operatorView){
            operatorView.exit();
        }
    }

    /**
     * Lets the app set whether the layout counts as user-configured, which preCheckScale checks
     * for JSON layouts.
     */
    public void setUserConfig(boolean isUserConfig){
        mIsUserConfig = isUserConfig;
    }

}
