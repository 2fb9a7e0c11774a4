/*
 * Draws a virtual on-screen button that, when tapped, slides out a horizontal row of child key
 * buttons beside it. The row opens to the left when the control's centre is in the right half of
 * the container, and to the right otherwise. Construction runs updateDrawerMode, initDrawerData
 * and initBitmap in that order, because item positions depend on the direction and item bitmaps
 * depend on item sizes. Touch handling keeps one TouchPoint per tracked pointer: pressing a listed
 * item reports key down (0) and releasing reports key up (1), while a short tap on the button
 * starts three parallel animators whose values draw() reads. In edit mode, drags move the control
 * and its list, and draw() adds a selection background and border.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.DrawerItemBean;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 抽屉虚拟按键控件
 * 点击抽屉按钮展开/收起子按键列表，支持多点触控，
 * 使用TouchPoint管理每个触摸点的状态
 */
public class HmVirtualDrawer extends HmBaseVirtualView {
    /**
     * Background resource ids from getBtnBgID. Index 0 is the fallback for the selected (down)
     * background and index 1 for the unselected (up) one.
     */
    private int[] resIds;
    private Bitmap mDrawerUpBitmap;     // 抽屉弹起态（未选中）的bitmap
    private Bitmap mDrawerDownBitmap;   // 抽屉按下态（选中）的bitmap
    /**
     * Background drawn outside edit mode. Both initBitmap and the release of the last tracked
     * pointer reset it to the up bitmap.
     */
    private Bitmap mDrawerBitmap;
    /**
     * With STYLE_BOMB each item moves on its own from its start offset to its end offset. Any
     * other style value makes items follow the last item's offset, stopping at their own slot.
     */
    private final static int STYLE_BOMB = 1;
    private final static int STYLE_STAIRS = 2;

    private Bitmap mCenterBitmap;       // 抽屉中心图标的Bitmap
    private Bitmap mCenterSourceBitmap; // 抽屉图标原始图片的Bitmap
    /**
     * Built in initBitmap by rotating mCenterBitmap by -180 degrees. drawBitmapAnim uses it when
     * the list opens to the right of the control.
     */
    private Bitmap mCenterMirrorBitmap; // 抽屉图标翻转图片的Bitmap
    
    // 抽屉动画相关常量
    private static final int RECT_OFFSET = 3;
    private static final int DRAWER_SPACING = 32;//控件之间的间距
    /**
     * Horizontal gap in pixels between neighbouring items. The edit-mode selection rectangle also
     * adds it once per item to the list's width.
     */
    private static final int ITEM_SPACING = 32;
    /**
     * While editing, the control keeps 16 + 3 = 19 px from the screen edges in checkX/checkY.
     * Otherwise it keeps 3 px.
     */
    private static final int EDITING_BG_PADDING = 16;
    /**
     * All three animators share this duration, so the slide, the icon rotation and the label fade
     * finish together.
     */
    private static final int ANIMATOR_DURATION = 300;
    /**
     * A down event is rejected once this many pointers are already tracked in activeTouchPoints.
     */
    private static final int MAX_TOUCH_POINTS = 5;
    /**
     * Icon sizing in initBitmap: icon width = control width * 0.37, and icon height = that width /
     * 0.58. For example, width 100 gives 37, and height (int)(37 / 0.58) = 63.
     */
    private static final float ICON_WIDTH_HEIGHT_SCALE = 0.58f;
    private static final float ICON_WIDTH_SCALE = 0.37f;
    /**
     * Fallback used by getSelectedBorderColor when no configured value exists or the configured
     * value does not parse as a color.
     */
    private static final String DEFAULT_SELECTED_BORDER_COLOR = "#007AFF";
    private static final String DEFAULT_SELECTED_BACKGROUND_COLOR = "#b3222222"; // 选中背景颜色

    private static final long CLICK_INTERVAL = 200; // 点击判定的时长阈值，200毫秒
    private static final float TOUCH_SLOP = 10f; // 点击判定的移动阈值，10像素

    // 动画和状态变量
    private float drawerListOffset = 0;// 下拉抽屉偏移值
    /**
     * Latest animated fraction (0..1) reported by the slide animator.
     */
    private float drawerProgress = 0;
    private float currentRotation = 0;  // 当前旋转角度
    /**
     * Multiplier from 0 to 1 applied to item labels outside edit mode. textColorAnimator drives
     * it, and it starts at 0, so labels are invisible until the first opening fades them in.
     */
    private float textAlpha = 0;
    /**
     * Recomputed by calculateViewBeanCenter from x, y, width and height. Items take centerY as
     * their vertical centre, and updateDrawerMode compares centerX with half the container width.
     */
    private int centerX, centerY;  // 控件中心点坐标
    private boolean isRightMode = false; // 控件是否位于右半屏（列表向左展开）
    /**
     * Flipped only in the slide animator's end callback, not when a toggle starts. While an
     * animation runs it still holds the state being left, and the start methods use it to pick
     * their direction.
     */
    private boolean isOpen;

    /**
     * Each animator is cancelled before being replaced, so at most one instance of each kind runs
     * at a time.
     */
    private ValueAnimator drawerAnimator;
    private ValueAnimator rotateAnimator;
    private ValueAnimator textColorAnimator;

    // 抽屉列表管理
    private final List<DrawerItemBean> drawerList = new ArrayList<>();

    /**
     * Always holds a string that Color.parseColor accepts, because getSelectedBorderColor
     * validates it. draw() parses it again for the edit-mode border.
     */
    private String selectedBorderColor = DEFAULT_SELECTED_BORDER_COLOR;

    // 触摸点管理
    private final Map<Integer, TouchPoint> activeTouchPoints = new HashMap<>();

    /**
     * Changed through setDrawerStyle. The update listener in startDrawerAnimation reads it on
     * every frame.
     */
    private int style = STYLE_BOMB;
    private float lastTouchX;
    private float lastTouchY;

    /**
     * 触摸点信息类，用于管理单个触摸点的状态和位置
     */
    public static class TouchPoint {
        float startX, startY;// 触摸点的起始坐标
        /**
         * Only the edit-mode ACTION_MOVE branch calls update. Outside edit mode these stay equal
         * to the start point, so isClick there depends only on how long the press lasted.
         */
        float currentX, currentY;
        /**
         * Uses uptime milliseconds, which do not jump when the wall clock is changed.
         */
        long startTime;
        /**
         * The first item hit at down time. It is null when the touch landed only on the drawer
         * button.
         */
        DrawerItemBean touchedItem;
        // 判断触摸点是否在抽屉按钮或列表项内
        boolean isInDrawerButton;
        boolean isInDrawerList;

        /**
         * 构造函数
         *
         * @param startX 触摸开始时的X坐标
         * @param startY 触摸开始时的Y坐标
         */
        public TouchPoint(float startX, float startY) {
            this.startX = startX;
            this.startY = startY;
            this.currentX = startX;
            this.currentY = startY;
            this.startTime = SystemClock.uptimeMillis(); // 记录触摸开始时间
        }

        /**
         * 判断触摸点是否为点击动作
         * 条件：
         * 1. 触摸持续时间小于阈值
         * 2. 触摸点移动距离小于阈值
         *
         * @return 如果是点击动作返回true，否则返回false
         */
        public boolean isClick() {
            // 计算触摸持续时间
            long duration = SystemClock.uptimeMillis() - startTime;
            
            // 同时满足时间和距离条件时判定为点击
            return duration < CLICK_INTERVAL &&
                    Math.abs(currentX - startX) < TOUCH_SLOP &&
                    Math.abs(currentY - startY) < TOUCH_SLOP;
        }

        /**
         * 更新触摸点的当前位置
         *
         * @param currentX 当前X坐标
         * @param currentY 当前Y坐标
         */
        public void update(float currentX, float currentY) {
            this.currentX = currentX;
            this.currentY = currentY;
        }
    }

    public HmVirtualDrawer(HmVirtualViewBean hmVirtualViewBean, Context context,
                           HmVirtualViewListener hmVirtualViewListener, int index) {
        // When the base class's isRight flag is false, construction stops here without paint, list
        // or bitmaps. draw() then returns false because mDrawerBitmap is still null.
        super(hmVirtualViewBean, context, hmVirtualViewListener, index);
        if (!this.isRight) {
            return;
        }
        this.mBitmapPaint = new Paint();
        this.mBitmapPaint.setAntiAlias(true);
        // Converts the global transparency (0..1) to a paint alpha (0..255). For example, 0.6
        // gives (int) 153.0 = 153.
        this.mBitmapPaint.setAlpha((int) (HmVirtualDeviceManager.transparency * 255));
        // Must run after the paint exists, because initDrawer reaches initBitmap, which builds the
        // icon bitmaps drawn with this paint.
        initDrawer();
    }

    /**
     * 计算抽屉中心图标的宽度和高度缩放比例
     * 
     * @return 包含宽度和高度缩放比例的浮点数组
     */
    private float[] calcDrawerIconWidthHeight() {
        // 获取抽屉图标Bitmap
        Bitmap source = mCenterSourceBitmap;
        // Returns null until initBitmap has loaded the source icon. initBitmap then falls back to
        // a ratio of 1 on both axes.
        if (source == null) {
            return null;
        }
        // 获取抽屉图标的原始宽度和高度
        int realSourceWidth = source.getWidth();
        int realSourceHeight = source.getHeight();

        // 获取base屏幕的缩放比例
        float baseScale = HmVirtualDeviceManager.get().getBaseScale();
        LogUtils.i(TAG, "calcWidthHeight baseScale=" + baseScale);

        // 计算缩放后的宽度和高度
        int scaledWidth = (int) (screenScale * realSourceWidth * viewBean.getScale() * baseScale);
        int scaledHeight = (int) (screenScale * realSourceHeight * viewBean.getScale() * baseScale);
        
        // 返回缩放比例
        return new float[]{scaledWidth / (float) realSourceWidth, scaledHeight / (float) realSourceHeight};
    }

    /**
     * 计算抽屉子项的宽度和高度
     * 
     * @param item 抽屉子项
     */
    private void calcDrawerItemWidthHeight(DrawerItemBean item) {
        // Null items are skipped and leave the layout unchanged.
        if (item == null) {
            return;
        }

        // 获取base屏幕的缩放比例
        float baseScale = HmVirtualDeviceManager.get().getBaseScale();
        LogUtils.i(TAG, "calcWidthHeight baseScale=" + baseScale);

        // 计算子项的宽度和高度（仅用于日志），子项尺寸取控件高度
        int itemWidth = (int) (viewBean.getPosition().getH() * screenScale * viewBean.getScale() * baseScale);
        int itemHeight = (int) (viewBean.getPosition().getH() * screenScale * viewBean.getScale() * baseScale);
        item.height = item.width = height;
        LogUtils.i(TAG, "calcWidthHeight item.width = " + itemWidth + ", item.height = " + itemHeight);
        LogUtils.i(TAG, "calcWidthHeight x =" + x + ", y = " + y);
        // Base-class position check, run once for each item laid out.
        checkPosition();
    }

    /**
     * Re-lays every item after a scale change. A non-null scale is first written into each item's
     * source, while notifyBaseScale passes null so item scales stay as they are.
     */
    private void calculateDrawerList(Float scale) {
        if (!hasDrawerList()) {
            return;
        }
        List<DrawerItemBean> drawerItemList = getDrawerList();
        // The centre must be fresh before the first x is derived from centerX below.
        this.calculateViewBeanCenter();
        int x;
        // Starts at the control's near edge plus DRAWER_SPACING. For example, left mode with x 100
        // and width 100 gives centerX 150, so x = 150 + 50 + 32 = 232.
        if (this.isRightMode) {
            x = centerX - width / 2 - DRAWER_SPACING;
        } else {
            x = centerX + width / 2 + DRAWER_SPACING;
        }

        for (int i = 0; i < drawerItemList.size(); i++) {
            DrawerItemBean drawerItem = drawerItemList.get(i);
            if (scale != null) {
                drawerItem.source.setScale(scale);
            }
            this.calcDrawerItemWidthHeight(drawerItem);

            // In right mode the first item is shifted left by its own width, so x becomes that
            // item's left edge. For example, x 468 with width 80 gives 388, and item 1 is then at
            // 388 - 112 = 276.
            if (i == 0 && this.isRightMode) {
                x -= drawerItem.width;
            }

            // Items are spaced by their width plus ITEM_SPACING, going left in right mode and
            // right otherwise.
            drawerItem.x = this.isRightMode ? x - (drawerItem.width + ITEM_SPACING) * i :
                    x + (drawerItem.width + ITEM_SPACING) * i;

            drawerItem.centerX = drawerItem.x + drawerItem.width / 2;
            // Items are vertically centred on the control's centre line, and y is derived back
            // from that centre.
            drawerItem.centerY = this.centerY;
            drawerItem.y = drawerItem.centerY - drawerItem.height / 2;
            drawerItem.updateTextSize();
        }
    }

    /**
     * Two items count as adjacent when their x values or their y values lie within 20 px of each
     * other. The shake set-up uses this to spread their vertical phases.
     */
    private boolean checkAdjacent(DrawerItemBean current, DrawerItemBean other) {
        float currentX = current.getX();
        float currentY = current.getY();
        float otherX = other.getX();
        float otherY = other.getY();
        float xThreshold = 20f;
        float yThreshold = 20f;
        return Math.abs(currentX - otherX) <= xThreshold ||
                Math.abs(currentY - otherY) <= yThreshold;
    }

    @Override
    public void changeName(String newName) {
        super.changeName(newName);
    }

    @Override
    public void changeScale(float newScale) {
        // Order matters: the base class applies the new scale first, then the items are re-laid
        // out with it, and then every bitmap is reloaded at the new sizes.
        super.changeScale(newScale);
        calculateDrawerList(newScale);
        initBitmap();
    }

    /**
     * Clamps x into [padding, screenWidth - padding - width]. For example, with screenWidth 1080,
     * edit-mode padding 19 and width 100, x 1000 becomes 961 and x 5 becomes 19.
     */
    private int checkX(int x) {
        int padding;
        if (this.isEditMode) {
            padding = EDITING_BG_PADDING + RECT_OFFSET;
        } else {
            padding = RECT_OFFSET;
        }

        // The lower bound is checked first, so a value below padding returns padding even if the
        // upper bound is smaller.
        int maxX = screenWidth - padding;
        // 如果x小于边界，则将x设置为边界值
        if (x < padding) {
            return padding;
        }
        // 计算右边界
        return Math.min(x, maxX - width);
    }

    /**
     * Vertical counterpart of checkX. It clamps y into [padding, screenHeight - padding - height]
     * with the same edit-mode padding rule.
     */
    private int checkY(int y) {
        int padding;
        if (this.isEditMode) {
            padding = EDITING_BG_PADDING + RECT_OFFSET;
        } else {
            padding = RECT_OFFSET;
        }
        int minY = 0 + padding;
        int maxY = screenHeight - padding;
        // 如果y小于边界，则将y设置为边界值
        if (y < minY) {
            return minY;
        }
        // 计算下边界
        return Math.min(y, maxY - height);
    }

    /**
     * Converts density-independent pixels with the display metrics and truncates the result. For
     * example, 1 dp at density 3.0 gives 3 px.
     */
    private int dp2Px(int dp) {
        Resources resources = this.mCtx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    /**
     * Draws the drawer icon on the canvas.
     * This method handles the rotation and positioning of the drawer icon.
     *
     * @param canvas The canvas on which to draw the drawer icon
     */
    private void drawDrawerIcon(Canvas canvas) {
        // Logs a warning and draws nothing while the icon has not been built, for example before
        // initBitmap or when the scale ratio was not positive.
        if (mCenterBitmap == null) {
            LogUtils.w(TAG, "mCenterBitmap is null in drawDrawerIcon");
            return;
        }
        // The save/restore pair keeps the rotation below from affecting anything drawn after the
        // icon.
        canvas.save();

        // Get the center icon's dimensions
        int centerIconWidth = mCenterBitmap.getWidth();
        int centerIconHeight = mCenterBitmap.getHeight();

        // Calculate the position for the center icon
        float centerX = x + (width - centerIconWidth) / 2;
        float centerY = y + (height - centerIconHeight) / 2;

        // Determine the rotation angle based on edit mode and drawer state
        float rotationAngle;
        // Outside edit mode the animated angle is negated in right mode. For example, right mode
        // starts with currentRotation 180 and draws at -180, and opening animates it to 0. Left
        // mode starts at 0 and opening animates to -180.
        if (!HmVirtualDeviceManager.editMode) {
            // Normal mode: use the animated rotation
            rotationAngle = isRightMode ? -currentRotation : currentRotation;
        } else {
            // Edit mode: use initial position rotation
            rotationAngle = isRightMode ? 0f : 180f;
        }

        // Apply rotation around the center point of the icon
        canvas.rotate(rotationAngle, centerX + centerIconWidth / 2f, centerY + centerIconHeight / 2f);

        // Draw the center icon at its position
        canvas.drawBitmap(mCenterBitmap, centerX, centerY, mBitmapPaint);

        canvas.restore();
    }

    /**
     * 绘制选中区域和边框矩形
     * 
     * @param canvas Canvas对象，用于绘制
     * @param left 矩形左边界
     * @param top 矩形上边界
     * @param right 矩形右边界
     * @param bottom 矩形下边界
     * @param fillColor 填充颜色，如果为null则不填充
     * @param strokeWidth 边框宽度，如果为0或负值则不绘制边框
     * @param strokeColor 边框颜色，如果为null则使用默认黑色
     */
    private void drawSelectedRect(Canvas canvas, float left, float top, float right, float bottom,
                                 @Nullable Integer fillColor, float strokeWidth, 
                                 @Nullable Integer strokeColor) {
        // A null canvas makes this a no-op. A fresh Paint is used for every call, so the caller's
        // paints are never altered.
        if (canvas == null) {
            return;
        }

        Paint paint = new Paint();

        // 绘制填充矩形
        if (fillColor != null) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // 绘制边框矩形
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor != null ? strokeColor : Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // 添加日志记录重要信息
        LogUtils.d(TAG, String.format(Locale.ENGLISH, 
            "Draw rect: left=%.2f, top=%.2f, right=%.2f, bottom=%.2f, " +
            "fillColor=%s, strokeWidth=%.2f, strokeColor=%s",
            left, top, right, bottom,
            fillColor != null ? String.format("#%06X", (0xFFFFFF & fillColor)) : "null",
            strokeWidth,
            strokeColor != null ? String.format("#%06X", (0xFFFFFF & strokeColor)) : "null"));
    }

    /**
     * Draws text with alpha animation effect.
     * This method handles the text rendering with the current alpha value.
     *
     * @param canvas The canvas on which to draw the text
     * @param text The text to be drawn
     * @param x The x coordinate for text position
     * @param y The y coordinate for text position
     * @param paint The paint object containing text properties
     */
    private void drawTextWithAlpha(Canvas canvas, String text, float x, float y, Paint paint) {
        // Returns without drawing if the canvas, text or paint is null.
        if (canvas == null || text == null || paint == null) {
            return;
        }

        // Store the original alpha
        int originalAlpha = paint.getAlpha();
        
        // Set the alpha according to text animation
        paint.setAlpha((int) (originalAlpha * textAlpha));
        
        // Draw the text
        canvas.drawText(text, x, y, paint);
        
        // Restore the original alpha
        paint.setAlpha(originalAlpha);

        LogUtils.d(TAG, String.format(Locale.ENGLISH, 
            "Drawing text with alpha: %.2f, text: %s", 
            textAlpha, text));
    }

    /**
     * Get the list of drawer items
     * @return List of DrawerItemBean objects
     */
    private List<DrawerItemBean> getDrawerList() {
        // Returns the live list rather than a copy, so callers iterate and modify the same items
        // that draw() renders.
        return drawerList;
    }

    /**
     * 获取选中边框的颜色
     * 优先级：ViewBean配置 > 本地配置 > Layout配置 > 默认颜色
     *
     * @return 选中边框的颜色值
     */
    private String getSelectedBorderColor() {
        // A null view bean falls straight through to the manager's configs. TextUtils.isEmpty
        // treats an empty string the same as null at every step.
        String config = viewBean != null ? viewBean.getDrawerSelectedBorderColor() : null;
        
        if (TextUtils.isEmpty(config)) {
            HmVirtualLayoutBean.ConfigDTO localConfig = HmVirtualDeviceManager.get().getLocalConfig();
            config = localConfig != null ? localConfig.drawerSelectedBorderColor : null;
        }
        
        if (TextUtils.isEmpty(config)) {
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            config = layoutBean != null && layoutBean.getConfig() != null 
                ? layoutBean.getConfig().drawerSelectedBorderColor 
                : null;
        }
        
        // The chosen value is test-parsed once. For example, a configured "#12" makes parseColor
        // throw, and the default blue is returned instead.
        String finalColor = TextUtils.isEmpty(config) ? DEFAULT_SELECTED_BORDER_COLOR : config;
        try {
            Color.parseColor(finalColor);
            return finalColor;
        } catch (IllegalArgumentException e) {
            return DEFAULT_SELECTED_BORDER_COLOR;
        }
    }

    /**
     * Called after the caller has already reset a held item to its up bitmap. In edit mode this
     * method overrides that with the down bitmap while the control is the selected one.
     */
    private void handleUpEvent(TouchPoint point) {
        if (point.isInDrawerList && point.touchedItem != null) {
            DrawerItemBean item = point.touchedItem;
            if (HmVirtualDeviceManager.editMode) {
                // 编辑模式下点击，根据编辑状态切换背景
                item.setItemCurrentBitmap(this.isEditMode ? item.itemDownBitmap : item.itemUpBitmap);
                // In edit mode, a quick tap on an item selects the whole control through
                // onClickListener, just like a tap on the button.
                if (point.isClick() && this.viewListener != null) {
                    this.viewListener.onClickListener(this);
                }
            } else {
                // 非编辑模式下释放，通知按键抬起
                if (this.viewListener != null) {
                    // Key-up code 1 with the same keys, source type and key type as the code 0
                    // sent on press. This keeps press and release paired for each item.
                    this.viewListener.onBtnTouchEvent(1, point.touchedItem.source.getKeys(), this.sourceType, point.touchedItem.source.getKeyType());
                }
            }
        } else if (point.isInDrawerButton && point.isClick()) {
            // 只有在点击时才触发开启/关闭抽屉的逻辑
            if (HmVirtualDeviceManager.editMode) {
                if (this.viewListener != null) {
                    this.viewListener.onClickListener(this);
                }
                return;
            }
            this.toggleDrawer();
        }
    }

    private boolean hasDrawerList() {
        return drawerList != null && !drawerList.isEmpty();
    }

    /**
     * 检查是否有压住抽屉列表项
     * 
     * @return 如果有压住抽屉列表项返回true，否则返回false
     */
    private boolean hasPressedDrawerItem() {
        // Used by toggleDrawer to refuse closing while any tracked pointer is still holding an
        // item.
        for (TouchPoint point : activeTouchPoints.values()) {
            if (point.isInDrawerList && point.touchedItem != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initializes the bitmap resources for the drawer, including:
     * 1. The drawer itself (up and down states)
     * 2. The center icon with proper scaling
     * 3. All drawer items' bitmaps
     */
    private void initBitmap() {
        // Get resource IDs for drawer background
        this.resIds = HmVirtualDeviceUtils.getBtnBgID(this.name, this.sourceType, this.viewBean.getKeyType());

        // Get editmode border color
        this.selectedBorderColor = getSelectedBorderColor();

        // Get drawer background and icon MD5 from viewBean or config
        String drawerBgSelectedMd5 = null;
        // The MD5 lookup goes from the view bean, to the local config, to the layout config.
        String drawerBgUnselectedMd5 = null;
        String drawerIconMd5 = null;

        // Try viewBean first
        if (this.viewBean != null) {
            drawerBgSelectedMd5 = this.viewBean.getPicSelectedMD5();
            drawerBgUnselectedMd5 = this.viewBean.getPicUnselectedMD5();
            drawerIconMd5 = this.viewBean.getPicCenterMD5();
        }

        // Try local config if viewBean values are empty
        if (TextUtils.isEmpty(drawerBgSelectedMd5) || TextUtils.isEmpty(drawerBgUnselectedMd5) || TextUtils.isEmpty(drawerIconMd5)) {
            HmVirtualLayoutBean.ConfigDTO config = HmVirtualDeviceManager.get().getLocalConfig();
            if (config != null) {
                drawerBgSelectedMd5 = config.getPic_common_drawer_bg_selected_MD5();
                drawerBgUnselectedMd5 = config.getPic_common_drawer_bg_unselected_MD5();
                drawerIconMd5 = config.getPic_common_drawer_icon_MD5();
            }
        }

        // Try layout bean if still empty
        if (TextUtils.isEmpty(drawerBgSelectedMd5) || TextUtils.isEmpty(drawerBgUnselectedMd5) || TextUtils.isEmpty(drawerIconMd5)) {
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            if (layoutBean != null && layoutBean.getConfig() != null) {
                HmVirtualLayoutBean.ConfigDTO config = layoutBean.getConfig();
                drawerBgSelectedMd5 = config.getPic_common_drawer_bg_selected_MD5();
                drawerBgUnselectedMd5 = config.getPic_common_drawer_bg_unselected_MD5();
                drawerIconMd5 = config.getPic_common_drawer_icon_MD5();
            }
        }

        // 根据缩放比例判断加载大图或小图
        int width = this.width;
        int height = this.height;
        if (this.viewBean.getScale() == 0) {
            LogUtils.i(TAG, "scale is 0, bitmap width = " + (width = 1) + ", height = " + (height = 1));
        }
        // Load drawer backgrounds
        this.mDrawerDownBitmap = HmVirtualDeviceUtils.getBitmap(this.mCtx, drawerBgSelectedMd5, this.resIds[0], width, height);
        this.mDrawerUpBitmap = HmVirtualDeviceUtils.getBitmap(this.mCtx, drawerBgUnselectedMd5, this.resIds[1], width, height);

        // Calculate center icon dimensions based on drawer size
        width = (int) (this.viewBean.getScale() == 0 ? 1 : (width * ICON_WIDTH_SCALE));
        height = (int) (this.viewBean.getScale() == 0 ? 1 : (width / ICON_WIDTH_HEIGHT_SCALE));
        this.mCenterSourceBitmap = HmVirtualDeviceUtils.getBitmap(this.mCtx, drawerIconMd5, R.mipmap.hm_vir_drawer_icon, width, height);

        // If either ratio is not positive, mCenterBitmap and mCenterMirrorBitmap are not rebuilt
        // and keep their previous values.
        if (this.mCenterSourceBitmap != null) {
            float[] scale = calcDrawerIconWidthHeight();
            if (scale == null) {
                scale = new float[]{1, 1};
            }
            // 创建一个矩阵，用于图片的缩放
            Matrix matrix = new Matrix();
            // 如果缩放比例不大于0，则不进行缩放
            if (scale[0] > 0 && scale[1] > 0) {
                // 缩放矩阵
                matrix.postScale(scale[0], scale[1]);
                // 创建一个新的图片
                this.mCenterBitmap = Bitmap.createBitmap(this.mCenterSourceBitmap, 0, 0,
                        this.mCenterSourceBitmap.getWidth(), this.mCenterSourceBitmap.getHeight(), matrix, true);
                // 如果图片为空，则不进行翻转
                if (this.mCenterBitmap != null) {
                    // A fresh matrix is needed here, because the first one still carries the
                    // scaling.
                    matrix = new Matrix();
                    // 旋转矩阵
                    matrix.postRotate(-180);
                    // 创建一个新的图片
                    this.mCenterMirrorBitmap = Bitmap.createBitmap(this.mCenterBitmap, 0, 0,
                            this.mCenterBitmap.getWidth(), this.mCenterBitmap.getHeight(), matrix, true);
                }
            }
        }

        // Set initial drawer state and load item bitmaps
        this.mDrawerBitmap = this.mDrawerUpBitmap;
        // Items use the same selected and unselected MD5 images as the drawer background, so each
        // item must already have its final size.
        if (this.hasDrawerList()) {
            for (DrawerItemBean drawerItem : getDrawerList()) {
                // Pass MD5 values to initDrawerItemBitmaps
                this.initDrawerItemBitmaps(drawerItem, drawerBgSelectedMd5, drawerBgUnselectedMd5);
            }
        }
    }

    /**
     * Resets the open state, offset and rotation before the direction is decided. initDrawerData
     * then sets the rotation that matches the direction.
     */
    private void initDrawer() {
        isOpen = false;
        drawerListOffset = 0;
        currentRotation = 0;
        
        // 更新抽屉状态和数据
        updateDrawerMode();
        // 初始化抽屉数据
        initDrawerData();
        // 初始化图片
        initBitmap();

    }

    /**
     * The list is cleared and rebuilt only when the view bean has children. Otherwise the existing
     * items are kept.
     */
    private void initDrawerData() {
        this.calculateViewBeanCenter();
        if (viewBean.getDrawerList() != null && !viewBean.getDrawerList().isEmpty()) {
            drawerList.clear();
            int x;
            // Items are squares with side = control height. For example, right mode with x 800 and
            // height 90 starts at 800 - 32 - 90 = 678, and item i sits at 678 - 122 * i.
            if (this.isRightMode) {
                x = this.x - DRAWER_SPACING - this.height;
            } else {
                // Left mode starts just past the right edge. For example, x 100 and width 90 give
                // 222, and item i sits at 222 + 122 * i.
                x = this.x + this.width + DRAWER_SPACING;
            }

            for (int i = 0; i < viewBean.getDrawerList().size(); i++) {
                HmVirtualViewBean item = viewBean.getDrawerList().get(i);
                DrawerItemBean drawerItem = new DrawerItemBean();
                drawerItem.source = item;
                drawerItem.width = drawerItem.height = this.height;

                drawerItem.x = this.isRightMode ? x - (drawerItem.height + ITEM_SPACING) * i :
                        x + (drawerItem.height + ITEM_SPACING) * i;

                drawerItem.centerX = drawerItem.x + drawerItem.height / 2;
                drawerItem.centerY = this.centerY;
                drawerItem.y = drawerItem.centerY - drawerItem.height / 2;

                drawerItem.calcName();
                drawerItem.updateTextSize();
                // Items start with the global transparency, the same value applied to the drawer's
                // own paint.
                drawerItem.setTransparency(HmVirtualDeviceManager.transparency);

                LogUtils.d(TAG, String.format(Locale.ENGLISH, 
                    "init drawer item %d: x=%d, y=%d, width=%d, height=%d, centerX=%d, centerY=%d",
                    i, drawerItem.x, drawerItem.y, drawerItem.width, drawerItem.height, drawerItem.centerX, drawerItem.centerY));
                
                drawerList.add(drawerItem);
            }
        }

        // 初始化抽屉旋转角度
        currentRotation = this.isRightMode ? 180 : 0;
    }

    /**
     * Initializes the bitmap resources for a drawer item, including:
     * 1. Up and down state backgrounds
     * 2. Center icon with proper scaling
     * Handles cases where the item has zero scale.
     *
     * @param item The drawer item to initialize bitmaps for
     * @param drawerBgSelectedMd5 MD5 of drawer background (selected state)
     * @param drawerBgUnselectedMd5 MD5 of drawer background (unselected state)
     */
    private void initDrawerItemBitmaps(DrawerItemBean item, String drawerBgSelectedMd5, String drawerBgUnselectedMd5) {
        // Null items are skipped. Each item's width and height must already be set, because they
        // decide the requested bitmap sizes.
        if (item == null) {
            return;
        }

        // 根据缩放比例判断加载大图或小图
        int width = item.width;
        int height = item.height;
        // With a zero item scale, the bitmaps are requested at 1x1 through the assignments inside
        // the log call.
        if (item.source.getScale() == 0) {
            LogUtils.i(TAG, "scale is 0, drawer item bitmap width = " + (width = 1) + ", height = " + (height = 1));
        }
        // Load drawer item background bitmaps
        int[] temID = HmVirtualDeviceUtils.getBtnBgID(item.source.getName(), 1, 13);
        // The MD5 images take precedence, and the ids from getBtnBgID are the fallbacks for the
        // down and up states.
        item.setItemDownBitmap(HmVirtualDeviceUtils.getBitmap(this.mCtx, drawerBgSelectedMd5, temID[0], width, height));
        item.setItemUpBitmap(HmVirtualDeviceUtils.getBitmap(this.mCtx, drawerBgUnselectedMd5, temID[1], width, height));
        // Items start in the up state. onTouchEvent switches them to down on press and back to up
        // on release.
        item.setItemCurrentBitmap(item.getItemUpBitmap());

        // Load center icon bitmap
        String md5 = item.source.getPicCenterMD5();
        // A centre icon is loaded only when the item has its own icon MD5, decoded by
        // getBitmapByBase64Data.
        if (!TextUtils.isEmpty(md5)) {
            if (item.source.getScale() == 0) {
                // 当缩放比例为0时，加载很小的图片
                item.itemCenterBitmap = HmVirtualDeviceManager.get().getBitmapByBase64Data(this.mCtx, md5, 1, 1);
            } else {
                // 计算按钮中间图标大小 按钮高度 * 0.73
                width = height = (int) (item.height * 0.73f);
            }

            // In the zero-scale case, width and height are still 1, so this load also requests
            // 1x1.
            item.itemCenterBitmap = HmVirtualDeviceManager.get().getBitmapByBase64Data(this.mCtx, md5, width, height);
        }
    }

    @SuppressLint("NewApi")
    private void initDrawerItemShakeData(Float shakeX, Float shakeY) {
        // Picks a random pair of shake phases for each item.
        Random random = new Random();
        if (!this.hasDrawerList()) {
            return;
        }
        Map<DrawerItemBean, float[]> map = new HashMap<>();
        List<DrawerItemBean> list = this.getDrawerList();
        for (DrawerItemBean current : list) {
            if (current == null) {
                continue;
            }
            float[] positions = {random.nextFloat(), random.nextFloat()};
            for (DrawerItemBean other : list) {
                if (other == current || other == null) {
                    continue;
                }
                // For each adjacent item, the y phase is re-rolled until it differs from that
                // neighbour's by at least 0.4. A neighbour without a phase yet counts as 0, so the
                // y phase must reach 0.4 or more.
                if (this.checkAdjacent(current, other)) {
                    float[] otherPositions = map.get(other);
                    if (otherPositions == null) {
                        otherPositions = new float[]{0, 0};
                    }
                    float otherY = otherPositions[1];
                    while (Math.abs(positions[1] - otherY) < 0.4f) {
                        positions[1] = random.nextFloat();
                    }
                }
            }
            map.put(current, positions);
        }

        for (DrawerItemBean item : list) {
            if (item == null) {
                continue;
            }
            float rx = 0.0f, ry = 0.0f;
            // When both explicit values are given, every item shakes with them. Only otherwise are
            // the per-item random phases used.
            if (shakeX != null && shakeY != null) {
                rx = shakeX;
                ry = shakeY;
            } else {
                float[] values = map.get(item);
                if (values != null) {
                    rx = values[0];
                    ry = values[1];
                } else {
                    rx = random.nextFloat();
                    ry = random.nextFloat();
                }
            }
            item.startShake(rx, ry);
        }
    }

    /**
     * Checks if a point (x, y) is within the bounds of a drawer item.
     * This method is used for touch event handling to determine if a touch
     * occurred on a specific drawer item.
     *
     * @param x The x coordinate to check
     * @param y The y coordinate to check
     * @param item The drawer item to check against
     * @return true if the point is within the item's bounds, false otherwise
     */
    private boolean isPointInItem(float x, float y, DrawerItemBean item) {
        // Both edges are inclusive. For example, an item at x 100 with width 80 is hit at x 100
        // and at x 180.
        int itemX = item.getX();
        int itemY = item.getY();
        int itemWidth = item.width;
        int itemHeight = item.height;
        return x >= itemX && x <= itemX + itemWidth &&
               y >= itemY && y <= itemY + itemHeight;
    }

    /**
     * Starts the drawer open/close animation.
     * This method handles the animation of the drawer icons, moving them from
     * their current position to either fully open or closed state.
     * 
     * The animation consists of two parts:
     * 1. Moving each icon to its target position
     * 2. Updating the drawer progress and list offset
     */
    private void startDrawerAnimation() {
        // Cancelling first also fires the old animator's end callback, which flips isOpen before
        // the new directions are computed below.
        if (this.drawerAnimator != null) {
            this.drawerAnimator.cancel();
        }

        if (hasDrawerList())  {
            List<DrawerItemBean> list = getDrawerList();
            // Set initial and target positions for each drawer item
            for (int i = 0, size = list.size(); i < size; i++) {
                DrawerItemBean item = list.get(i);
                if (item == null) {
                    continue;
                }
                float startX, endX;
                // isOpen still describes the state being left. When closing, items move from their
                // slot to the collapsed spot; when opening, they move the other way.
                if (this.isRightMode) {
                    if (this.isOpen) {
                        startX = item.x;
                        endX = this.x + item.width;
                    } else {
                        startX = this.x + item.width;
                        endX = item.x;
                    }
                } else {
                    if (this.isOpen) {
                        startX = item.x;
                        // The collapsed spot in left mode aligns an item's right edge with the
                        // control's right edge, so a closed item sits under the control.
                        endX = this.x + this.width - item.width;
                    } else {
                        startX = this.x + this.width - item.width;
                        endX = item.x;
                    }
                }
                item.setStartOffset(startX);
                item.setEndOffset(endX);
            }
        }

        // 设置动画始未点
        float startValue;
        float endValue;
        if (this.isRightMode) {
            // Opening in left mode runs the list offset from 0 to width, and closing runs it back
            // to 0. Right mode uses the negated range.
            startValue = this.isOpen ? -this.width : 0;
            endValue = this.isOpen ? 0 : -this.width;
        } else {
            startValue = this.isOpen ? this.width : 0;
            endValue = this.isOpen ? 0 : this.width;
        }

        LogUtils.d(TAG, String.format(Locale.ENGLISH, 
            "Start drawer animation - isOpen: %b, isRightMode: %b, startValue: %.2f, endValue: %.2f",
            this.isOpen, this.isRightMode, startValue, endValue));

        this.drawerAnimator = ValueAnimator.ofFloat(startValue, endValue);
        this.drawerAnimator.setDuration(ANIMATOR_DURATION);
        this.drawerAnimator.setInterpolator(new LinearInterpolator());
        this.drawerAnimator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float offset = (float) animation.getAnimatedValue();

            if (hasDrawerList()) {
                List<DrawerItemBean> list = getDrawerList();
                // Animate each drawer item based on current animation progress
                DrawerItemBean lastItem = list.get(list.size() - 1);
                for (int i = 0, size = list.size(); i < size; i++) {
                    DrawerItemBean item = list.get(i);
                    if (item == null) {
                        continue;
                    }
                    float itemOffset;
                    // Bomb style interpolates linearly. For example, a start of 250, an end of 400
                    // and progress 0.5 give 325.
                    if (this.style == STYLE_BOMB) {
                        // Direct animation for each item
                        itemOffset = item.getStartOffset() + (item.getEndOffset() - item.getStartOffset()) * progress;
                    } else {
                        // Staggered animation based on last item's progress
                        float lastItemOffset = lastItem.getStartOffset() + (lastItem.getEndOffset() - lastItem.getStartOffset()) * progress;
                        // Stairs style: every item rides on the last item's position but never
                        // passes its own slot. For example, in left mode with slots 232 and 344
                        // and the last item at 300, item 0 stays at 232 while item 1 shows at 300.
                        if (this.isRightMode) {
                            itemOffset = lastItemOffset > item.x ? lastItemOffset : item.x;
                        } else {
                            itemOffset = lastItemOffset < item.x ? lastItemOffset : item.x;
                        }
                    }
                    item.setItemOffset(itemOffset);
                }
            }

            // Update drawer state
            this.drawerProgress = progress;
            // A non-zero offset makes draw() render the list while it opens. After a close, the
            // offset ends at 0 and isOpen at false, so the list is no longer drawn.
            this.drawerListOffset = offset;
            LogUtils.d(TAG, String.format(Locale.ENGLISH, 
                "Drawer animation update - offset: %.2f, progress: %.2f", 
                offset, progress));
        });

        this.drawerAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Toggle drawer open/close state after animation completes
                        isOpen = !isOpen;
                        LogUtils.d(TAG, String.format("Drawer animation end - isOpen: %b", isOpen));
                    }
                });
        this.drawerAnimator.start();
    }

    /**
     * Starts the rotation animation for the drawer icon.
     * This method handles the rotation of the drawer icon between open and closed states.
     */
    private void startRotateAnimation() {
        // Starts from the current angle, so an interrupted rotation continues from where it
        // stopped.
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }

        // 设置动画始未点
        float startRotation = this.currentRotation;
        float endRotation;
        // Before the flip, opening ends at 0 in right mode and at -180 in left mode, and closing
        // ends at 180 and 0 respectively.
        if (this.isRightMode) {
            endRotation = this.isOpen ? 180:0;
        } else {
            endRotation = this.isOpen ? 0 : -180;
        }

        LogUtils.d(TAG, String.format(Locale.ENGLISH, 
            "Start rotate animation - isOpen: %b, startRotation: %.2f, endRotation: %.2f", 
            this.isOpen, startRotation, endRotation));

        this.rotateAnimator = ValueAnimator.ofFloat(startRotation, endRotation);
        this.rotateAnimator.setDuration(ANIMATOR_DURATION);
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.rotateAnimator.addUpdateListener(animation -> {
            this.currentRotation = (float) animation.getAnimatedValue();
            LogUtils.d(TAG, String.format(Locale.ENGLISH, 
                "Rotate animation update - currentRotation: %.2f", 
                this.currentRotation));
        });
        this.rotateAnimator.start();
    }

    private void startTextColorAnimation() {
        if (this.textColorAnimator != null) {
            this.textColorAnimator.cancel();
        }

        // Opening fades labels from 0 to 1 and closing from 1 to 0, always starting from an
        // endpoint rather than from the current alpha.
        float startAlpha = this.isOpen ? 1f : 0f;
        float endAlpha = this.isOpen ? 0f : 1f;

        this.textColorAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        this.textColorAnimator.setDuration(ANIMATOR_DURATION);
        this.textColorAnimator.setInterpolator(new LinearInterpolator());
        this.textColorAnimator.addUpdateListener(animation -> {
            this.textAlpha = (float) animation.getAnimatedValue();
            LogUtils.d(TAG, String.format(Locale.ENGLISH, 
                "Text color animation update - alpha: %.2f", 
                this.textAlpha));
        });
        this.textColorAnimator.start();
    }

    /**
     * Toggles the drawer open/close state.
     * This method stops any existing animations to prevent overlaps and then starts
     * all animations in parallel for a coordinated transition effect.
     */
    private void toggleDrawer() {
        // 抽屉展开且有列表项被按住时不做反应
        if (this.isOpen && hasPressedDrawerItem()) {
            return;
        }

        LogUtils.d(TAG, String.format("Toggle drawer - current state: %b", this.isOpen));

        // Stop any existing animations to prevent overlaps
        if (this.drawerAnimator != null) {
            this.drawerAnimator.cancel();
        }
        if (this.rotateAnimator != null) {
            this.rotateAnimator.cancel();
        }
        if (this.textColorAnimator != null) {
            this.textColorAnimator.cancel();
        }

        this.startDrawerAnimation();
        this.startRotateAnimation();
        this.startTextColorAnimation();
    }

    /**
     * Updates the position of all drawer items based on current mode.
     * This method is called when the drawer is moved.
     */
    private void updateDrawerListPosition() {
        // Recomputes item slots after a drag with the same formula as initDrawerData. The
        // direction is not re-decided here, so it only changes in onSave.
        if (!hasDrawerList()) {
            return;
        }
        int startX;
        if (this.isRightMode) {
            startX = this.x - DRAWER_SPACING - this.height;
        } else {
            startX = this.x + this.width + DRAWER_SPACING;
        }
        List<DrawerItemBean> list = this.getDrawerList();
        for (int i = 0, size = list.size(); i < size; i++) {
            DrawerItemBean item = list.get(i);
            if (item == null) {
                continue;
            }
            int x;
            if (this.isRightMode) {
                // For example, right mode with control x 800 and height 90 gives startX 678, and
                // item 1 gets x 678 - 122 = 556.
                x = startX - (item.width + ITEM_SPACING) * i;
            } else {
                x = startX + (item.width + ITEM_SPACING) * i;
            }
            item.centerX = (x + item.width / 2);
            item.centerY = this.centerY;
            int y = item.centerY - item.height / 2;
            // Writes through setX/setY, the values that isPointInItem and edit-mode drawing read
            // back with getX/getY.
            item.setX(x);
            item.setY(y);
        }
    }

    /**
     * 更新抽屉模式和位置
     * 根据控件中心点坐标判断抽屉应该在左侧还是右侧展开
     */
    private void updateDrawerMode() {
        // Calculate control center coordinates
        this.calculateViewBeanCenter();
        // Determine drawer open direction based on center point position
        this.isRightMode = (centerX > HmVirtualDeviceManager.containerWidth / 2);
    }

    /**
     * When there is no view bean or position, the previous centre is kept unchanged.
     */
    public void calculateViewBeanCenter() {
        if (viewBean == null || viewBean.getPosition() == null) {
            return;
        }
        // 计算控件中心坐标
        centerX = this.x + (this.width / 2);
        centerY = this.y + (this.height / 2);

        LogUtils.d(TAG, String.format(Locale.ENGLISH, 
                "ViewBean center coordinates: x=%d, y=%d", 
                centerX, centerY));
    }

    @Override
    public void notifyBaseScale() {
        // Passing null keeps each item's own scale, and only sizes and positions are recomputed
        // before the bitmaps are reloaded.
        super.notifyBaseScale();
        this.calculateDrawerList(null);
        this.initBitmap();
    }

    @Override
    public void onSave() {
        // A full rebuild. Moving the control across the middle of the container switches the
        // opening direction only when it is saved.
        this.updateDrawerMode();
        this.initDrawerData();
        this.initBitmap();
    }

    /**
     * 重写绘制方法
     *
     * @param canvas 画布
     */
    @Override
    public boolean draw(Canvas canvas) {

        boolean keyResult = super.draw(canvas);
        // When the base class handled drawing, nothing more is drawn and false is returned.
        if (keyResult) {//业务逻辑走完不去做后续绘制了
            return false;
        }
        if (this.mDrawerBitmap == null) {
            return false;
        }
        // Any exception during drawing is logged, and the method returns false.
        try {
            // 绘制背景
            canvas.save();
            //编辑单个控件勾边
            if (HmVirtualDeviceManager.editMode && this.isEditMode && this.viewBean.getScale() > 0) {
                float left;
                float top;
                float right;
                float bottom;
                if (this.isRightMode) {
                    left = this.x - this.getDrawerList().size() * (this.height + ITEM_SPACING);
                    top = this.y;
                    right = x + this.width;
                    bottom = this.y + this.height;
                } else {
                    left = this.x;
                    top = this.y;
                    right = this.x + this.width + this.getDrawerList().size() * (this.height + ITEM_SPACING);
                    bottom = this.y + this.height;
                }

                // 使用常量定义的背景颜色
                int backgroundColor = Color.parseColor(DEFAULT_SELECTED_BACKGROUND_COLOR);
                // The stroke is 1 dp but transparent, so only the translucent fill shows in this
                // first pass.
                float borderWidth = dp2Px(1);
                // 边框颜色为透明
                int borderColor = Color.TRANSPARENT;
                this.drawSelectedRect(canvas, left, top, right, bottom, backgroundColor, borderWidth, borderColor);
            }

            // While sliding, drawing is clipped to the strip between the control and the far edge
            // of the last item. Items still under the control are therefore hidden until they
            // emerge.
            if (this.drawerAnimator != null && this.drawerAnimator.isRunning() && this.hasDrawerList()) {
                List<DrawerItemBean> list = this.getDrawerList();
                if (list != null && !list.isEmpty()) {
                    DrawerItemBean lastItem = list.get(list.size() - 1);
                    if (this.isRightMode) {
                        canvas.clipRect(lastItem.x, this.y, x, this.y + this.height);
                    } else {
                        canvas.clipRect(x + this.width, this.y, lastItem.x + lastItem.width, this.y + this.height);
                    }
                }
            }

            // 绘制列表
            if (this.hasDrawerList()) {
                for (int i = 0, len = this.drawerList.size(); i < len; i++) {
                    DrawerItemBean item = this.drawerList.get(i);
                    if (item == null || item.getPosition() == null) {
                        continue;
                    }
                    // 默认展开抽屉位置:item.x,item.y
                    int itemX;
                    int itemY;
                    // Edit mode draws items at their stored slots. During a slide the animated
                    // offset is used, and otherwise the slot x. Outside edit mode, items always
                    // use the control's y.
                    if (HmVirtualDeviceManager.editMode) {
                        itemX = item.getX();
                        itemY = item.getY();

                    } else if (this.drawerAnimator != null && this.drawerAnimator.isRunning()) {
                        itemX = (int) item.getItemOffset();
                        itemY = this.y;
                    } else {
                        itemX = item.getX();
                        itemY = this.y;
                    }
                    // 当列表处于开启或关闭中和有偏移值时绘制
                    if (HmVirtualDeviceManager.editMode || this.isOpen || this.drawerListOffset != 0) {
                        if (HmVirtualDeviceManager.editMode) {
                            // 编辑模式下，未选中时播放动画
                            if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !this.isEditMode) {
                                // 需要播放蒙层动画
                                item.drawBitmapAnim(canvas, mBitmapPaint);
                            } else {
                                // 背景
                                item.drawBitmap(canvas, item.itemUpBitmap, itemX, itemY, mBitmapPaint);
                            }
                        } else {
                            // 使用当前按下/弹起状态的背景
                            item.drawBitmap(canvas, item.itemCurrentBitmap, itemX, itemY, mBitmapPaint);
                        }

                        // 绘制文字，非编辑模式下使用文字动画的透明度
                        item.drawText(canvas, itemX, itemY, HmVirtualDeviceManager.editMode ? 1.0f : (this.textAlpha), this.isEditMode);
                    }
                }
            }
            // 后继绘制使用默认图层
            canvas.restore();
            // Drawn after restore, so the alignment lines are not affected by the slide clip.
            if (HmVirtualDeviceManager.editMode) {
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
            }
            // 绘制按钮本身
            if (HmVirtualDeviceManager.editMode) {
                // 编辑模式下，未选中时播放动画
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !this.isEditMode) {
                    // 需要播放蒙层动画
                    bitmap = this.mDrawerUpBitmap;
                    // The inherited bitmap field is set to the up background so that the override
                    // below rotates the drawer's own image.
                    drawBitmapAnim(canvas);
                } else {
                    // 背景
                    canvas.drawBitmap(this.mDrawerUpBitmap, this.x, this.y, this.mBitmapPaint);
                    // 中心图标
                    this.drawDrawerIcon(canvas);
                }
            } else {
                // mDrawerBitmap is used outside edit mode.
                canvas.drawBitmap(this.mDrawerBitmap, this.x, this.y, this.mBitmapPaint);
                this.drawDrawerIcon(canvas);
            }
            //编辑单个控件勾边
            if (HmVirtualDeviceManager.editMode && this.isEditMode && this.viewBean.getScale() > 0) {
                float left;
                float top;
                float right;
                float bottom;
                if (this.isRightMode) {
                    left = this.x - this.getDrawerList().size() * (this.height + ITEM_SPACING);
                    top = this.y;
                    right = x + this.width;
                    bottom = this.y + this.height;
                } else {
                    left = this.x;
                    top = this.y;
                    right = this.x + this.width + this.getDrawerList().size() * (this.height + ITEM_SPACING);
                    bottom = this.y + this.height;
                }
                // 使用配置的选中边框颜色
                int borderColor = Color.parseColor(this.selectedBorderColor);
                // 使用dp2Px转换边框宽度
                float borderWidth = dp2Px(1);
                this.drawSelectedRect(canvas, left, top, right, bottom, Color.TRANSPARENT, borderWidth, borderColor);
            }
            // true is returned only after a full draw. Every early exit and every error returns
            // false.
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "draw error: " + e.getMessage());
        }
        return false;
    }

    @Override
    public void drawBitmapAnim(Canvas canvas) {
        // 编辑模式下气泡变化动画 旋转
        if (bitmap != null && matrix != null && canvas != null) {
            canvas.save();

            // 重置Matrix
            matrix.reset();

            // 计算中心点，用于旋转变换
            float bx = bitmap.getWidth() / 2f;
            float by = bitmap.getHeight() / 2f;

            // 应用旋转和偏移变换
            matrix.postRotate(currentAngle, bx, by);
            // Rotates the bitmap about its own centre and then moves that centre to (currentX,
            // currentY).
            matrix.postTranslate(currentX - bx, currentY - by);

            // 绘制bitmap并应用变换
            canvas.drawBitmap(bitmap, matrix, mBitmapPaint);

            // 添加中心图标旋转效果（与抽屉图标保持一致）
            Bitmap currentCenterBitmap = (isRightMode) ? mCenterBitmap : mCenterMirrorBitmap;
            if (currentCenterBitmap != null) {
                matrix.reset();
                float cx = currentCenterBitmap.getWidth() / 2f;
                float cy = currentCenterBitmap.getHeight() / 2f;
                matrix.postRotate(currentAngle, cx, cy);
                matrix.postTranslate(currentX - cx, currentY - cy);

                canvas.drawBitmap(currentCenterBitmap, matrix, mBitmapPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the base class consumes the event, this control reports it as not handled.
        if (super.onTouchEvent(event)) {
            return false;
        }

        // 获取当前事件的触点id
        int pointerIndex = event.getActionIndex();
        // The action index identifies the pointer that went down or up. Moves are resolved per
        // pointer further below.
        int pointerId = event.getPointerId(pointerIndex);

        // In edit mode a multi-finger gesture is ignored apart from a pointer lifting, so dragging
        // the control only ever follows a single pointer.
        if (HmVirtualDeviceManager.editMode && event.getPointerCount() > 1
                && event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
            return false;
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Once five pointers are tracked, further presses are refused.
                if (activeTouchPoints.size() >= MAX_TOUCH_POINTS) {
                    return false;
                }

                float touchX = event.getX(pointerIndex);
                float touchY = event.getY(pointerIndex);
                TouchPoint point = new TouchPoint(touchX, touchY);
                // 检查是否触及了抽屉按钮
                point.isInDrawerButton = HmVirtualDeviceUtils.isInRect(touchX, touchY, this.mRect);
                point.isInDrawerList = false;

                // 检查是否触及了抽屉项
                if ((this.isOpen || HmVirtualDeviceManager.editMode) && hasDrawerList()) {
                    for (DrawerItemBean item : getDrawerList()) {
                        // 当项目为空或项目的位置为空时，跳过当前循环
                        if (item == null || item.getPosition() == null) {
                            continue;
                        }
                        // 使用坐标匹配判断
                        if (isPointInItem(touchX, touchY, item)) {
                            point.isInDrawerList = true;
                            point.touchedItem = item;
                            // 更新按钮背景图片
                            item.setItemCurrentBitmap(item.getItemDownBitmap());
                            // 设置事件回调
                            if (this.viewListener != null && !HmVirtualDeviceManager.editMode) {
                                // Key-down code 0 is sent immediately on press, and only outside
                                // edit mode.
                                this.viewListener.onBtnTouchEvent(0, item.getSource().getKeys(), this.sourceType, item.getSource().getKeyType());
                            }
                            break;
                        }
                    }
                }

                // 记录命中的触摸点
                if (point.isInDrawerButton || point.isInDrawerList) {
                    activeTouchPoints.put(pointerId, point);
                    HmVirtualDeviceManager.get().addPointID(pointerId);
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(this.mCtx);
                    }
                    // 编辑模式下记录触摸点坐标
                    if (HmVirtualDeviceManager.editMode) {
                        // Start of an edit-mode drag. Later moves are measured from these
                        // coordinates.
                        lastX = touchX;
                        lastY = touchY;
                        // 设置移动状态
                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    }
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves are handled only in edit mode. Outside it, a finger sliding off an item
                // does not release its key.
                if (HmVirtualDeviceManager.editMode) {
                    // 通知控件正在编辑
                    if (this.viewListener != null) {
                        this.viewListener.onViewEdit();
                    }
                    // The first tracked pointer found drives the drag, and the method returns
                    // after moving for it.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        pointerId = event.getPointerId(i);
                        TouchPoint point = activeTouchPoints.get(pointerId);
                        if (point != null) {
                            float currentX = event.getX(i);
                            float currentY = event.getY(i);

                            // 更新触摸点位置
                            point.update(currentX, currentY);

                            // 计算移动距离
                            float diffX = currentX - lastX;
                            // The control moves by the pointer's change since the last event and
                            // is then clamped. For example, lastX 200 and currentX 215 move x by
                            // 15.
                            float diffY = currentY - lastY;

                            // 更新控件位置
                            int newX = (int) (this.x + diffX);
                            int newY = (int) (this.y + diffY);
                            
                            this.x = this.checkX(newX);
                            this.y = this.checkY(newY);

                            // 更新抽屉列表位置和中心坐标
                            this.calculateViewBeanCenter();
                            this.updateDrawerListPosition();

                            // 更新上一次的触摸点坐标
                            lastX = currentX;
                            lastY = currentY;

                            mHmVirtualAlignLinesHelper.updateAlignLinesView(x, y, width, height);
                            mHmVirtualAlignLinesHelper.isMovingState = true;
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                TouchPoint point = activeTouchPoints.remove(pointerId);
                // On cancel, every other tracked pointer is also released through handleUpEvent,
                // so each held item still receives its key-up.
                if (action == MotionEvent.ACTION_CANCEL) {
                    for (Integer id : new ArrayList<>(activeTouchPoints.keySet())) {
                        TouchPoint other = activeTouchPoints.remove(id);
                        HmVirtualDeviceManager.get().removePointID(id);
                        if (other.isInDrawerList && other.touchedItem != null) {
                            other.touchedItem.itemCurrentBitmap = other.touchedItem.itemUpBitmap;
                        }
                        this.handleUpEvent(other);
                    }
                }
                // An untracked pointer falls through to return false.
                if (point != null) {
                    HmVirtualDeviceManager.get().removePointID(pointerId);

                    if (point.isInDrawerList && point.touchedItem != null) {
                        point.touchedItem.itemCurrentBitmap = point.touchedItem.itemUpBitmap;
                    }
                    this.handleUpEvent(point);
                    // After the last tracked pointer lifts, all visuals return to the up state. In
                    // edit mode the touch rect and position are refreshed for the new location.
                    if (activeTouchPoints.isEmpty()) {
                        isPressed = false;
                        mHmVirtualAlignLinesHelper.isMovingState = false;
                        // 恢复所有项目为Up状态
                        this.mDrawerBitmap = this.mDrawerUpBitmap;
                        if (hasDrawerList()) {
                            for (DrawerItemBean item : getDrawerList()) {
                                if (item != null) {
                                    item.itemCurrentBitmap = item.itemUpBitmap;
                                }
                            }
                        }
                        if (HmVirtualDeviceManager.editMode) {
                            this.updateRect();
                            checkPosition();
                        }
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * The base hook is left empty here. Item shake data is prepared in startShake instead.
     */
    @Override
    public void prepareShake() {

    }

    public void setDrawerStyle(int style) {
        // Values above STYLE_STAIRS are clamped to it, and lower values are stored as given. The
        // animation treats every value other than STYLE_BOMB as stairs.
        if (style > STYLE_STAIRS) {
            this.style = STYLE_STAIRS;
        } else {
            this.style = style;
        }
    }

    @Override
    public void setTransparency(float transparency) {
        // Applies the new transparency to every item as well as to the control.
        super.setTransparency(transparency);
        if (!this.hasDrawerList()) {
            return;
        }
        for (DrawerItemBean item : this.getDrawerList()) {
            if (item == null) {
                continue;
            }
            item.setTransparency(transparency);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    public void startShake(float shakeX, float shakeY) {
        // Item shake phases are set up before the base shake starts.
        this.initDrawerItemShakeData(shakeX, shakeY);
        super.startShake(shakeX, shakeY);
    }

    @Override
    public void stopShake() {
        // Stops the base shake and then every item's shake.
        super.stopShake();
        if (!this.hasDrawerList()) {
            return;
        }
        for (DrawerItemBean item : this.getDrawerList()) {
            if (item == null) {
                continue;
            }
            item.stopShake();
        }
    }
}
