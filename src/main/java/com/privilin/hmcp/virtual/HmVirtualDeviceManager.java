/*
 * Keeps the on-screen gamepad ("xbox") and keyboard layout for one package in a single
 * process-wide instance. loadingLayoutFromJson parses a layout JSON, or the built-in template when
 * none is given. It nests keyboard controls inside drawer controls by drawerId, appends the
 * sensitivity function buttons to the keyboard and xbox lists, caches base64 pictures by MD5 in
 * memory and writes them to files on one background thread, and can then overlay lists saved
 * earlier in SharedPreferences. convertVirBean2View maps each bean to a view class by key type.
 * saveLayout writes edited lists back under keys built from packageName, layout type and an
 * optional "_Large" suffix, with function buttons and drawer config under their own keys;
 * getCurrentConfigJson rebuilds a full layout JSON from the current state. Each load calls reset
 * first, so the listener and the per-layout lists must be set again after it, while the settings
 * flagged as set by the app survive.
 */
package com.privilin.hmcp.virtual;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;
import com.privilin.hmcp.virtual.views.HmVirtualBtn;
import com.privilin.hmcp.virtual.views.HmVirtualCheckBox;
import com.privilin.hmcp.virtual.views.HmVirtualDirection;
import com.privilin.hmcp.virtual.views.HmVirtualDrawer;
import com.privilin.hmcp.virtual.views.HmVirtualHandle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton reached only through get(). Several static fields (container size, transparency,
 * editMode, showRawKey) are written here and read by other classes without going through the
 * instance.
 */
public class HmVirtualDeviceManager {

    /**
     * Computing this constant calls get(), so the singleton is built while the class initializes.
     * The same string is also the SharedPreferences file name used by every save and load below,
     * so changing it makes earlier saved layouts unreachable.
     */
    public static final String TAG = HmVirtualDeviceManager.get().getClass().getSimpleName();

    /**
     * Fallback layout JSON that loadingLayoutFromJson uses when the given string is null or empty:
     * a config block, an empty keyboard list, mouse settings and a list of xbox controls.
     */
    private final String defTemplate =
        "{\"config\":{\"default_layout\":\"\",\"xbox_alpha\":1},\"keyboard\":[],\"mouse\":{\"btn_sensitivity\":1,\"mode\":2,\"sensitivity\":1},\"xbox\":[{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"LT\"}],\"n\":\"LT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":256,\"k\":\"LB\"}],\"n\":\"LB\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"RT\"}],\"n\":\"RT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":512,\"k\":\"RB\"}],\"n\":\"RB\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16,\"k\":\"START\"}],\"n\":\"START\",\"p\":{\"h\":96,\"w\":96,\"x\":0.509,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32,\"k\":\"SELECT\"}],\"n\":\"SELECT\",\"p\":{\"h\":96,\"w\":96,\"x\":0.441,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":64,\"k\":\"LS\"}],\"n\":\"LS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.01,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":128,\"k\":\"RS\"}],\"n\":\"RS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.927,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":4,\"ks\":[{\"c\":0,\"k\":\"LR\"}],\"n\":\"LR\",\"p\":{\"h\":320,\"w\":320,\"x\":0.083,\"y\":0.611},\"s\":1,\"sT\":2},{\"kT\":3,\"ks\":[{\"c\":1,\"k\":\"UP\"},{\"c\":2,\"k\":\"DOWN\"},{\"c\":4,\"k\":\"LEFT\"},{\"c\":8,\"k\":\"RIGHT\"}],\"n\":\"DIRECTION\",\"p\":{\"h\":240,\"w\":240,\"x\":0.312,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":5,\"ks\":[{\"c\":0,\"k\":\"RR\"}],\"n\":\"RR\",\"p\":{\"h\":240,\"w\":240,\"x\":0.562,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":4096,\"k\":\"A\"}],\"n\":\"A\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.833},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":8192,\"k\":\"B\"}],\"n\":\"B\",\"p\":{\"h\":120,\"w\":120,\"x\":0.896,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16384,\"k\":\"X\"}],\"n\":\"X\",\"p\":{\"h\":120,\"w\":120,\"x\":0.781,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32768,\"k\":\"Y\"}],\"n\":\"Y\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.63},\"s\":1,\"sT\":2}]}";
    /**
     * Created lazily by getExecutor and created again if it was shut down; savePicsToLocalStorage
     * is its only user here.
     */
    ThreadPoolExecutor mExecutor;
    private int currentVirtualType;
    /**
     * Cleared to false by every reset, so each load starts outside edit mode.
     */
    public static boolean editMode;
    //3+4+5+6+7卡牌款-方向键,左摇杆,右摇杆,左上右下
    public static final int KEY_TYPE_ROCKER_DIRECTION = 3;
    public static final int KEY_TYPE_ROCKER_L = 4;
    public static final int KEY_TYPE_ROCKER_R = 5;
    public static final int KEY_TYPE_ROCKER_WASD = 6;
    public static final int KEY_TYPE_ROCKER_UDLR = 7;
    public static final int KEY_TYPE_BTN_MOUSE_L = 8;
    public static final int KEY_TYPE_BTN_MOUSE_R = 9;
    public static final int KEY_TYPE_BTN_MOUSE_MID = 10;
    public static final int KEY_TYPE_BTN_MOUSE_WHEEL_UP = 11;
    public static final int KEY_TYPE_BTN_MOUSE_WHEEL_DOWN = 12;
    public static final int KEY_TYPE_BTN_DRAWER = 13;
    /**
     * The two negative types mark the sensitivity function buttons, which are kept out of the
     * saved layout lists and stored under their own preference keys.
     */
    public static final int KEY_TYPE_BTN_SENSITIVITY_KEYBOARD = -1;
    public static final int KEY_TYPE_BTN_SENSITIVITY_XBOX = -2;
    public static final int FULL_KB_TYPE_OTHER = -123;
    //游戏手柄
    public static final int TYPE_STICK = 0;
    //全局键盘
    public static final int TYPE_KEYBOARD = 1;
    /**
     * KEY_TYPE_ONE and KEY_TYPE_GROUP, like the mouse button types, are all turned into
     * HmVirtualBtn views.
     */
    public static final int KEY_TYPE_ONE = 1;
    public static final int KEY_TYPE_GROUP = 2;
    public static final int MODE_MOUSE_NONE = 0;
    public static final int MODE_MOUSE_TOUCH = 1;
    public static final int MODE_MOUSE_SLIP = 2;
    /**
     * Set only inside the synchronized get().
     */
    private static HmVirtualDeviceManager mInstances;
    public static boolean ableVibrator = true;
    /**
     * Result of the last parse; reset sets it to null and it stays null if JSON parsing throws.
     */
    private HmVirtualLayoutBean layoutBean;
    /**
     * Config read from the packageName + "_config" preference. It is assigned only when that entry
     * is non-empty and reset does not clear it, so a value from an earlier load can remain.
     */
    private HmVirtualLayoutBean.ConfigDTO localConfig;
    /**
     * Integer ids of points in use. addPointID keeps it free of duplicates and reset empties it.
     */
    private List<Integer> pointIDList = new ArrayList<>();

    /**
     * Replaced together with containerWidth and containerHeight in updateContainerWH.
     */
    public static Point rawRootPoint = new Point(0, 0);

    /**
     * Locally saved lists. When non-null they take the place of layoutBean's lists in
     * getKeyboardLayout, getXboxLayout, hasLocalConfig and getCurrentConfigJson. saveLayout and
     * loadLocalBeanList set them; reset and the delete methods null them.
     */
    private List<HmVirtualViewBean> localXboxBeanList, localKeyBoardBeanList;
    /**
     * Prefix of every preference key below; it is set on each load, so a save before the first
     * load uses the empty prefix.
     */
    private String packageName = "";

    //背景色调 （与手柄透明度相同）
    public static float transparency;


    //基础的缩放倍数（用户在设置中自己调节）
    public static final float BASE_SCALE_DEFAULT = 1.0f;
    /**
     * Bounds for the user scale; setBaseScale stores whatever it is given.
     */
    public static final float BASE_SCALE_MAX = 3.0f;
    public static final float BASE_SCALE_MIN = 0.0f;
    /**
     * Neither reset nor a load touches this; only setBaseScale (including the call in
     * restoreSettingsState) changes it.
     */
    private float mBaseScale = BASE_SCALE_DEFAULT;

    //是否被应用设置
    public static boolean isAlphaSetByApp = false;
    /**
     * When a flag is true, reset and loadingLayoutFromJson keep the value the app set instead of
     * restoring the default or taking the layout's value; restoreSettingsState clears all three.
     */
    public static boolean isShowRawKeySetByApp = false;
    public static boolean isScaleSetByApp = false;
    //原始按键提示
    public static boolean showRawKey;

    //是否显示中心对齐线
    public static boolean showAlignLine = false;

    //SDK接口设置的缩放倍数
    private float scaleByApp = 1.0f;

    /**
     * If either is 0 when a layout loads, both are filled from the display metrics.
     */
    public static int containerHeight;
    public static int containerWidth;

    /**
     * Cleared by reset, so it has to be set again after every load to receive onSave and onReset.
     */
    private OperateListener operateListener;

    /**
     * MD5 to base64 picture data. It is concurrent because the background writer removes entries
     * while loads add to it and bitmap lookups read it. An entry is removed once its file exists,
     * after which lookups fall back to the file.
     */
    private Map<String, String> mPicsMap = new ConcurrentHashMap<>();

    /**
     * Suffixes appended to packageName for the stored function buttons; appendKey is not used with
     * them, so normal and large layouts share one entry per type.
     */
    private final String SP_KEY_FNBTNS_XBOX = "_FnBtnsFromXbox";
    private final String SP_KEY_FNBTNS_KEYBOARD = "_FnBtnsFromKeyboard";

    /**
     * Bits of mModeIsCheckedFlags: xbox uses bit value 1 and keyboard bit value 2, so both checked
     * gives 3.
     */
    private static final int XBOX_MODE_MASK = 1;
    private static final int KEYBOARD_MODE_MASK = 2;
    // Storage bitwise flag
    private int mModeIsCheckedFlags = 0;

    /**
     * Makes appendKey return "_Large", which switches the layout list keys read and written to a
     * second set.
     */
    private boolean mIsUsingLargeLayoutConfig;


    /**
     * Runs reset once so the static display settings start from their defaults.
     */
    private HmVirtualDeviceManager() {
        reset();
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized HmVirtualDeviceManager get() {
        if (mInstances == null) {
            mInstances = new HmVirtualDeviceManager();
        }
        return mInstances;
    }

    //region reset
    public void reset() {
        // Clears only per-layout state. mPicsMap, localConfig, packageName, the base scale and the
        // checked-mode flags are kept across loads.
        LogUtils.d(TAG, "reset()");

        localXboxBeanList = null;
        localKeyBoardBeanList = null;
        pointIDList.clear();
        layoutBean = null;
        //重置背景色调
        if (!isAlphaSetByApp) {
            // Opacity goes back to fully opaque only when the app has not fixed it.
            transparency = 1;
        }
        //重置编辑模式
        editMode = false;
        //重置原始按键提示
        if (!isShowRawKeySetByApp) {
            showRawKey = false;
        }
        // Dropping the listener here is why setListener must follow loadingLayoutFromJson.
        operateListener = null;
    }

    public void restoreSettingsState() {
        // 重置基础缩放比例为默认值，并清除应用设置标记
        setBaseScale(BASE_SCALE_DEFAULT);
        // With the flags cleared, the next reset or load again overwrites transparency and
        // showRawKey with defaults or layout values.
        isAlphaSetByApp = false;
        isShowRawKeySetByApp = false;
        isScaleSetByApp = false;
    }

    //设置缩放倍数
    public void setBaseScale(float mBaseScale) {
        // Stored without clamping to BASE_SCALE_MIN or BASE_SCALE_MAX.
        this.mBaseScale = mBaseScale;
    }

    public float getBaseScale() {
        return mBaseScale;
    }

    public void setListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Does not set isScaleSetByApp; callers change that flag themselves.
     */
    public void setScaleByApp(float scaleByApp) {
        this.scaleByApp = scaleByApp;
    }

    public float getScaleByApp() {
        return this.scaleByApp;
    }
    //endregion

    //region loadingLayoutFromJson

    public HmVirtualLayoutBean loadingLayoutFromJson(String jsonString, String mPackageName, Context context) {
        // Same as the full overload with fromLocal true, so lists saved on the device replace
        // those from the JSON.
        return loadingLayoutFromJson(jsonString, mPackageName, context, true);
    }

    /**
     * Order matters. processDrawer first moves keyboard children into drawers, processFnBtns then
     * appends the function buttons after the drawers, and processPics runs last so it reaches
     * drawer children through the drawers' lists. If parsing throws, null is returned. If a later
     * step throws, the partly processed bean is still returned, because layoutBean was already
     * assigned.
     */
    public HmVirtualLayoutBean loadingLayoutFromJson(String jsonString, String mPackageName, Context context, boolean fromLocal) {
        LogUtils.d(TAG, "load json = " + jsonString);
        //初始化之前的控件数据
        reset();

        //数据为空时使用默认模板
        if (TextUtils.isEmpty(jsonString)) {
            // Both null and "" fall back to the template, so a layout always has xbox controls.
            jsonString = defTemplate;
        }

        // Set before loadLocalBeanList because every preference key starts with it.
        this.packageName = mPackageName;

        // An existing nonzero size from updateContainerWH is kept; only a missing dimension
        // triggers the display lookup.
        if (containerWidth == 0 || containerHeight == 0) {
            Point point = HmVirtualDeviceUtils.getDisplayMetrics(context);
            updateContainerWH(point.x, point.y);
        }

        try {
            layoutBean = JSON.parseObject(jsonString, HmVirtualLayoutBean.class);

            processDrawer(layoutBean);
            processFnBtns(layoutBean);
            processPics(context, layoutBean);

            // The layout's alpha passes through setTransparency's clamp unless the app has fixed
            // transparency.
            if (layoutBean.getConfig() != null) {
                if (!isAlphaSetByApp) {
                    setTransparency(layoutBean.getConfig().getXbox_alpha());
                }
            }

            // When false, only the JSON's lists are used and the saved lists stay null after
            // reset.
            if (fromLocal) {
                loadLocalBeanList(mPackageName, context);
            }
            return layoutBean;
        } catch (Exception e) {
            // The stack trace is logged and the method falls through to return whatever layoutBean
            // holds.
            LogUtils.e(TAG, "loadingLayoutFromJson error " + Log.getStackTraceString(e));

        }
        return layoutBean;
    }

    /**
     * 设置背景色调
     */
    public void setTransparency(float alpha) {
        LogUtils.d(TAG, "updateTransparency  " + alpha);
        // Clamps into the range 0.01 to 1: 0 or -0.5 become 0.01, 1.5 becomes 1, and 0.4 is kept.
        transparency = alpha;
        if (alpha <= 0) {
            transparency = 0.01f;
        } else if (alpha > 1) {
            transparency = 1;
        }
    }

    //region 图片相关操作
    private void processPics(Context context, HmVirtualLayoutBean bean) {
        // Without a context the pictures are neither cached in memory nor written to files.
        if (context == null || bean == null) {
            return;
        }
        // Config pictures, then xbox and keyboard control pictures, all go into mPicsMap before
        // one background write is queued.
        processPicsInConfig(bean);
        processVirList(bean.getXbox());
        processVirList(bean.getKeyboard());
        //图片资源信息存储至本地
        savePicsToLocalStorage(context);
    }

    /**
     * Copies the seven shared picture pairs from the config; savePicsToMemory drops any pair whose
     * MD5 or data is empty.
     */
    private void processPicsInConfig(HmVirtualLayoutBean mLayoutBean) {
        HmVirtualLayoutBean.ConfigDTO configDTO = mLayoutBean.getConfig();
        if (configDTO != null) {
            savePicsToMemory(configDTO.getPic_common_bg_unselected_MD5(), configDTO.getPic_common_bg_unselected(), "pic_common_bg_unselected");
            savePicsToMemory(configDTO.getPic_common_bg_selected_MD5(), configDTO.getPic_common_bg_selected(), "pic_common_bg_selected");
            savePicsToMemory(configDTO.getPic_rocker_center_MD5(), configDTO.getPic_rocker_center(), "pic_rocker_center");
            savePicsToMemory(configDTO.getPic_rocker_direction_MD5(), configDTO.getPic_rocker_direction(), "pic_rocker_direction");


            savePicsToMemory(configDTO.getPic_common_drawer_icon_MD5(), configDTO.getPic_common_drawer_icon(), "pic_common_drawer_icon");
            savePicsToMemory(configDTO.getPic_common_drawer_bg_selected_MD5(), configDTO.getPic_common_drawer_bg_selected(), "pic_common_drawer_bg_selected");
            savePicsToMemory(configDTO.getPic_common_drawer_bg_unselected_MD5(), configDTO.getPic_common_drawer_bg_unselected(), "pic_common_drawer_bg_unselected");

        }
    }

    /**
     * Caches up to four picture pairs per control and recurses into drawers. Because processDrawer
     * has already removed drawer children from the keyboard list, the recursion is the only way
     * their pictures are cached.
     */
    private void processVirList(List<HmVirtualViewBean> beans) {
        if (beans == null || beans.size() == 0) {
            return;
        }
        for (HmVirtualViewBean bean : beans) {
            if (bean == null) {
                continue;
            }
            // The name only labels the log line; the map key is the MD5 alone.
            savePicsToMemory(bean.getPicSelectedMD5(), bean.getPicSelected(), bean.getName() + " pic_selected");
            savePicsToMemory(bean.getPicUnselectedMD5(), bean.getPicUnselected(), bean.getName() + " pic_unselected");
            savePicsToMemory(bean.getCrossPicRockerDirectionMD5(), bean.getCrossPicRockerDirection(), bean.getName() + " cross_pic_rocker_direction");
            savePicsToMemory(bean.getPicCenterMD5(), bean.getPicCenter(), bean.getName() + " pic_center");

            if (bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_DRAWER && bean.getDrawerList() != null) {
                //处理抽屉内的数据
                processVirList(bean.getDrawerList());
            }
        }
    }

    /**
     * Decodes from the memory map when the MD5 is still there, otherwise from the cached file.
     * Returns null for a null context, an empty MD5, a missing picture or any decoding exception.
     */
    public Bitmap getBitmapByBase64Data(Context context, String picsMD5) {
        Bitmap bitmap = null;
        try {
            if (context == null || TextUtils.isEmpty(picsMD5)) {
                LogUtils.e(TAG, "getBitmapByBase64Data failed:params is invalid");
                return null;
            }
            // An absent entry usually means the background writer already saved it to a file and
            // removed it from the map.
            String base64Data = mPicsMap.get(picsMD5);
            if (!TextUtils.isEmpty(base64Data)) {
                //没有写入本地的就尝试从内存读取
                bitmap = HmVirtualDeviceUtils.base64ToBitmap(base64Data);
            } else {
                //写入本地的就从本地读取
                bitmap = get().getBitmapFromLocal(picsMD5, context);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapByBase64Data failed:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Same lookup as the two-argument version, then scaled to scaledW by scaledH with filtering.
     * If createScaledBitmap throws, for example for a width of 0, the catch leaves bitmap as the
     * unscaled decode and that is returned.
     */
    public Bitmap getBitmapByBase64Data(Context context, String picsMD5, int scaledW, int scaledH) {
        Bitmap bitmap = null;
        try {
            if (context == null || TextUtils.isEmpty(picsMD5)) {
                LogUtils.e(TAG, "getBitmapByBase64Data failed:params is invalid");
                return null;
            }
            String base64Data = mPicsMap.get(picsMD5);
            boolean isFromLocal = false;
            if (!TextUtils.isEmpty(base64Data)) {
                //没有写入本地的就尝试从内存读取
                bitmap = HmVirtualDeviceUtils.base64ToBitmap(base64Data);
            } else {
                //写入本地的就从本地读取
                bitmap = get().getBitmapFromLocal(picsMD5, context);
                isFromLocal = true;
            }
            if (bitmap != null) {
                LogUtils.d(TAG, "getBitmapByBase64Data succeed and " + picsMD5 + " isFromLocal :" + isFromLocal);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapByBase64Data failed:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Reads the file named after the MD5 under filesDir/HmVirPicsCache, the directory
     * savePicsToLocalStorage writes to, and decodes its text as base64. Returns null for an empty
     * name, a null context, a name that resolves outside that directory, a missing or empty file,
     * or any exception.
     */
    public Bitmap getBitmapFromLocal(String picsMD5, Context context) {
        try {
            StringBuilder builder;
            if (TextUtils.isEmpty(picsMD5)) {
                LogUtils.e(TAG, "getBitmapFromLocal failed:name is empty");
                return null;
            }
            if (context == null) {
                LogUtils.e(TAG, "getBitmapFromLocal failed:context is null");
                return null;
            }
            builder = new StringBuilder();
            //使用app内部私有的目录，不需要权限
            File cacheDir = new File(context.getFilesDir() + File.separator + "HmVirPicsCache");
            File targetFile = new File(cacheDir, picsMD5);
            // A name such as "../x" resolves outside the cache directory after canonicalization
            // and is refused before any read.
            if (!isInsideDir(cacheDir, targetFile)) {
                LogUtils.e(TAG, "getBitmapFromLocal failed: " + picsMD5 + " is not a valid name");
                return null;
            }
            if (targetFile.exists()) {
                // Lines are appended without separators, so data split across lines is joined back
                // into one base64 string.
                BufferedReader reader = new BufferedReader(new FileReader(targetFile));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                LogUtils.e(TAG, "getBitmapFromLocal failed: " + picsMD5 + " targetFile is not exists");
                return null;
            }
            //文件中的数据长度为0，也是异常数据
            if (TextUtils.isEmpty(builder)) {
                LogUtils.e(TAG, "getBitmapFromLocal failed: " + picsMD5 + " base64Data is empty");
                return null;
            }
            return HmVirtualDeviceUtils.base64ToBitmap(builder.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapFromLocal failed: " + picsMD5 + e.getMessage());
            return null;
        }
    }
    //endregion

    //region drawer operation	

    private void processDrawer(HmVirtualLayoutBean mLayoutBean) {
        // Moves keyboard controls into drawers. For each drawer in config.drawerList with a
        // drawerId, keyboard beans with the same drawerId, other than WASD and UDLR rockers,
        // replace the drawer's child list and are removed from the keyboard list. Only drawers
        // that got children are appended to the end of the keyboard list. Example: keyboard [A(7),
        // B, C(7)] with drawer 7 becomes [B, drawer7{A, C}].
        if (mLayoutBean == null) {
            LogUtils.d(TAG, "processDrawer: data is null");
            return;
        }

        if (mLayoutBean.getConfig() == null) {
            LogUtils.d(TAG, "processDrawer: config is null");
            return;
        }
        String drawerSelectedBorderColor = mLayoutBean.getConfig().drawerSelectedBorderColor;
        List<HmVirtualViewBean> drawerList = mLayoutBean.getConfig().getDrawerList();

        LogUtils.d(TAG, "processDrawer: drawerList size = " + (drawerList != null ? drawerList.size() : 0));

        // No drawers in the config, or an empty keyboard list, leaves the parsed keyboard list
        // unchanged.
        if (drawerList == null || drawerList.isEmpty()) {
            LogUtils.d(TAG, "processDrawer: drawerList is empty or null");
            return;
        }

        List<HmVirtualViewBean> keyboardList = mLayoutBean.getKeyboard();
        LogUtils.d(TAG, "processDrawer: keyboardList size = " + (keyboardList != null ? keyboardList.size() : 0));

        if (keyboardList == null || keyboardList.isEmpty()) {
            LogUtils.d(TAG, "processDrawer: keyboardList is empty or null");
            return;
        }

        List<HmVirtualViewBean> drawerVirtualViewBeanList = new ArrayList<>();

        for (HmVirtualViewBean drawerVirtualViewBean : drawerList) {
            if (drawerVirtualViewBean == null) {
                continue;
            }

            Long drawerId = drawerVirtualViewBean.getDrawerId();
            LogUtils.d(TAG, "processDrawer: processing drawer with id = " + drawerId);

            if (drawerId == null) {
                continue;
            }

            List<HmVirtualViewBean> childList = new ArrayList<>();

            for (HmVirtualViewBean keyboard : keyboardList) {
                if (keyboard == null) {
                    continue;
                }

                // These two rocker types stay at top level even when they carry a drawerId.
                if (keyboard.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_WASD || keyboard.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_UDLR) {
                    continue;
                }

                Long keyboardDrawerId = keyboard.getDrawerId();
                if (keyboardDrawerId == null) {
                    continue;
                }

                // Compares the primitive values; comparing the Long objects with != would test
                // identity.
                if (drawerId.longValue() != keyboardDrawerId.longValue()) continue;
                childList.add(keyboard);
                LogUtils.d(TAG, "processDrawer: matched keyboard with drawerId = " + keyboardDrawerId);
            }

            if (!childList.isEmpty()) {
                // Any child list already present in the JSON is discarded, so the drawerId matches
                // alone decide the drawer's contents.
                if (drawerVirtualViewBean.getDrawerList() == null) {
                    drawerVirtualViewBean.setDrawerList(new ArrayList<>());
                } else {
                    drawerVirtualViewBean.getDrawerList().clear();
                }

                drawerVirtualViewBean.setDrawerSelectedBorderColor(drawerSelectedBorderColor);
                // The drawer beans are the config's own objects, so config.drawerList now also
                // holds the children; getCurrentConfigJson clears these lists before output.
                drawerVirtualViewBean.getDrawerList().addAll(childList);
                LogUtils.d(TAG, "processDrawer: added " + childList.size() + " keyboards to drawer " + drawerId);

                // removeAll matches by equals, which removes the same objects just copied into the
                // drawer.
                keyboardList.removeAll(childList);
                drawerVirtualViewBeanList.add(drawerVirtualViewBean);
                LogUtils.d(TAG, "processDrawer: removed matched keyboards from keyboardList, remaining size = " + keyboardList.size());
            }
        }

        if (!drawerVirtualViewBeanList.isEmpty()) {
            // Filled drawers go after all remaining top-level controls.
            keyboardList.addAll(drawerVirtualViewBeanList);
            LogUtils.d(TAG, "processDrawer: added drawerList to keyboardList, final keyboardList size = " + keyboardList.size());
        } else {
            LogUtils.d(TAG, "processDrawer: drawerList is empty after processing");
        }
    }

    /**
     * 将功能键分别注入全局键盘和游戏手柄数据源
     */
    private void processFnBtns(HmVirtualLayoutBean mLayoutBean) {
        // Takes the first keyboard-sensitivity and the first xbox-sensitivity bean from fnBtns,
        // marks each with the stored checked state, and appends it to the keyboard or xbox list,
        // creating the list if needed. fnBtns is then cut down to the buttons found. Example:
        // fnBtns [K1, K2, X1] puts K1 in keyboard and X1 in xbox, and fnBtns becomes [K1, X1].
        if (mLayoutBean == null) {
            LogUtils.d(TAG, "processFnBtns: data is null");
            return;
        }

        List<HmVirtualViewBean> fnBtns = mLayoutBean.getFnBtns();
        if (fnBtns == null || fnBtns.size() == 0) {
            LogUtils.d(TAG, "processFnBtns: fnBtns is empty");
            return;
        }

        HmVirtualViewBean keyboardFnBtn = null;
        HmVirtualViewBean xboxFnBtn = null;
        for (HmVirtualViewBean bean : fnBtns) {
            if (bean == null) continue;

            int keyType = bean.getKeyType();
            if (keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD && keyboardFnBtn == null) {
                keyboardFnBtn = bean;
            } else if (keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX && xboxFnBtn == null) {
                xboxFnBtn = bean;
            }
            // Stops scanning once one of each type has been found.
            if (keyboardFnBtn != null && xboxFnBtn != null) {
                break;
            }
        }

        if (keyboardFnBtn != null) {
            List<HmVirtualViewBean> keyboardList = ensureListInitialized(mLayoutBean.getKeyboard());
            // The checked state comes from mModeIsCheckedFlags, which reset does not clear, so it
            // carries over between loads.
            keyboardFnBtn.sensitivityFnBtnChecked = getKeyboardModeIsChecked();
            keyboardList.add(keyboardFnBtn);
            // Setting the list back matters when ensureListInitialized had to create a new one.
            mLayoutBean.setKeyboard(keyboardList);
        }

        if (xboxFnBtn != null) {
            List<HmVirtualViewBean> xboxList = ensureListInitialized(mLayoutBean.getXbox());
            xboxFnBtn.sensitivityFnBtnChecked = getXboxModeIsChecked();
            xboxList.add(xboxFnBtn);
            mLayoutBean.setXbox(xboxList);
        }

        //只保留找到的功能键
        List<HmVirtualViewBean> foundFnBtns = new ArrayList<>();
        if (keyboardFnBtn != null) {
            foundFnBtns.add(keyboardFnBtn);
        }
        if (xboxFnBtn != null) {
            foundFnBtns.add(xboxFnBtn);
        }
        mLayoutBean.setFnBtns(foundFnBtns);
    }

    /**
     * Returns the given list, or a new empty one when it is null.
     */
    private List<HmVirtualViewBean> ensureListInitialized(List<HmVirtualViewBean> beanList) {
        return beanList == null ? new ArrayList<>() : beanList;
    }
    //endregion

    private void supplementSources(List<HmVirtualViewBean> beanList, HmVirtualDeviceUtils.PicsSupplementType type) {
        // Passes each bean to HmVirtualDeviceUtils.picsSupplement with the list's type; a null or
        // empty list does nothing.
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        for (HmVirtualViewBean bean : beanList) {
            HmVirtualDeviceUtils.picsSupplement(bean, type);
        }
    }

    //endregion

    //region 获取View
    public List<HmBaseVirtualView> convertVirBean2View(List<HmVirtualViewBean> beanList, Context context, HmVirtualViewListener listener, int virType) {
        // beanList must be non-null. Beans whose key type has no view class produce null and are
        // left out, so the result can be shorter than the input.
        List<HmBaseVirtualView> viewList = new ArrayList<>();
        for (HmVirtualViewBean bean : beanList) {
            HmBaseVirtualView view = convertOneBean2View(bean, context, listener, virType);
            if (view != null) {
                viewList.add(view);
            }
        }
        return viewList;
    }

    /**
     * Chooses the view class from the key type. Direction controls become HmVirtualDirection only
     * when both the selected and unselected picture MD5s are set, otherwise HmVirtualHandle. Any
     * key type without a case, such as a mouse-mode value, returns null. bean must be non-null.
     */
    public HmBaseVirtualView convertOneBean2View(HmVirtualViewBean bean, Context context, HmVirtualViewListener listener, int virType) {
        HmBaseVirtualView view = null;
        switch (bean.getKeyType()) {
            case HmVirtualDeviceManager.KEY_TYPE_ONE:
            case HmVirtualDeviceManager.KEY_TYPE_GROUP:
            case HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_L:
            case HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_R:
            case HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_MID:
            case HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_WHEEL_UP:
            case HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_WHEEL_DOWN:
                view = new HmVirtualBtn(bean, context, listener, virType);
                break;
            case HmVirtualDeviceManager.KEY_TYPE_BTN_DRAWER:
                view = new HmVirtualDrawer(bean, context, listener, virType);
                break;
            case KEY_TYPE_BTN_SENSITIVITY_KEYBOARD:
            case KEY_TYPE_BTN_SENSITIVITY_XBOX:
                view = new HmVirtualCheckBox(bean, context, listener, virType);
                break;
            case HmVirtualDeviceManager.KEY_TYPE_ROCKER_DIRECTION:
                if (isCloudDirectionStyle(bean)) {
                    view = new HmVirtualDirection(bean, context, listener, virType);
                } else {
                    view = new HmVirtualHandle(bean, context, listener, virType);
                }
                break;
            case HmVirtualDeviceManager.KEY_TYPE_ROCKER_L:
            case HmVirtualDeviceManager.KEY_TYPE_ROCKER_R:
            case HmVirtualDeviceManager.KEY_TYPE_ROCKER_WASD:
            case HmVirtualDeviceManager.KEY_TYPE_ROCKER_UDLR:
                view = new HmVirtualHandle(bean, context, listener, virType);
                break;
        }
        return view;
    }
    //endregion

    //region 保存至本地
    public void setKeyboardModeIsChecked(boolean modeIsChecked) {
        // Clears the keyboard bit, then sets it if requested: flags 1 with true gives 3, and 3
        // with false gives 1, leaving the xbox bit untouched.
        mModeIsCheckedFlags = (mModeIsCheckedFlags & ~KEYBOARD_MODE_MASK) | (modeIsChecked ? KEYBOARD_MODE_MASK : 0);
    }


    public boolean getKeyboardModeIsChecked() {
        return (mModeIsCheckedFlags & KEYBOARD_MODE_MASK) != 0;
    }

    /**
     * Both checked states read as false afterwards.
     */
    public void resetModeIsCheckedFlags() {
        mModeIsCheckedFlags = 0;
    }

    public void setXboxModeIsChecked(boolean modeIsChecked) {
        // Same pattern as the keyboard setter, on bit value 1: flags 2 with true gives 3.
        mModeIsCheckedFlags = (mModeIsCheckedFlags & ~XBOX_MODE_MASK) | (modeIsChecked ? XBOX_MODE_MASK : 0);
    }

    public boolean getXboxModeIsChecked() {
        return (mModeIsCheckedFlags & XBOX_MODE_MASK) != 0;
    }


    /**
     * 保存布局
     *
     * @param beanList:
     * @param type:
     * @param context:
     */
    public void saveLayout(List<HmVirtualViewBean> beanList, int type, Context context, boolean saveDrawerList) {
        // Stores copies of the list as the in-memory local list for the type and tells the
        // listener with the caller's own list. For the keyboard, drawers are flattened into a
        // config bean. A second copy has its function buttons split off, and the rest is written
        // as JSON to packageName_type plus appendKey. For the keyboard, the drawer config is also
        // written to packageName_config. Exceptions are logged and the in-memory list may already
        // be updated.
        LogUtils.d(TAG, "saveLayout ;" + "type=" + type);
        try {
            List<HmVirtualViewBean> beanListCopy = new ArrayList<>();
            for (HmVirtualViewBean bean : beanList) {
                HmVirtualViewBean beanCopy = bean.copy();
                if (beanCopy != null) {
                    beanListCopy.add(beanCopy);
                }
            }
            if (type == HmVirtualDeviceManager.TYPE_KEYBOARD) {
                // The stored local list still has drawers and function buttons; only the later
                // copies are flattened and filtered.
                localKeyBoardBeanList = beanListCopy;
            } else {
                localXboxBeanList = beanListCopy;
            }
            if (operateListener != null) {
                operateListener.onSave(type, beanList);
            }

            // Returns null for TYPE_STICK, so xbox layouts keep their list as is and write no
            // config entry.
            HmVirtualLayoutBean otherConfigBean = getSaveLayoutBean(beanListCopy, type, saveDrawerList);
            if (type == TYPE_KEYBOARD && otherConfigBean != null) {
                beanListCopy = otherConfigBean.getKeyboard();
            }

            // Another copy so that saveFnBtns, which removes entries, does not change the lists
            // kept in memory.
            List<HmVirtualViewBean> beanListHardCopy = new ArrayList<>();
            for (HmVirtualViewBean bean : beanListCopy) {
                HmVirtualViewBean beanCopy = bean.copy();
                if (beanCopy != null) {
                    beanListHardCopy.add(beanCopy);
                }
            }
            //处理功能键
            saveFnBtns(context, type, beanListHardCopy);
            //去除内部数据
            String jsonString = JSON.toJSONString(beanListHardCopy);
            LogUtils.d(TAG, "save Json = " + jsonString);
            SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            // Example: packageName "game", type 1 and the large flag give the key "game_1_Large".
            edit.putString(packageName + "_" + type + appendKey(), jsonString);
            // apply writes asynchronously; the value is visible at once to later reads through the
            // same SharedPreferences.
            edit.apply();

            if (otherConfigBean != null) {
                // The lists are nulled so this entry holds only config and other fields; the lists
                // live under their own keys.
                otherConfigBean.setXbox(null);
                otherConfigBean.setKeyboard(null);

                String otherConfigJson = JSON.toJSONString(otherConfigBean);
                LogUtils.d(TAG, "config save Json = " + otherConfigJson);
                SharedPreferences spConfig = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor configEdit = spConfig.edit();
                // The config key has no appendKey suffix, so normal and large keyboard layouts
                // share it.
                configEdit.putString(packageName + "_config", otherConfigJson);
                configEdit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "saveLayout error = " + e.getMessage());
        }
    }

    /**
     * 保存功能键至本地
     *
     * @param context
     * @param type
     * @param beanList
     */
    private void saveFnBtns(Context context, int type, List<HmVirtualViewBean> beanList) {
        // Pulls the sensitivity buttons out of beanList, mutating it, and stores them under the
        // per-type function button key. If none are found nothing is written and any earlier
        // stored entry remains.
        List<HmVirtualViewBean> beanListHard;
        boolean isKeyboard = type == TYPE_KEYBOARD;
        //从数据源过滤掉这些功能键
        beanListHard = filterOutFnBtns(isKeyboard ? beanList : null, isKeyboard ? null : beanList, true);

        LogUtils.e(TAG, "saveFnBtns start");
        if (beanListHard == null || beanListHard.size() <= 0) {
            return;
        }

        //保存至本地的数据
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String jsonString = JSON.toJSONString(beanListHard);
        //使用不同的键值进行存储
        String key = packageName + (isKeyboard ? SP_KEY_FNBTNS_KEYBOARD : SP_KEY_FNBTNS_XBOX);
        SharedPreferences.Editor saveEdit = context.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit();
        saveEdit.putString(key, jsonString);
        saveEdit.apply();
        LogUtils.d(TAG, "saveFnBtns " + key + " Json = " + jsonString);
    }

    /**
     * Collects sensitivity buttons of both types, xbox list first, keeping at most one per key
     * type, and removes every one of them from the sources when filterSrc is true. Walking each
     * list from the end keeps remove(i) from shifting indices still to be visited, and it means
     * the last button of a type in a list is the one kept. Example: xbox [A, S, B, S] gives result
     * [the second S] and leaves xbox [A, B].
     */
    private List<HmVirtualViewBean> filterOutFnBtns(List<HmVirtualViewBean> beanListKeyboard, List<HmVirtualViewBean> beanListXbox, boolean filterSrc) {
        //保存至本地的数据
        List<HmVirtualViewBean> beanListHard = new ArrayList<>();
        List<HmVirtualViewBean> beanListResult = beanListXbox;
        if (beanListResult != null) {
            for (int i = beanListResult.size() - 1; i >= 0; i--) {
                HmVirtualViewBean bean = beanListResult.get(i);
                if (bean == null) continue;
                if (bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD ||
                        bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX) {
                    boolean beanAdded = false;
                    for (HmVirtualViewBean newBean : beanListHard) {
                        if (newBean == null) continue;
                        if (newBean.getKeyType() == bean.getKeyType()) {
                            //新的list中已经存在，则忽略
                            beanAdded = true;
                            break;
                        }
                    }
                    if (!beanAdded) {
                        beanListHard.add(bean);
                    }
                    if (filterSrc) {
                        //从数据源删除这个控件
                        beanListResult.remove(i);
                    }
                }
            }
        }

        // The keyboard list is scanned second, so a type already taken from the xbox list is only
        // removed here, not added again.
        beanListResult = beanListKeyboard;
        if (beanListResult != null) {
            for (int i = beanListResult.size() - 1; i >= 0; i--) {
                HmVirtualViewBean bean = beanListResult.get(i);
                if (bean == null) continue;
                if (bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD ||
                        bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX) {
                    boolean beanAdded = false;
                    for (HmVirtualViewBean newBean : beanListHard) {
                        if (newBean == null) continue;
                        if (newBean.getKeyType() == bean.getKeyType()) {
                            //新的list中已经存在，则忽略
                            beanAdded = true;
                            break;
                        }
                    }
                    if (!beanAdded) {
                        beanListHard.add(bean);
                    }
                    if (filterSrc) {
                        //从数据源删除这个控件
                        beanListResult.remove(i);
                    }
                }
            }
        }
        return beanListHard;
    }

    /**
     * 清理全局键盘布局
     *
     * @param context
     */
    public void deleteLocalKeyboardLayout(Context context) {
        // Writes "" instead of removing the key; loadLocalBeanList treats an empty value as no
        // saved layout. The function button and config entries are left in place.
        LogUtils.d(TAG, "deleteLocalKeyboardLayout");
        try {
            localKeyBoardBeanList = null;
            SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(packageName + "_" + TYPE_KEYBOARD + appendKey(), "");
            edit.apply();

            if (operateListener != null) {
                operateListener.onReset(TYPE_KEYBOARD);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "deleteLocalKeyboardLayout error = " + Log.getStackTraceString(e));
        }
    }

    /**
     * 清理游戏手柄布局
     *
     * @param context
     */
    public void deleteLocalXboxLayout(Context context) {
        // Same as the keyboard delete, for the TYPE_STICK key, with onReset given TYPE_STICK.
        LogUtils.d(TAG, "deleteLocalXboxLayout");
        try {
            localXboxBeanList = null;
            SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(packageName + "_" + TYPE_STICK + appendKey(), "");
            edit.apply();

            if (operateListener != null) {
                operateListener.onReset(TYPE_STICK);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "deleteLocalXboxLayout error = " + e.getMessage());
        }
    }
    //endregion

    //region 从本地中读取
    private void loadLocalBeanList(String mPackageName, Context context) {
        // Builds the local lists from preferences. The xbox list is parsed and gets its stored
        // function button. For the keyboard, the shared config entry (if any) becomes localConfig,
        // the flat saved list is regrouped into drawer copies, and then its function button is
        // added. Both lists then get their pictures supplemented.
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);

        String mVirtualSpeedBeanList = sp.getString(mPackageName + "_" + TYPE_STICK + appendKey(), "");
        if (!TextUtils.isEmpty(mVirtualSpeedBeanList)) {
            LogUtils.d(TAG, "loadLocalXbox=" + mVirtualSpeedBeanList);
            localXboxBeanList = JSON.parseArray(mVirtualSpeedBeanList, HmVirtualViewBean.class);
            //注入功能键
            HmVirtualViewBean mFnBtn = getFnBtnsFromLocal(context, TYPE_STICK);
            if (mFnBtn != null) {
                localXboxBeanList.add(mFnBtn);
            }
            // Pictures are supplemented after the function button is added, so it is included.
            supplementSources(localXboxBeanList, HmVirtualDeviceUtils.PicsSupplementType.XBOX);
        }

        String mKeyboardVirtualSpeedBeanList = sp.getString(mPackageName + "_" + TYPE_KEYBOARD + appendKey(), "");
        if (!TextUtils.isEmpty(mKeyboardVirtualSpeedBeanList)) {

            HmVirtualLayoutBean.ConfigDTO configDTO = null;
            HmVirtualLayoutBean localHmVirtualLayoutBean = null;
            // Read only when a keyboard list exists; an xbox-only save never sets localConfig.
            String mKeyboardVirtualSpeedBeanListConfig = sp.getString(mPackageName + "_config", "");
            LogUtils.d(TAG, "loadLocalKeyboard, config =" + mKeyboardVirtualSpeedBeanListConfig);
            LogUtils.d(TAG, "loadLocalKeyboard=" + mKeyboardVirtualSpeedBeanList);

            if (!TextUtils.isEmpty(mKeyboardVirtualSpeedBeanListConfig)) {
                localHmVirtualLayoutBean = JSON.parseObject(mKeyboardVirtualSpeedBeanListConfig, HmVirtualLayoutBean.class);
                // Assigned only on this path, so a missing config entry leaves any earlier
                // localConfig in place.
                configDTO = localHmVirtualLayoutBean.config;
                localConfig = configDTO;
            }

            // processSavedLayoutBean writes the list into the passed bean, so the bean has to be
            // non-null for the next line to read it back; when no config was stored, an empty bean is used.
            if (localHmVirtualLayoutBean == null) {
                localHmVirtualLayoutBean = new HmVirtualLayoutBean();
            }
            processSavedLayoutBean(localHmVirtualLayoutBean, JSON.parseArray(mKeyboardVirtualSpeedBeanList, HmVirtualViewBean.class), TYPE_KEYBOARD);
            // Read back from the bean that processSavedLayoutBean filled.
            localKeyBoardBeanList = localHmVirtualLayoutBean.getKeyboard();

            //注入功能键
            HmVirtualViewBean mFnBtn = getFnBtnsFromLocal(context, TYPE_KEYBOARD);
            if (mFnBtn != null) {
                localKeyBoardBeanList.add(mFnBtn);
            }
            supplementSources(localKeyBoardBeanList, HmVirtualDeviceUtils.PicsSupplementType.KEYBOARD);
        }
    }

    /**
     * Mirrors processDrawer for a flat saved list, but works on copies of the config drawers, so
     * the stored config entries keep no children. It writes the resulting list into the bean
     * passed in, mutating keyboardList in place. Example: saved [B, A(7), C(7)] with config drawer
     * 7 becomes [B, drawer7{A, C}].
     */
    private void processSavedLayoutBean(HmVirtualLayoutBean mLayoutBean, List<HmVirtualViewBean> keyboardList, int type) {
        HmVirtualLayoutBean layoutBean;
        if (mLayoutBean == null) {
            layoutBean = new HmVirtualLayoutBean();
        } else {
            layoutBean = mLayoutBean;
        }

        // Gives config a value so getDrawerList below can be read without a null check.
        if (layoutBean.config == null) {
            layoutBean.config = new HmVirtualLayoutBean.ConfigDTO();
        }


        if (keyboardList == null || keyboardList.isEmpty()) {
            LogUtils.d(TAG, "processSavedLayoutBean: keyboardList is empty or null");
            return;
        }

        HmVirtualLayoutBean.ConfigDTO config = layoutBean.config;
        List<HmVirtualViewBean> drawerList = config.getDrawerList();
        // With no drawers the list is stored unchanged, in the keyboard or xbox slot by type.
        if (drawerList == null || drawerList.isEmpty()) {
            //如果没有抽屉，则直接返回
            if (type == TYPE_KEYBOARD) {
                layoutBean.setKeyboard(keyboardList);
            } else {
                layoutBean.setXbox(keyboardList);
            }
            LogUtils.d(TAG, "processSavedLayoutBean: drawerList is empty or null");
            return;
        }


        List<HmVirtualViewBean> drawerVirtualViewBeanList = new ArrayList<>();
        for (HmVirtualViewBean original : drawerList) {

            if (original == null) {
                continue;
            }

            // Copied so the drawer entries in the stored config are not given child lists.
            HmVirtualViewBean drawerVirtualViewBeanCopy = original.copy();
            // Every copied drawer takes the border color from the stored config.
            drawerVirtualViewBeanCopy.setDrawerSelectedBorderColor(config.drawerSelectedBorderColor);


            Long drawerId = drawerVirtualViewBeanCopy.getDrawerId();
            LogUtils.d(TAG, "processSavedLayoutBean: processing drawer with id = " + drawerId);


            if (drawerId == null) {
                continue;
            }

            List<HmVirtualViewBean> childList = new ArrayList<>();

            for (HmVirtualViewBean keyboard : keyboardList) {
                if (keyboard == null) {
                    continue;
                }

                // Rockers of these two types are never put back into a drawer, as in
                // processDrawer.
                if (keyboard.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_WASD || keyboard.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_UDLR) {
                    continue;
                }


                Long keyboardDrawerId = keyboard.getDrawerId();
                if (keyboardDrawerId == null) {
                    continue;
                }

                if (drawerId.longValue() != keyboardDrawerId.longValue()) continue;
                childList.add(keyboard);
                LogUtils.d(TAG, "processSavedLayoutBean: matched keyboard with drawerId = " + keyboardDrawerId);
            }

            if (!childList.isEmpty()) {

                if (drawerVirtualViewBeanCopy.getDrawerList() == null) {
                    drawerVirtualViewBeanCopy.setDrawerList(new ArrayList<>());
                } else {
                    drawerVirtualViewBeanCopy.getDrawerList().clear();
                    LogUtils.d(TAG, "processSavedLayoutBean: clear drawer list");
                }

                drawerVirtualViewBeanCopy.getDrawerList().addAll(childList);
                LogUtils.d(TAG, "processSavedLayoutBean: added " + childList.size() + " keyboards to drawer " + drawerId);

                keyboardList.removeAll(childList);
                drawerVirtualViewBeanList.add(drawerVirtualViewBeanCopy);
                LogUtils.d(TAG, "processSavedLayoutBean: removed matched keyboards from keyboardList, remaining size = " + keyboardList.size());
            }
        }

        // Both branches store the list; the only difference is whether drawers were appended.
        if (!drawerVirtualViewBeanList.isEmpty()) {
            keyboardList.addAll(drawerVirtualViewBeanList);

            layoutBean.setKeyboard(keyboardList);
            LogUtils.d(TAG, "processSavedLayoutBean: added drawerList to keyboardList, final keyboardList size = " + keyboardList.size());
        } else {
            layoutBean.setKeyboard(keyboardList);
            LogUtils.d(TAG, "processSavedLayoutBean: drawerList is empty after processing");
        }

    }

    /**
     * Returns the first stored button whose key type matches the layout type: xbox sensitivity for
     * TYPE_STICK, keyboard sensitivity for TYPE_KEYBOARD. Returns null for a null context, a
     * missing or empty entry, no match, or a parse error.
     */
    private HmVirtualViewBean getFnBtnsFromLocal(Context context, int type) {
        if (context == null) {
            LogUtils.e(TAG, "getFnBtnsFromLocal: context is null");
            return null;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            boolean isKeyboard = type == TYPE_KEYBOARD;
            String key = packageName + (isKeyboard ? SP_KEY_FNBTNS_KEYBOARD : SP_KEY_FNBTNS_XBOX);
            String json = sp.getString(key, "");

            if (TextUtils.isEmpty(json)) {
                LogUtils.d(TAG, "getFnBtnsFromLocal: no fnBtns data found in SharedPreferences for key=" + key);
                return null;
            }

            LogUtils.d(TAG, "getFnBtnsFromLocal: loading fnBtns json from key=" + key + ", json=" + json);

            List<HmVirtualViewBean> fnBtnsList = JSON.parseArray(json, HmVirtualViewBean.class);

            if (fnBtnsList == null || fnBtnsList.size() <= 0) {
                LogUtils.d(TAG, "getFnBtnsFromLocal: fnBtnsList is empty or null");
                return null;
            }

            for (HmVirtualViewBean bean : fnBtnsList) {
                if (bean == null) continue;

                int keyType = bean.getKeyType();

                if (type == TYPE_STICK && keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX) {
                    LogUtils.d(TAG, "getFnBtnsFromLocal: found xbox sensitivity button");
                    return bean;
                }

                if (type == TYPE_KEYBOARD && keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD) {
                    LogUtils.d(TAG, "getFnBtnsFromLocal: found keyboard sensitivity button");
                    return bean;
                }
            }

            return null;
        } catch (Exception e) {
            LogUtils.e(TAG, "getFnBtnsFromLocal error: " + e.getMessage());
            return null;
        }
    }


    /**
     * Used only in the layout list keys, for saving, deleting and loading; function button and
     * config keys never get the suffix.
     */
    private String appendKey() {
        if (mIsUsingLargeLayoutConfig) {
            return "_Large";
        }
        return "";
    }
    //endregion

    //region config 配置
    public HmVirtualLayoutBean.ConfigDTO getLocalConfig() {
        return localConfig;
    }

    /**
     * True when a saved or loaded local list exists for the type; any type other than
     * TYPE_KEYBOARD is treated as the stick.
     */
    public boolean hasLocalConfig(int type) {
        if (type == TYPE_KEYBOARD) {
            return localKeyBoardBeanList != null;
        } else {
            return localXboxBeanList != null;
        }
    }
    //endregion

    private boolean isCloudDirectionStyle(HmVirtualViewBean bean) {
        // Both picture MD5s must be non-empty; one empty value selects HmVirtualHandle in
        // convertOneBean2View.
        if (bean == null) {
            return false;
        }
        String picSelectedMD5 = bean.getPicSelectedMD5();
        String picUnselectedMD5 = bean.getPicUnselectedMD5();
        return !TextUtils.isEmpty(picSelectedMD5) && !TextUtils.isEmpty(picUnselectedMD5);
    }

    //现边存取，边使用，存在内存的东西不一定使用
    public void savePicsToMemory(String picMD5, String base64Data, String name) {
        // Keeps only pairs where both values are non-empty; a later pair with the same MD5
        // replaces the earlier data.
        LogUtils.d(TAG, "savePicsToMemory : " + name + "  " + picMD5 + " " + base64Data);
        if (!TextUtils.isEmpty(picMD5) && !TextUtils.isEmpty(base64Data)) {
            mPicsMap.put(picMD5, base64Data);
        }
    }

    //region 外部修改键位所需方法
    public HmVirtualLayoutBean getLayoutBean() {
        // The live parsed bean, not a copy; changes made by callers affect later saves and
        // getCurrentConfigJson.
        return this.layoutBean;
    }

    /**
     * 获取当前管理器处理过后的数据
     *
     * @return
     */
    public String getCurrentConfigJson() {
        // Returns "" when nothing is loaded. Otherwise it works on a copy of layoutBean. The
        // keyboard list, preferring the local one, is flattened with filterDrawerData. When the
        // local keyboard exists, the child lists that processDrawer placed on the config drawers
        // are cleared. The xbox list is replaced by copies of the local one when present. Finally
        // the function buttons are moved from both lists into fnBtns.
        if (layoutBean == null) {
            return "";
        }
        HmVirtualLayoutBean newBean = layoutBean.copy();
        if (localKeyBoardBeanList != null) {
            newBean.setKeyboard(filterDrawerData(localKeyBoardBeanList));
            if (newBean.getConfig() != null) {
                if (newBean.getConfig().drawerList != null) {
                    for (HmVirtualViewBean viewBean : newBean.getConfig().drawerList) {
                        viewBean.setDrawerList(null);
                    }
                }
            }
        } else {
            newBean.setKeyboard(filterDrawerData(newBean.getKeyboard()));
        }
        if (localXboxBeanList != null) {
            List<HmVirtualViewBean> xBoxCopy = new ArrayList<>();
            for (HmVirtualViewBean bean : localXboxBeanList) {
                HmVirtualViewBean beanCopy = bean.copy();
                if (beanCopy != null) {
                    xBoxCopy.add(beanCopy);
                }
            }
            newBean.setXbox(xBoxCopy);
        }

        //删除功能按钮的数据
        List<HmVirtualViewBean> fnBtns = filterOutFnBtns(newBean.getKeyboard(), newBean.getXbox(), true);
        if (fnBtns != null && fnBtns.size() > 0) {
            //再次添加功能按钮
            newBean.setFnBtns(fnBtns);
        }

        return JsonUtil.toJsonString(newBean);
    }


    /**
     * 获取需保存的配置数据（抽屉内子数据展开至外层）
     *
     * @param bean:
     * @param drawerSaved:
     * @return com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean
     */
    private HmVirtualLayoutBean getSaveLayoutBean(List<HmVirtualViewBean> bean, int type, boolean drawerSaved) {
        // Builds the bean saveLayout stores for the keyboard: drawer children are moved to top
        // level and drawers are kept as bare entries in config.drawerList. Example: [B, D{A, C}]
        // gives keyboard [B, A, C] and config.drawerList [D], with D's children and border color
        // cleared. Returns null for TYPE_STICK, and a bean with no lists or config for an empty
        // input.
        if (type == TYPE_STICK) {
            return null;
        }

        HmVirtualLayoutBean layoutBean = new HmVirtualLayoutBean();

        if (bean == null || bean.isEmpty()) {
            return layoutBean;
        }
        List<HmVirtualViewBean> beanList = new ArrayList<>();
        for (HmVirtualViewBean oneBean : bean) {
            beanList.add(oneBean.copy());
        }

        List<HmVirtualViewBean> childList = new ArrayList<>();
        List<HmVirtualViewBean> drawerList = new ArrayList<>();

        for (HmVirtualViewBean viewBean : beanList) {
            if (viewBean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_DRAWER) {
                //特殊处理:需要将抽屉内子数据添加至外层数据源，并将子数据置空

                childList.addAll(viewBean.getDrawerList());
                // Clearing happens on the copied drawer; the children were already collected in
                // childList.
                viewBean.getDrawerList().clear();
                viewBean.setDrawerList(null);
                viewBean.setDrawerSelectedBorderColor(null);
                drawerList.add(viewBean);

                //特殊处理: 当抽屉固定键位时，通配符相关数据也应该同步到通配符键位中。
                if (drawerSaved && viewBean.getDrawerId() != null) {
                    // this.layoutBean is the loaded layout, not the local variable of the same
                    // name, so this updates the loaded config's drawer entries in place. Matching
                    // drawers take the new scale and position, which later appear in
                    // getCurrentConfigJson.
                    if (this.layoutBean != null && this.layoutBean.getConfig() != null) {
                        if (this.layoutBean.getConfig().drawerList != null) {
                            for (HmVirtualViewBean virtualViewBean : this.layoutBean.getConfig().drawerList) {
                                if (virtualViewBean.getDrawerId() == null) {
                                    continue;
                                }
                                if (viewBean.getDrawerId().longValue() == virtualViewBean.getDrawerId().longValue()) {
                                    virtualViewBean.setScale(viewBean.getScale());
                                    virtualViewBean.setPosition(viewBean.getPosition());
                                }
                            }
                        }
                    }
                }
            }
        }
        //抽屉从数据源移除，抽屉内子数据添加至外层数据源
        beanList.removeAll(drawerList);
        // Children are appended after all top-level controls, in drawer order and then child
        // order.
        beanList.addAll(childList);

        HmVirtualLayoutBean.ConfigDTO configDTO = new HmVirtualLayoutBean.ConfigDTO();
        layoutBean.config = configDTO;
        // Only the bare drawers are kept, so processSavedLayoutBean can regroup the flat list on
        // the next load.
        layoutBean.config.drawerList = drawerList;


        // Picture keys and border color come from the stored config first, then from the loaded
        // layout. getLayoutBean() is null after a failed load, in which case this branch is skipped.
        if (localConfig != null) {
            // The stored config wins, so picture keys and border color saved earlier are kept even
            // if the loaded layout has others.
            layoutBean.config.pic_common_drawer_icon_MD5 = localConfig.pic_common_drawer_icon_MD5;
            layoutBean.config.pic_common_drawer_bg_selected_MD5 = localConfig.pic_common_drawer_bg_selected_MD5;
            layoutBean.config.pic_common_drawer_bg_unselected_MD5 = localConfig.pic_common_drawer_bg_unselected_MD5;
            layoutBean.config.drawerSelectedBorderColor = localConfig.drawerSelectedBorderColor;
        } else if (getLayoutBean() != null && getLayoutBean().config != null) {
            layoutBean.config.pic_common_drawer_icon_MD5 = getLayoutBean().config.pic_common_drawer_icon_MD5;
            layoutBean.config.pic_common_drawer_bg_selected_MD5 = getLayoutBean().config.pic_common_drawer_bg_selected_MD5;
            layoutBean.config.pic_common_drawer_bg_unselected_MD5 = getLayoutBean().config.pic_common_drawer_bg_unselected_MD5;
            layoutBean.config.drawerSelectedBorderColor = getLayoutBean().config.drawerSelectedBorderColor;
        }

        // TYPE_STICK returned earlier, so the xbox branch is reached only for type values other
        // than 0 and 1.
        if (type == TYPE_KEYBOARD) {
            layoutBean.setKeyboard(beanList);
        } else {
            layoutBean.setXbox(beanList);
        }
        return layoutBean;
    }

    /**
     * 展开抽屉数据：抽屉内子数据复制到外层，抽屉本身不保留
     */
    public List<HmVirtualViewBean> filterDrawerData(List<HmVirtualViewBean> source) {
        // Returns a new list of copies in which each drawer is replaced, at its own position, by
        // copies of its children. Example: [B, D{A, C}, E] gives copies [B, A, C, E]. The source
        // list is not changed; a null or empty source is returned as is.
        if (source == null || source.isEmpty()) return source;

        List<HmVirtualViewBean> toRemove = new ArrayList<>();
        List<HmVirtualViewBean> toAddCopy = new ArrayList<>();

        for (HmVirtualViewBean item : source) {
            if (item == null) continue;

            if (item.getKeyType() == KEY_TYPE_BTN_DRAWER) {
                toRemove.add(item);
                List<HmVirtualViewBean> drawerList = item.getDrawerList();
                if (drawerList != null && !drawerList.isEmpty()) {
                    for (HmVirtualViewBean drawerItem : drawerList) {
                        HmVirtualViewBean drawerCopy = drawerItem.copy();
                        if (drawerCopy != null) {
                            toAddCopy.add(drawerCopy);
                        }
                    }
                }
            } else {
                HmVirtualViewBean copy = item.copy();
                if (copy != null) {
                    toAddCopy.add(copy);
                }
            }
        }

        // toRemove holds the original drawer beans, while toAddCopy holds only copies.
        toAddCopy.removeAll(toRemove);
        return toAddCopy;
    }


    /**
     * Returns the live list, not a copy, so callers that change it change what later saves and
     * config output see.
     */
    public List<HmVirtualViewBean> getKeyboardLayout() {
        if (localKeyBoardBeanList != null) {
            return localKeyBoardBeanList;
        }

        return layoutBean == null ? null : layoutBean.getKeyboard();
    }

    /**
     * Like getKeyboardLayout: the local xbox list first, then the parsed one, or null when nothing
     * is loaded.
     */
    public List<HmVirtualViewBean> getXboxLayout() {
        if (localXboxBeanList != null) {
            return localXboxBeanList;
        }

        return layoutBean == null ? null : layoutBean.getXbox();
    }
    //endregion

    public String getLayoutPackageName() {
        return this.packageName;
    }

    /**
     * 添加使用中的id
     *
     * @param id
     */
    public void addPointID(Integer id) {
        // Adds the id only if it is absent, so each id appears at most once.
        try {
            if (!pointIDList.contains(id)) {
                pointIDList.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateContainerWH(int w, int h) {
        // Updates the static size and rawRootPoint together; a load after this keeps the size
        // because neither value is 0.
        rawRootPoint = new Point(w, h);
        containerWidth = w;
        containerHeight = h;
        LogUtils.d(TAG, "updateContainerWH;" + w + ";" + h + ";" + containerWidth + ";" + containerHeight);
    }

    public boolean isUsePointID(Integer id) {
        // contains uses Integer.equals, so values are compared, not objects.
        return pointIDList.contains(id);
    }

    public void removePointID(Integer id) {
        try {
            if (pointIDList.contains(id)) {
                // id is an Integer, so remove(Object) removes the value: id 3 removes the element
                // 3, not the element at position 3.
                pointIDList.remove(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ThreadPoolExecutor getExecutor() {
        // A shut-down executor is replaced, so later writes still get a live thread.
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = createExecutor();
        }
        return mExecutor;
    }

    private ThreadPoolExecutor createExecutor() {
        // One worker thread with an unbounded queue, so picture writes from successive loads run
        // one at a time in submission order. With an unbounded queue, rejection happens only after
        // shutdown, and the handler only logs it.
        return new ThreadPoolExecutor(
            1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(),
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    LogUtils.e(TAG, "HmVir pics ThreadPoolExecutor rejectedExecution");
                }
            });
    }

    /**
     * 保存picsMap至本地
     *
     * @param context:
     * @return void
     */
    private void savePicsToLocalStorage(Context context) {
        // Nothing is queued when there is no context or the map is empty, for example when every
        // picture was already written.
        if (context == null || mPicsMap.size() == 0) {
            LogUtils.e(TAG, "savePicsToLocalStorage ignored:PicsMap's size is " + mPicsMap.size());
            return;
        }

        //选择异步的操作，开启一个单独的线程去处理文件存储
        getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                File tempFile = null;
                try {
                    // context is captured from the enclosing call when the task is submitted.
                    if (context == null) {
                        LogUtils.e(TAG, "savePicsToLocalStorage createPicsCacheDir failed:context is null ");
                        return;
                    }
                    File dir = new File(context.getFilesDir(), "HmVirPicsCache");
                    //判断存储路径是否存在，如果不存在，即时创建
                    if (!dir.exists()) {
                        // If the directory cannot be created, the write below fails and the
                        // IOException is logged.
                        boolean isSuccess = dir.mkdirs();
                        LogUtils.e(TAG, "savePicsToLocalStorage createPicsCacheDir " + (isSuccess ? "succeed" : "failed"));
                    }
                    // ConcurrentHashMap iteration tolerates the removals made inside this loop and
                    // entries added by other threads.
                    for (Map.Entry<String, String> entry : mPicsMap.entrySet()) {
                        String picsMD5 = entry.getKey();
                        String picBase64Data = entry.getValue();
                        if (!TextUtils.isEmpty(picsMD5) && !TextUtils.isEmpty(picBase64Data)) {
                            File targetFile = new File(dir, picsMD5);
                            // Both the final and the temp name must resolve inside the directory,
                            // since both are created in it.
                            if (!isInsideDir(dir, targetFile) || !isInsideDir(dir, new File(dir, picsMD5 + ".temp"))) {
                                LogUtils.e(TAG, "savePicsToLocalStorage ignored:" + picsMD5 + " is not a valid name");
                                continue;
                            }
                            // An existing file is left as it is; the memory copy is dropped so
                            // reads go to the file.
                            if (targetFile.exists()) {
                                //存在就不进行写入覆盖操作了
                                LogUtils.e(TAG, "savePicsToLocalStorage ignored:" + picsMD5 + " is existed");
                                mPicsMap.remove(picsMD5);
                                continue;
                            }
                            // Data goes to the temp file first and is renamed after flushing, so
                            // getBitmapFromLocal, which opens only the final name, never reads a
                            // half-written file.
                            tempFile = new File(dir, picsMD5 + ".temp");
                            //相关数据not为空时执行写入操作
                            writer = new BufferedWriter(new FileWriter(tempFile));
                            writer.write(picBase64Data);
                            writer.flush();
                            //写入成功后，重命名文件
                            boolean renameSuccess = tempFile.renameTo(targetFile);
                            // Only a successful rename removes the map entry; after a failure the
                            // picture stays readable from memory and the next save tries again.
                            if (renameSuccess) {
                                LogUtils.d(TAG, "savePicsToLocalStorage save succeed " + picsMD5);
                                mPicsMap.remove(picsMD5);
                            } else {
                                LogUtils.e(TAG, "savePicsToLocalStorage save failed " + picsMD5);
                            }
                        }
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, "savePicsToLocalStorage Caught IOException:" + e.getMessage());
                } catch (Exception e) {
                    LogUtils.e(TAG, "savePicsToLocalStorage Caught Exception:" + e.getMessage());
                } finally {
                    // After closing, a temp file that is still there, because the rename failed or
                    // an exception stopped the write, is deleted.
                    if (writer != null) {
                        try {
                            writer.close();
                            //关闭后删除残留的temp文件
                            if (tempFile != null && tempFile.exists()) {
                                tempFile.delete();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    //endregion

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Compares canonical paths with a trailing separator, so a sibling such as
        // "HmVirPicsCacheX/a" does not count as inside "HmVirPicsCache", and the directory itself
        // does not count either.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * onSave receives the layout type and the caller's own list from saveLayout; onReset receives
     * the type whose saved layout was cleared.
     */
    public interface OperateListener {
        void onSave(int type, List<HmVirtualViewBean> beanList);
        void onReset(int type);
    }

    public void setIsUsingLargeLayoutConfig(boolean isUsingLargeLayout) {
        // Should be set before loading or saving, because it changes which layout list keys
        // appendKey produces.
        this.mIsUsingLargeLayoutConfig = isUsingLargeLayout;
    }

}
