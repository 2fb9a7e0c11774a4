/*
 * Shared entry point for game-related UI actions: sharing, comment dialogs and an image viewer.
 * Sharing flows from shareGame through share into requestShareInfo, which may show a loading
 * dialog, requests share data from CloudApi, dismisses the loading on either outcome, and then
 * either hands the result to the caller's callback or, with no callback, opens the share dialog.
 * The tip dialog and image viewer helpers first check that the activity is present and not
 * finishing; showCommentEdit shows its dialog without that check.
 */
package app.helper;

import android.app.Activity;

import com.a3733.cwbgamebox.widget.dialog.ImageViewerSaveDialog;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.pccloud.widget.dialog.CommentDetailEditDialog;
import com.a3733.pccloud.widget.dialog.CommentTipDialog;

import callback.ResultCallback;

import api.CloudApi;
import api.ResponseCallback;

import app.util2.LoadingDialogUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class GameActionHelper {

    private GameActionHelper() {

    }

    private static final class SingletonHolder {
        static final GameActionHelper INSTANCE = new GameActionHelper();

        static GameActionHelper getInstance() {
            return INSTANCE;
        }
    }

    public static GameActionHelper getInstance() {
        return GameActionHelper.SingletonHolder.getInstance();
    }

    /**
     * 分享游戏
     *
     * @param activity
     * @param game
     */
    public void shareGame(Activity activity, BeanGame game) {
        // Shows loading and passes no callback, so a successful response opens the share dialog
        // directly.
        share(activity, true, "1", game.getId(), null);
    }

    /**
     * 详细分享逻辑，可以从网络获取分享信息后，使用callback回调；如果参数callback为null，则直接显示分享弹窗
     *
     * @param activity
     * @param showLoading 是否显示loading
     * @param source      分享类型，"1": 游戏分享
     * @param contentId   游戏id
     * @param callback    网络请求回调
     */
    public void share(Activity activity, boolean showLoading, String source, String contentId, ResultCallback<JBeanShareInfo> callback) {
        // No server id is sent for this path.
        requestShareInfo(activity, showLoading, source, contentId, null, callback);
    }

    /**
     * 详细分享逻辑，可以从网络获取分享信息后，使用callback回调；如果参数callback为null，则直接显示分享弹窗
     *
     * @param activity
     * @param showLoading 是否显示loading
     * @param source      分享类型，"1": 游戏分享
     * @param contentId   游戏id
     * @param serverId    服务器id
     * @param callback    可以用于自定义分享，
     */
    public void requestShareInfo(final Activity activity, final boolean showLoading,
                                 final String source, final String contentId,
                                 final String serverId,
                                 final ResultCallback<JBeanShareInfo> callback) {
        // The same showLoading flag governs the show here and the dismiss in both branches, so the
        // loading is not left open after either outcome.
        if (showLoading) {
            LoadingDialogUtil.show(activity);
        }
        CloudApi.getInstance().requestShareInfoBySource(activity, source, contentId, serverId, new ResponseCallback<JBeanShareInfo>() {
            @Override
            public void onError(int code, String msg) {
                if (showLoading) {
                    LoadingDialogUtil.dismiss();
                }
                if (callback != null) {
                    // Callers receive null on failure and must handle it; with no callback a
                    // failure shows nothing at all.
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(JBeanShareInfo jBeanShareInfo) {
                if (showLoading) {
                    LoadingDialogUtil.dismiss();
                }
                if (callback != null) {
                    callback.onResult(jBeanShareInfo);
                } else {
                    // Reads getData().getShareInfo() from the response, so that data must be
                    // present when no callback is given.
                    ShareHelper.showShareDialog(activity, jBeanShareInfo.getData().getShareInfo());
                }
            }
        });
    }

    /**
     * 显示评论编辑页面
     *
     * @param activity
     * @param commentBean
     */
    public void showCommentEdit(Activity activity, BeanComment commentBean) {
        new CommentDetailEditDialog(activity, commentBean).show();
    }

    public void showCommentTip(Activity activity, BeanGame game, int height) {
        // Uses an empty hint.
        showCommentTipDialog(activity, game, height, "");
    }

    /**
     * 显示点评提示弹窗
     *
     * @param activity
     * @param game
     * @param height
     * @param hint
     */
    public void showCommentTipDialog(Activity activity, BeanGame game, int height, String hint) {
        // A null game returns silently, before the activity is even checked.
        if (game == null) {
            return;
        }

        if (activity != null && !activity.isFinishing()) {
            new CommentTipDialog(activity, game, height, hint).show();
        }
    }

    /**
     * 根据特定code显示点评提示弹窗
     *
     * @param activity
     * @param game
     * @param height
     * @param code
     * @param hint
     */
    public void showCommentTipOnCode(Activity activity, BeanGame game, int height, int code, String hint) {
        // Only code -37 opens the tip; every other code does nothing.
        if (code == -37) {
            showCommentTipDialog(activity, game, height, hint);
        }
    }

    /**
     * 显示图片查看器
     *
     * @param activity
     * @param listener
     */
    public void showImageViewer(Activity activity, Function0<Unit> listener) {
        if (activity != null && !activity.isFinishing()) {
            new ImageViewerSaveDialog(activity, listener).show();
        }
    }

}
