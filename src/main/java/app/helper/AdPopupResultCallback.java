/*
 * Turns the immediate result of PopupQueue.showNext into a record for the original request: true
 * adds a show record, while false reports false to the caller's listener and adds an unshow
 * record. It reaches the manager, parameters and listener through the AdPopupCallback it wraps.
 */
package app.helper;

import callback.ResultCallback;

/**
 * 检测统一弹窗显示完成的回调类。
 *
 * <p>该类负责处理广告弹窗显示结果的回调，根据显示结果更新广告弹窗的显示记录，
 * 未显示时通知监听器。</p>
 */
public class AdPopupResultCallback implements ResultCallback<Boolean> {
    public final AdPopupCallback adPopupCallback;

    public AdPopupResultCallback(AdPopupCallback adPopupCallback) {
        this.adPopupCallback = adPopupCallback;
    }

    /**
     * 当广告弹窗显示完成后的回调方法。
     *
     * @param aBoolean boolean类型参数，表示是否有弹窗可显示。
     */
    @Override
    public void onResult(Boolean aBoolean) {
        // True arrives before any dialog is dismissed, so the show record is saved as soon as the
        // first popup starts; the listener is not called on this branch.
        if (aBoolean) {
            AdDialogManager.addRecord(adPopupCallback.manager, adPopupCallback.params, "show", AdDialogManager.getShowList(adPopupCallback.manager));
        } else {
            if (adPopupCallback.listener != null) {
                adPopupCallback.listener.onResult(false);
            }
            AdDialogManager.addRecord(adPopupCallback.manager, adPopupCallback.params, "unshow", AdDialogManager.getUnshowList(adPopupCallback.manager));
        }
    }
}
