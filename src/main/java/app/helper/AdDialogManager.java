/*
 * Decides, for each box position, whether to ask the server for popup configs, and then shows the
 * returned popups one after another. It also records which request parameters ended with a popup
 * shown and which did not. tryShow checks the account, loads the persisted show and unshow records
 * once, and skips positions already recorded; otherwise it calls requestIndexPopup with an
 * AdPopupCallback. That callback builds a PopupQueue, which filters configs by type, per-user show
 * time and counts, conditions, cooldown and per-position rotation, then shows them through
 * showAdDialog, each dismissal starting the next. All state lives on one singleton: the two record
 * lists, the loaded and initialized flags, the last token and the last parsed box position, with
 * the lists persisted through PrefsManager.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.a3733.cwbgamebox.bean.BeanAdConfig;
import com.a3733.cwbgamebox.bean.BeanCondition;
import com.a3733.cwbgamebox.bean.BeanIndexAdPop;
import com.a3733.cwbgamebox.bean.BeanUserData;
import com.a3733.cwbgamebox.widget.dialog.BadgeDialog;
import com.a3733.cwbgamebox.widget.dialog.CommonAdDialog;
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog;
import com.a3733.gamebox.bean.JBeanBase;
import com.blankj.utilcode.util.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import api.CloudApi;
import api.ResponseCallback;
import app.settings.PrefsManager;
import app.settings.UpdateManager;
import app.settings.UserManager;
import app.util2.ActivityUtils;
import app.util2.DateUtils;
import app.helper.ListUtils;

import callback.ResultCallback;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 统一弹窗管理器
 * 按位置请求弹窗配置并依次展示，同时记录各位置的展示结果。
 */
public class AdDialogManager {

    public static final String TAG = "";
    /**
     * Storage key for the records that ended shown; AdPopupCallback and AdPopupResultCallback pass
     * the same literals "show" and "unshow".
     */
    public static final String SHOW_KEY = "show";
    public static final String UNSHOW_KEY = "unshow";
    /**
     * Prefix of the per-position key holding the pop id last taken from that position's queue,
     * e.g. position 1 gives "unified_dialog_current_id_1"; showDialog writes it and applyRotation
     * reads it.
     */
    public static final String CURRENT_ID_PREFIX = "unified_dialog_current_id_";
    /**
     * Used as a prefix despite its name: applyRotation stamps the time in seconds under this plus
     * the position, e.g. "_last_show_time1", and isShownToday reads it back.
     */
    public static final String LAST_SHOW_TIME_SUFFIX = "_last_show_time";
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile AdDialogManager instance;
    /**
     * Set by tryShow's first load and by showHomePopup; while it is false, tryShow requests
     * nothing.
     */
    public boolean initialized = false;
    /**
     * Token from UserManager.getToken seen on the previous tryShow; a different token means the
     * account changed and the records are reset.
     */
    public String userId;
    /**
     * Records as JSON strings holding box_position and, when given, system_id, built by
     * addPopupRecord and persisted under SHOW_KEY; tryShow skips a position that has a matching
     * record.
     */
    public List<String> showList = new ArrayList<>();
    /**
     * Same record format, persisted under UNSHOW_KEY, for requests that failed, returned no
     * configs or had nothing to show.
     */
    public List<String> unshowList = new ArrayList<>();
    /**
     * When false, the next tryShow replaces both lists with the persisted copies; reset clears it
     * again.
     */
    public boolean loaded = false;
    /**
     * Position parsed by the latest tryShow, or 0 when it is absent or not a number;
     * AdPopupCallback reads it when it builds the PopupQueue.
     */
    public int boxPosition = 0;

    /**
     * Static accessors used by AdPopupCallback and AdPopupResultCallback to reach this manager's
     * state.
     */
    public static int getBoxPosition(AdDialogManager manager) {
        return manager.boxPosition;
    }

    public static List getUnshowList(AdDialogManager manager) {
        return manager.unshowList;
    }

    public static List getShowList(AdDialogManager manager) {
        return manager.showList;
    }

    public static void addRecord(AdDialogManager manager, Map map, String key, List list) {
        manager.addPopupRecord(map, key, list);
    }

    /**
     * The unlocked check avoids the lock once the instance exists; the second check under the lock
     * stops two threads from both creating one.
     */
    public static AdDialogManager getInstance() {
        if (instance == null) {
            synchronized (AdDialogManager.class) {
                if (instance == null) {
                    instance = new AdDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示指定位置的弹窗
     *
     * @param activity 所属的 Activity
     * @param position 游戏盒子的位置
     */
    public void showByPosition(Activity activity, int position) {
        // Same as showByPositionWithCallback with no listener.
        showByPositionWithCallback(activity, position, null);
    }

    /**
     * 显示指定位置的弹窗，并返回结果
     *
     * @param activity 所属的 Activity
     * @param position 游戏盒子的位置
     */
    public void showByPositionWithCallback(Activity activity, int position, AdDialogManager.PopupResultListener callback) {
        // The parameters carry only box_position, so any record later added for this call holds
        // only that field.
        Map<String, String> map = new HashMap<>();
        map.put("box_position", String.valueOf(position));
        tryShow(activity, map, callback);
    }

    //业务相关排除
    public final boolean isPositionBlocked(Map<String, String> map, List<String> list) {
        for (String popup : list) {
            try {
                JSONObject jsonObject = new JSONObject(popup);
                String boxPosition = jsonObject.getString("box_position");
                String boxPositionM = map.get("box_position");
                if (!TextUtils.isEmpty(boxPositionM) && boxPositionM.equals(boxPosition)) {
                    // For position "6" the system_id also counts. A record with the same system_id
                    // ends the scan with false, and a different one moves on to the next record,
                    // so position 6 never yields true.
                    if (String.valueOf(6).equals(boxPositionM)) {
                        String tempId = jsonObject.getString(PopupFieldKeys.SYSTEM_ID_KEY);
                        String sId = map.get(PopupFieldKeys.SYSTEM_ID_KEY);
                        if (!TextUtils.isEmpty(sId) && sId.equals(tempId)) {
                            return false;
                        }
                        continue;
                    }
                    return true;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 尝试展示弹窗
     *
     * @param activity 所属的 Activity
     * @param map      游戏盒子的位置
     * @param listener 弹窗展示结果回调
     */
    public void tryShow(Activity activity, Map<String, String> map, AdDialogManager.PopupResultListener listener) {
        //切换了账号，重置显示记录
        if (!Objects.equals(userId, UserManager.getInstance().getToken())) {
            // On a token change the unshow records are emptied and saved, and the first show
            // record for position 7 is removed, so those positions can be requested again for the
            // new account.
            unshowList.clear();
            PrefsManager.getInstance().setPopShowRecord(UNSHOW_KEY, unshowList);
            removeRecordByPosition(7, SHOW_KEY, showList);
        }
        userId = UserManager.getInstance().getToken();
        // Reset before parsing, so a missing or non-numeric box_position leaves 0, which makes
        // needShow false and reports false.
        boxPosition = 0;
        if (map != null && !TextUtils.isEmpty(map.get("box_position"))) {
            try {
                boxPosition = Integer.parseInt(map.get("box_position"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One-time load of the persisted records. If showConfirmDialog has already set loaded,
        // this load is skipped and the in-memory lists are kept.
        if (!loaded) {
            initialized = true;
            showList = PrefsManager.getInstance().getPopShowRecord(SHOW_KEY);
            unshowList = PrefsManager.getInstance().getPopShowRecord(UNSHOW_KEY);
            loaded = true;
        }
        // A request needs a nonzero position and initialized, which is set either by the load
        // above or by showHomePopup.
        boolean needShow = boxPosition != 0 && initialized;
        if (needShow) {
            // Both lists are checked, so a position recorded as shown or as unshown gets an
            // immediate false instead of a request.
            if (!isPositionBlocked(map, showList) && !isPositionBlocked(map, unshowList)) {
                loadPopupData(activity, map, listener);
            } else {
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
        }
    }

    /**
     * Field name and values used when building and matching the JSON records.
     */
    public interface PopupFieldKeys {
        String SYSTEM_ID_KEY = "system_id";
        String EMPTY_VALUE = "";
        String EMPTY_VALUE_ALT = "";
    }

    /**
     * 显示主页弹窗
     *
     * @param activity 所属的 Activity
     */
    public final void showHomePopup(Activity activity) {
        // Sets initialized here because showConfirmDialog marks loaded first, so the load step in
        // tryShow that would otherwise set it is skipped.
        initialized = true;
        showByPosition(activity, 1);
    }

    /**
     * 检查更新，结束后显示主页弹窗
     *
     * @param activity 所属的 Activity
     */
    public void showConfirmDialog(Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        // Setting loaded first keeps tryShow from replacing the in-memory lists with the persisted
        // ones; the current lists are then written to storage.
        loaded = true;
        PrefsManager.getInstance().setPopShowRecord(SHOW_KEY, showList);
        PrefsManager.getInstance().setPopShowRecord(UNSHOW_KEY, unshowList);
        UpdateManager updateManager = new UpdateManager(activity);
        updateManager.requestUpdate(false, true);
        // Both outcomes store the latest-version flag, which checkCondition type 1 reads, and then
        // open the position-1 popup.
        updateManager.setListener(new UpdateManager.UpdateListener() {
            @Override
            public void onUpdateCancelled() {
                PrefsManager.getInstance().setLatestVersion(false);
                showHomePopup(activity);
            }

            @Override
            public void onNoUpdate() {
                PrefsManager.getInstance().setLatestVersion(true);
                showHomePopup(activity);
            }
        });
    }


    /**
     * This flag is only read and written through these two accessors within this class.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean status) {
        this.enabled = status;
    }

    public boolean enabled = true;

    /**
     * 获取弹窗的唯一键
     *
     * @param config 弹窗配置信息
     */
    public String getPopupKey(BeanAdConfig config) {
        // The key is "<userId>_<popId>", e.g. user 42 and pop "a1" give "42_a1", so show times,
        // counts and remind days are kept per user and per popup.
        return String.format("%s_%s",
                UserManager.getInstance().getUserId(),
                config.getPop_id());
    }

    /**
     * 移除指定位置的展示记录
     *
     * @param pos  按钮位置
     * @param key  展示记录存储的键
     * @param list 展示记录列表
     */
    public final void removeRecordByPosition(int pos, String key, List<String> list) {
        // A null or empty list has nothing to remove and is not saved.
        if (!ListUtils.isNotEmpty(list)) return;

        String popup = "";
        // Finds the first record whose box_position equals pos, skipping records that fail to
        // parse; only that one match is removed before the list is saved under key.
        for (String s : list) {
            String boxPosition = PopupFieldKeys.EMPTY_VALUE;
            try {
                JSONObject jsonObject = new JSONObject(s);
                boxPosition = jsonObject.getString("box_position");
                if (String.valueOf(pos).equals(boxPosition)) {
                    popup = s;
                    break;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(popup)) {
            list.remove(popup);
            PrefsManager.getInstance().setPopShowRecord(key, list);
        }
    }

    /**
     * 添加一条展示记录并保存
     *
     * @param maps 参数集合
     * @param key  存储键
     * @param list 展示记录列表
     */
    public final void addPopupRecord(Map<String, String> maps, String key, List<String> list) {
        // Only box_position and system_id are copied from maps; other parameters are left out of
        // the record.
        JSONObject jsonObject = new JSONObject();
        try {
            String value = maps.get("box_position");
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("box_position", value);
            }
            value = maps.get(PopupFieldKeys.SYSTEM_ID_KEY);
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(PopupFieldKeys.SYSTEM_ID_KEY, value);
            }
            // A record is added only when at least one field was present, but the list is saved
            // either way.
            if (jsonObject.length() > 0) {
                // Backslashes are stripped from the serialized JSON, so an escaped slash such as
                // "\/" is stored as "/".
                list.add(jsonObject.toString().replace("\\", ""));
            }
            PrefsManager.getInstance().setPopShowRecord(key, list);
            // Logs both lists, whichever one was changed.
            Log.e(TAG, showList.toString() + "," + unshowList.toString());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 加载弹窗数据
     *
     * @param activity 所属的 Activity
     * @param maps     参数集合
     * @param listener 弹窗展示结果回调
     */
    public final void loadPopupData(Activity activity, Map<String, String> maps, AdDialogManager.PopupResultListener listener) {
        // An invalid activity stops here without calling the listener.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        // AdPopupCallback keeps the same map, so the record it adds matches what isPositionBlocked
        // compares on later calls.
        CloudApi.getInstance().requestIndexPopup(activity, maps, new AdPopupCallback(this, maps, listener, activity));
    }


    /**
     * 显示广告弹窗
     *
     * @param activity 所属的 Activity
     * @param config   弹窗配置信息
     * @param listener 弹窗消失监听器
     */
    public void showAdDialog(Activity activity, BeanAdConfig config, DialogInterface.OnDismissListener listener) {
        if (ActivityUtils.isActivityInvalid(activity) || config == null)
            return;
        // Stays null for type 1, so in that case the destroy hook below only unregisters itself.
        Dialog dialog = null;
        if (config.getType() == 1) {
            // 类型 1 不创建弹窗，直接交给消失监听，队列接着展示下一个
            listener.onDismiss(null);
        } else if (config.getType() == 8) {
            // Both lambdas receive the dialog's TextView: the first hides it, the second binds the
            // throttled click that runs the action and dismisses.
            dialog = NewCommonDialog.Companion.create(activity, config.getTitle(), config.getTxt1(), (dialog1, textView) -> hideView(dialog1, textView), (dialog1, textView) -> bindClick(config, activity, dialog1, textView));
            if (dialog != null) {
                // Type 8 dialogs cannot be closed with back or an outside touch. They close only
                // through the click in onButtonClick or the destroy hook below.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(listener);
                // Only type 8 reports the display to the server, and only once the dialog is
                // actually shown.
                dialog.setOnShowListener(dialogInterface -> onDialogShow(activity, config, dialogInterface));
                dialog.show();
            }
        } else {
            if (config.getType() == 9) {
                dialog = new BadgeDialog(activity, config);
            } else {
                dialog = new CommonAdDialog(activity, config);
            }
            // For every dialog type, dismissal drives the PopupQueue on to its next config.
            dialog.setOnDismissListener(listener);
            dialog.show();
        }

        Dialog finalDialog = dialog;
        // Dismisses any dialog still open when its activity is destroyed, then unregisters itself
        // so the hook runs only once.
        com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(activity, new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity callbackActivity) {
                if (finalDialog != null)
                    finalDialog.dismiss();
                com.blankj.utilcode.util.ActivityUtils.removeActivityLifecycleCallbacks(activity, this);
            }
        });
    }

    /**
     * 处理隐藏 TextView 的逻辑
     * 当对话框显示时，隐藏指定的 TextView 视图。
     *
     * @param dialog 显示的 NewCommonDialog 对话框实例
     * @param view   要隐藏的 TextView 视图
     * @return 返回 null，因为 Kotlin 函数需要返回一个值
     */
    public static Unit hideView(NewCommonDialog dialog, TextView view) {
        view.setVisibility(View.GONE);
        return null;
    }


    /**
     * 绑定点击事件到 TextView
     * 当点击 TextView 时，根据配置信息处理操作，并关闭对话框。
     *
     * @param config   配置信息，包含要执行的操作
     * @param activity 当前活动
     * @param dialog   显示的 NewCommonDialog 对话框实例
     * @param view     绑定点击事件的 TextView 视图
     * @return 返回 null，因为 Kotlin 函数需要返回一个值
     */
    public static Unit bindClick(BeanAdConfig config, Activity activity, NewCommonDialog dialog, TextView view) {
        // throttleFirst keeps the first click and drops any others within 500 ms, so a double tap
        // runs the action once.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    onButtonClick(config, activity, dialog, event);
                });
        return null;
    }


    /**
     * 处理按钮点击事件
     * 根据配置信息执行相应的操作，并关闭当前的对话框。
     *
     * @param config   配置信息，包含要执行的操作
     * @param activity 当前活动
     * @param dialog   显示的 NewCommonDialog 对话框实例
     * @param event    按钮点击事件
     * @throws Exception 可能抛出的异常
     */
    public static void onButtonClick(BeanAdConfig config, Activity activity, NewCommonDialog dialog, Object event) throws Exception {
        // 如果配置对象中的动作对象不为空，则处理该动作
        if (config.getAction() != null) {
            ActionNavigator.handleAction(activity, config.getAction());
        }
        // 关闭当前的对话框
        dialog.dismiss();
    }

    /**
     * 对话框显示时的逻辑处理
     * 该方法在对话框显示时被调用，并根据广告配置信息进行相应的处理。
     *
     * @param activity        当前活动，用于调用 reportPopup() 方法
     * @param adConfig        广告配置信息，包含广告的相关信息
     * @param dialogInterface 显示的对话框实例
     */
    private void onDialogShow(Activity activity, BeanAdConfig adConfig, DialogInterface dialogInterface) {
        // 调用 reportPopup() 方法，传递当前的活动和广告配置信息，以便后续处理
        reportPopup(activity, adConfig);
    }

    /**
     * 上报弹窗已展示
     *
     * @param activity 当前活动
     * @param config   弹窗配置信息
     */
    public final void reportPopup(Activity activity, BeanAdConfig config) {
        if (config == null) {
            return;
        }
        // Sends the popup's type, pop id and pop_type, with 0 as the last number, through
        // logPopupClose; both outcomes are ignored and nothing is retried.
        CloudApi.getInstance()
                .logPopupClose(activity, config.getType(), config.getPop_id(), config.getPop_type(), 0L, new ResponseCallback<JBeanBase>() {
            @Override
            public void onError(int code, String msg) {}

            @Override
            public void onSuccess(JBeanBase bean) {}
        });
    }


    /**
     * Clearing loaded makes the next tryShow reload both lists from storage; the stored copies are
     * left as they are.
     */
    public void reset() {
        loaded = false;
        showList.clear();
        unshowList.clear();
    }

    /**
     * Gets false whenever nothing is requested or shown; true comes from PopupQueue once the last
     * dialog of its queue is dismissed.
     */
    public interface PopupResultListener {
        void onResult(boolean status);
    }

    /**
     * Holds the filtered configs of one response and shows them in order, each dismissal starting
     * the next. configs stays null when the response has no popup_config, and showNext treats that
     * as empty.
     */
    public static class PopupQueue {
        public int position;
        public List<BeanAdConfig> configs;
        public PopupResultListener callback;
        /**
         * User flags from the response, read by checkCondition; while this is null, conditions of
         * types 2 to 6 pass.
         */
        public BeanUserData userData;

        public PopupQueue(BeanIndexAdPop.DataBean data, int boxPosition, PopupResultListener listener) {
            callback = listener;
            position = boxPosition;
            if (data != null) {
                userData = data.getUser_data();
                if (ListUtils.isNotEmpty(data.getPopup_config())) {
                    configs = filterConfigs(data.getPopup_config());
                }
            }
        }

        /**
         * Every config gets pos set to its index in the response. Types 1, 8 and 9 are always
         * kept, while any other type must pass isShowable, checkConditions and isInCooldown, and
         * of those at most one, the head of the rotated list, is kept. Sorting by pos restores
         * response order, e.g. [type 8, type 2, type 9, type 2] with rotation landing on the last
         * gives positions 0, 2, 3.
         */
        public final List<BeanAdConfig> filterConfigs(List<BeanAdConfig> allConfigs) {
            List<BeanAdConfig> result = new ArrayList<>();
            List<BeanAdConfig> eligibleConfigs = new ArrayList<>();

            for (int i = 0; i < allConfigs.size(); i++) {
                BeanAdConfig config = allConfigs.get(i);
                config.setPos(i);

                if (!isGenericType(config)) {
                    result.add(config);
                } else if (isShowable(config) && checkConditions(config) && !isInCooldown(config)) {
                    eligibleConfigs.add(config);
                }
            }

            List<BeanAdConfig> rotatedConfigs = applyRotation(eligibleConfigs);
            if (!ListUtils.isNullOrEmpty(rotatedConfigs)) {
                BeanAdConfig selectedConfig = rotatedConfigs.get(0);
                if (selectedConfig != null) {
                    result.add(selectedConfig);
                }
            }

            if (result.size() > 1) {
                Collections.sort(result, (config1, config2) ->
                        Integer.compare(config1.getPos(), config2.getPos()));
            }

            return result;
        }

        /**
         * Draws r uniformly from 1 to the weight sum and returns the first config whose running
         * sum reaches r; e.g. weights 3 and 1 give the first for r 1 to 3 and the second for r 4.
         * A single config, or a sum of zero or less, returns the first.
         */
        public final BeanAdConfig pickWeighted(List<BeanAdConfig> configs) {
            if (ListUtils.isNullOrEmpty(configs)) {
                return null;
            }

            if (configs.size() == 1) {
                return configs.get(0);
            }

            int totalWeight = 0;
            for (BeanAdConfig config : configs) {
                totalWeight += config.getWeight();
            }

            if (totalWeight <= 0) {
                return configs.get(0);
            }

            int randomNum = ThreadLocalRandom.current().nextInt(1, totalWeight + 1);
            int cumulativeWeight = 0;

            for (BeanAdConfig config : configs) {
                cumulativeWeight += config.getWeight();
                if (randomNum <= cumulativeWeight) {
                    return config;
                }
            }

            return null;
        }

        /**
         * Returns the config with the largest weight; among equal weights the larger update_time
         * wins, and on a full tie the earlier config stays.
         */
        public final BeanAdConfig pickHighestWeight(List<BeanAdConfig> configs) {
            if (ListUtils.isNullOrEmpty(configs)) {
                return null;
            }

            if (configs.size() == 1) {
                return configs.get(0);
            }

            int highestWeight = Integer.MIN_VALUE;
            long latestUpdateTime = Long.MIN_VALUE;
            BeanAdConfig selectedConfig = null;

            for (BeanAdConfig config : configs) {
                if (config.getWeight() > highestWeight) {
                    highestWeight = config.getWeight();
                    latestUpdateTime = config.getUpdate_time();
                    selectedConfig = config;
                } else if (config.getWeight() == highestWeight && config.getUpdate_time() > latestUpdateTime) {
                    latestUpdateTime = config.getUpdate_time();
                    selectedConfig = config;
                }
            }

            return selectedConfig;
        }

        /**
         * True for every type except 1, 8 and 9, and false for null; only configs that return true
         * go through the eligibility checks in filterConfigs.
         */
        public final boolean isGenericType(BeanAdConfig config) {
            if (config == null) {
                return false;
            }

            int type = config.getType();
            return type != 1 &&
                    type != 8 &&
                    type != 9;
        }
        /**
         * 检查单个条件是否满足
         *
         * @param condition 要检查的条件
         * @return 条件是否满足，如果条件为null或类型未知，则返回true
         */
        public final boolean checkCondition(BeanCondition condition) {
            if (condition == null) {
                return true;
            }

            int conditionType = condition.getCondition_type();
            String conditionValue = condition.getCondition_value();

            // An empty or "0" value means no condition is set, so it passes.
            if (TextUtils.isEmpty(conditionValue) || conditionValue.equals("0")) {
                return true;
            }

            // For types 1 to 4, value "1" requires the flag to be true and "2" requires it false,
            // and any other value fails. Type 1 reads the latest-version flag stored after the
            // update check, and types 2 to 4 read userData. Unknown types pass.
            switch (conditionType) {
                case 1:
                    boolean isLatestVersion = PrefsManager.getInstance().isLatestVersion();
                    return isLatestVersion && conditionValue.equals("1")
                            || !isLatestVersion && conditionValue.equals(PopupConfigKeys.KEY_TWO);

                case 2:
                    if (userData == null) return true;
                    return (userData.is_sign() && conditionValue.equals("1"))
                            || (!userData.is_sign() && conditionValue.equals(PopupConfigKeys.KEY_TWO));

                case 3:
                    if (userData == null) return true;
                    return (userData.is_money_card() && conditionValue.equals("1"))
                            || (!userData.is_money_card() && conditionValue.equals(PopupConfigKeys.KEY_TWO));

                case 4:
                    if (userData == null) return true;
                    return (userData.is_svip() && conditionValue.equals("1"))
                            || (!userData.is_svip() && conditionValue.equals(PopupConfigKeys.KEY_TWO));

                case 5:
                    if (userData == null) return true;
                    // Needs an exact string match with the user's game type.
                    return conditionValue.equals(userData.getGame_type());

                case 6:
                    if (userData == null) return true;
                    // A comma list matches when any entry equals the game id exactly: "12,34"
                    // matches "34" but "12, 34" does not, because entries are not trimmed. Without
                    // a comma, the whole value must equal the game id.
                    if (conditionValue.contains(",")) {
                        try {
                            String[] ids = conditionValue.split(",");
                            if (ids.length > 0) {
                                return Arrays.asList(ids).contains(userData.getGame_id());
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                    return conditionValue.equals(userData.getGame_id());

                default:
                    return true;
            }
        }

        /**
         * 检查所有条件是否满足
         *
         * @param config 要检查的配置项
         * @return 所有条件是否都满足，如果没有条件则返回true
         */
        public final boolean checkConditions(BeanAdConfig config) {
            if (ListUtils.isNullOrEmpty(config.getConditions())) {
                return true;
            }

            // Every condition is evaluated before the results are combined, so all of them run
            // even after one fails; the result is their AND.
            List<Boolean> results = new ArrayList<>();
            for (BeanCondition condition : config.getConditions()) {
                results.add(checkCondition(condition));
            }

            boolean allSatisfied = true;
            for (Boolean result : results) {
                allSatisfied = allSatisfied && result;
            }

            return allSatisfied;
        }

        /**
         * 检查配置是否在允许显示的时间范围内
         *
         * @param config 要检查的配置项
         * @return 是否允许显示
         */
        public final boolean isTimeAllowed(BeanAdConfig config) {
            // Like isShowable but without count checks: types 1 and 3 compare against the stored
            // show time, types 2 and 0 pass, and any other type fails. The config must also be out
            // of cooldown.
            String key = AdDialogManager.getInstance().getPopupKey(config);
            long lastShowTime = PrefsManager.getInstance().getPopShowTime(key);
            String lastShowDay = DateUtils.formatDate(lastShowTime, DateUtils.DATE_PATTERN);
            // Current time in seconds, the same unit applyRotation writes with setPopShowTime.
            long currentTime = System.currentTimeMillis() / 1000;

            boolean isTimeValid = true;

            switch (config.getPop_type()) {
                case 1:
                    // Type 1 passes only when the stored show time falls on a different calendar
                    // day than now.
                    isTimeValid = !DateUtils.formatDate(currentTime, DateUtils.DATE_PATTERN).equals(lastShowDay);
                    break;

                case PopupTypeCodes.POP_TYPE_THREE:
                    // Type 3 passes while the config's update_time differs from the stored show
                    // time value.
                    isTimeValid = config.getUpdate_time() != lastShowTime;
                    break;

                case 2:
                    break;

                case PopupTypeCodes.POP_TYPE_NONE:
                    isTimeValid = true;
                    break;

                default:
                    isTimeValid = false;
                    break;
            }
            return isTimeValid && !isInCooldown(config);
        }

        /**
         * Decides by pop_type, using the per-user show time and count stored under getPopupKey;
         * types not listed are never showable.
         */
        public final boolean isShowable(BeanAdConfig config) {
            String key = AdDialogManager.getInstance().getPopupKey(config);
            long lastShowTime = PrefsManager.getInstance().getPopShowTime(key);
            String lastShowDay = DateUtils.formatDate(lastShowTime, DateUtils.DATE_PATTERN);
            long currentTime = System.currentTimeMillis() / 1000;

            boolean notInCooldown = true;

            switch (config.getPop_type()) {
                case 1:
                    notInCooldown = !DateUtils.formatDate(currentTime, DateUtils.DATE_PATTERN).equals(lastShowDay);
                    break;
                case PopupTypeCodes.POP_TYPE_THREE:
                    notInCooldown = config.getUpdate_time() != lastShowTime;
                    break;
                case 2:
                    break;
                case 5:
                    // Type 5 compares the all-time count, which increaseShowCount raises when
                    // showDialog takes the config, with times; e.g. times 2 passes with counts 0,
                    // 1 or 2.
                    notInCooldown = PrefsManager.getInstance().getPopShowNTimes(key) <= config.getTimes();
                    break;
                case 6:
                    // 跨天后重置次数
                    if (!DateUtils.formatDate(currentTime, DateUtils.DATE_PATTERN).equals(lastShowDay)) {
                        PrefsManager.getInstance().setPopShowNTimes(key, 1);
                    }
                    // Type 6 applies the same limit to a count that restarts each calendar day, so
                    // this check also writes to storage.
                    notInCooldown = PrefsManager.getInstance().getPopShowNTimes(key) <= config.getTimes();
                    break;
                case PopupTypeCodes.POP_TYPE_NONE:
                    notInCooldown = true;
                    break;
                default:
                    notInCooldown = false;
                    break;
            }
            return notInCooldown;
        }

        /**
         * Stays in cooldown while fewer calendar days than the stored remind-day count have passed
         * since the last show day; e.g. remind days 3 with a last show yesterday gives 1 < 3, so
         * true.
         */
        public final boolean isInCooldown(BeanAdConfig config) {
            String key = AdDialogManager.getInstance().getPopupKey(config);
            String lastShowDay = DateUtils.formatDate(PrefsManager.getInstance().getPopShowTime(key), DateUtils.DATE_PATTERN);
            String currentDay = DateUtils.formatDate(System.currentTimeMillis() / 1000, DateUtils.DATE_PATTERN);
            int reminderDays = PrefsManager.getInstance().getPopRemindDays(key);
            return DateUtils.daysBetween(lastShowDay, currentDay) < reminderDays;
        }

        /**
         * Reads the time applyRotation stamped for this position, e.g. under "_last_show_time1",
         * and compares its day with today.
         */
        public final boolean isShownToday() {
            String lastShowDay = DateUtils.formatDate(PrefsManager.getInstance().getPopShowTime(LAST_SHOW_TIME_SUFFIX + position), DateUtils.DATE_PATTERN);
            return DateUtils.formatDate(System.currentTimeMillis() / 1000, DateUtils.DATE_PATTERN).equals(lastShowDay);
        }

        /**
         * Finds where this position's rotation continues. With stored id "b" and configs [a, b, c]
         * the result is [c]; with stored "c", the last one, the whole list [a, b, c] is used, so
         * the rotation wraps around. filterConfigs takes the head of the result.
         */
        public final List<BeanAdConfig> applyRotation(List<BeanAdConfig> configs) {
            if (ListUtils.isNotEmpty(configs)) {
                String selectedId = PrefsManager.getInstance().getStringOr(CURRENT_ID_PREFIX + position, PopupConfigKeys.EMPTY_KEY_ALT);
                List<BeanAdConfig> rotatedConfigs = new ArrayList<>();

                if (!TextUtils.isEmpty(selectedId)) {
                    int selectedIndex = 0;
                    // The loop does not break, so with duplicate pop ids the last match is used.
                    for (int i = 0; i < configs.size(); i++) {
                        BeanAdConfig config = configs.get(i);
                        if (!TextUtils.isEmpty(config.getPop_id()) && selectedId.equals(config.getPop_id())) {
                            selectedIndex = i;
                        }
                    }

                    if (selectedIndex != configs.size() - 1) {
                        rotatedConfigs.addAll(configs.subList(selectedIndex + 1, configs.size()));
                    } else {
                        rotatedConfigs.addAll(configs);
                    }
                } else {
                    rotatedConfigs.addAll(configs);
                }

                // Checked before the stamp below, so the first call of a day restarts from the
                // full list and clears the stored id.
                if (!isShownToday()) {
                    rotatedConfigs.clear();
                    rotatedConfigs.addAll(configs);
                    PrefsManager.getInstance().putString2(CURRENT_ID_PREFIX + position, PopupConfigKeys.EMPTY_KEY);
                }

                // Stamped on every call with eligible configs, whether or not a popup ends up
                // shown.
                PrefsManager.getInstance().setPopShowTime(LAST_SHOW_TIME_SUFFIX + position, System.currentTimeMillis() / 1000);

                if (ListUtils.isNullOrEmpty(rotatedConfigs)) {
                    PrefsManager.getInstance().putString2(CURRENT_ID_PREFIX + position, PopupConfigKeys.EMPTY_KEY);
                    return configs;
                }
                return rotatedConfigs;
            } else {
                return configs;
            }
        }

        /**
         * Only types 2, 5 and 6 keep a count, and showDialog raises it before the dialog is shown.
         */
        public final void increaseShowCount(BeanAdConfig config) {
            switch (config.getPop_type()) {
                case 2:
                case 5:
                case 6:
                    String key = AdDialogManager.getInstance().getPopupKey(config);
                    int show_times = PrefsManager.getInstance().getPopShowNTimes(key) + 1;
                    PrefsManager.getInstance().setPopShowNTimes(key, show_times);
                    break;
                case PopupTypeCodes.POP_TYPE_THREE:
                default:
                    break;
            }
        }

        /**
         * When there are configs, listener gets true at once, before any dialog is dismissed, and
         * the chain starts with the first one; otherwise both listener and callback get false.
         */
        public void showNext(Activity activity, ResultCallback<Boolean> listener) {
            if (ListUtils.isNotEmpty(configs)) {
                if (listener != null)
                    listener.onResult(true);
                showDialog(activity, configs.get(0));
            } else {
                if (listener != null)
                    listener.onResult(false);
                if (callback != null)
                    callback.onResult(false);
            }

        }

        public final void showDialog(Activity activity, BeanAdConfig config) {
            try {
                // Removing the config first makes configs.get(0) in onDismiss the next one in
                // line.
                if (configs != null)
                    configs.remove(config);
                increaseShowCount(config);
                // Stores the pop id as this position's current one, which applyRotation reads to
                // continue the rotation on the next request.
                PrefsManager.getInstance().putString2(CURRENT_ID_PREFIX + position, config.getPop_id());
                AdDialogManager.getInstance().showAdDialog(activity, config, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Type 1 calls this synchronously because it has no dialog, so consecutive
                        // type-1 configs all run in one call stack.
                        if (ListUtils.isNotEmpty(configs)) {
                            showDialog(activity, configs.get(0));
                        } else {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // An exception stops the chain here, and callback is then never called.
                e.printStackTrace();
            }
        }

        /**
         * String values compared in checkCondition and used as defaults for the rotation key.
         */
        public interface PopupConfigKeys {
            String KEY_TWO = "2";
            String EMPTY_KEY = "";
            String EMPTY_KEY_ALT = "";
        }

        /**
         * Only POP_TYPE_NONE and POP_TYPE_THREE are referenced in the switches above; the other
         * numbers appear there as literals.
         */
        public interface PopupTypeCodes {
            int POP_TYPE_NONE = 0;
            int POP_TYPE_DAILY = 1;
            int POP_TYPE_SESSION = 2;
            int POP_TYPE_THREE = 3;
            int POP_TYPE_FOUR = 4;
        }

        public interface ConditionTypeCodes {
            int CONDITION_NONE = 0;
            int CONDITION_SIGN = 1;
            int CONDITION_MONEY_CARD = 2;
            int CONDITION_SVIP = 3;
            int CONDITION_GAME_TYPE = 4;
            int CONDITION_GAME_ID = 5;
            int CONDITION_OTHER = 6;
        }
    }

    /**
     * Static entry point that opens the position-1 popup through showHomePopup.
     */
    public static void onActivityShow(AdDialogManager adDialogManager, Activity activity) {
        adDialogManager.showHomePopup(activity);
    }

}
