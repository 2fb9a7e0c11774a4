/*
 * Runs the delete requests behind the delete menu that official accounts get on a comment.
 * showDeleteMenu opens a two-item list, and DeleteOptionListener turns each choice into a
 * confirmation dialog. Their confirm handlers call removeComment or removeReply, which show a
 * loading dialog and call CloudApi. On success they toast the server message and report the
 * response code with a TYPE_ flag. On error the dialog is only dismissed, so neither a toast nor
 * the listener follows.
 */
package app.helper;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.CloudApi;
import api.ResponseCallback;
import app.settings.UserManager;
import app.util2.DialogUtils2;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.zyy.R;

public class CommentDeleteHelper {

    /**
     * Flags passed to DeleteResultListener: TYPE_COMMENT is reported after the deleteUserAvatar
     * request and TYPE_REPLY after deleteAdminComment.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;

    public interface DeleteResultListener {
        void onDeleted(int code, int flag); // flag -> TYPE_COMMENT or TYPE_REPLY
    }

    public static void removeComment(@NonNull String commentId, @NonNull Activity activity,
                                      @Nullable DeleteResultListener listener) {
        requestDeleteComment(commentId, activity, listener);
    }

    public static void removeReply(@NonNull String replyId, @NonNull Activity activity,
                                    @Nullable DeleteResultListener listener) {
        requestDeleteReply(replyId, activity, listener);
    }

    /**
     * The id is forwarded as-is to deleteUserAvatar; AvatarDeleteListener supplies the comment
     * author's user id here.
     */
    public static void requestDeleteComment(String userId, Activity activity, @Nullable DeleteResultListener listener) {
        LoadingDialogUtil.show(activity);
        CloudApi.getInstance().deleteUserAvatar(userId, activity, new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                LoadingDialogUtil.dismiss();
                ToastUtils2.show(activity, bean.getMsg());
                // listener may be null, for example when showDeleteMenu was given none; the toast
                // still appears either way.
                if (listener != null) {
                    listener.onDeleted(bean.getCode(), CommentDeleteHelper.TYPE_COMMENT);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    public static void requestDeleteReply(String commentId, Activity activity, @Nullable DeleteResultListener listener) {
        LoadingDialogUtil.show(activity);
        CloudApi.getInstance().deleteAdminComment(commentId, activity, new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                LoadingDialogUtil.dismiss();
                ToastUtils2.show(activity, bean.getMsg());
                if (listener != null) {
                    listener.onDeleted(bean.getCode(), CommentDeleteHelper.TYPE_REPLY);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    /**
     * Does nothing unless the current user is official and comment is non-null. The order of names
     * must match DeleteOptionListener's switch: index 0 starts avatar deletion and index 1 starts
     * comment deletion.
     */
    public static void showDeleteMenu(Activity activity, BeanComment comment, @Nullable DeleteResultListener listener) {
        if (UserManager.getInstance().isOfficial() && comment != null) {
            String[] names = new String[] {
                    activity.getString(R.string.delete_avatar),
                    activity.getString(R.string.delete_comment)
            };
            DialogInterface.OnClickListener onClickListener = new DeleteOptionListener(comment, activity, listener);
            DialogUtils2.showItemsDialog(activity, names, onClickListener);
        }
    }

}
