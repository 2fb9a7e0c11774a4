/*
 * Handles the server's answer to requestIndexPopup for one tryShow call, and holds the manager,
 * request parameters, listener and activity it needs afterwards. Data with popup configs becomes a
 * PopupQueue for the manager's current box position, started with an AdPopupResultCallback that
 * records the outcome. An error or empty data instead adds an unshow record for the parameters and
 * reports false.
 */
package app.helper;

import android.app.Activity;

import com.a3733.cwbgamebox.bean.BeanIndexAdPop;

import java.util.Map;

import api.ResponseCallback;
import app.helper.ListUtils;

/**
 * 检测统一弹窗的回调类。
 *
 * <p>该类负责处理广告弹窗的请求结果，包括成功获取到广告弹窗数据的情况和请求失败的情况。</p>
 */
public class AdPopupCallback extends ResponseCallback<BeanIndexAdPop> {
    public final Activity activity;
    public final AdDialogManager.PopupResultListener listener;
    /**
     * The request parameters, reused as the content of the show or unshow record.
     */
    public final Map params;
    public final AdDialogManager manager;

    public AdPopupCallback(AdDialogManager adDialogManager, Map params, AdDialogManager.PopupResultListener listener, Activity activity) {
        this.manager = adDialogManager;
        this.params = params;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public boolean shouldRetry(int code) {
        return true;
    }

    @Override
    public boolean shouldShowError() {
        return false;
    }

    /**
     * 请求出错时的处理逻辑。
     *
     * @param code 错误码
     * @param msg  错误消息
     */
    @Override
    public void onError(int code, String msg) {
        // Records the failed request as unshown, so isPositionBlocked matches this position on
        // later tryShow calls until the records are reset or the account changes.
        AdDialogManager.addRecord(manager, params, "unshow", AdDialogManager.getUnshowList(manager));
        if (listener != null) {
            listener.onResult(false);
        }
    }

    /**
     * 请求成功时的处理逻辑。
     *
     * @param bean 包含广告弹窗数据的对象
     */
    @Override
    public void onSuccess(BeanIndexAdPop bean) {
        // A null bean, null data or missing popup_config all count as nothing to show.
        if (bean != null && bean.getData() != null && ListUtils.isNotEmpty(bean.getData().getPopup_config())) {
            // The queue gets the caller's listener, which hears true after the last dialog is
            // dismissed; AdPopupResultCallback handles the immediate result of showNext.
            new AdDialogManager.PopupQueue(bean.getData(), AdDialogManager.getBoxPosition(manager), listener).showNext(activity, new AdPopupResultCallback(this));
        } else {
            if (listener != null) {
                listener.onResult(false);
            }
            AdDialogManager.addRecord(manager, params, "unshow", AdDialogManager.getUnshowList(manager));
        }
    }

}
