/*
 * Handles a pick in the delete item list and holds the comment, activity and result listener that
 * both confirmation handlers read back from it. A pick opens a confirmation message whose action
 * is an AvatarDeleteListener or a CommentDeleteListener.
 */
package app.helper;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.zyy.R;

import app.util2.DialogUtils2;

public class DeleteOptionListener implements DialogInterface.OnClickListener {

    public final BeanComment comment;
    public final Activity activity;
    public final CommentDeleteHelper.DeleteResultListener listener;

    public DeleteOptionListener(BeanComment comment, Activity activity,
                                @Nullable CommentDeleteHelper.DeleteResultListener listener) {
        this.comment = comment;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the index of the tapped item in the names array built by showDeleteMenu; any index
        // other than 0 or 1 is ignored.
        switch (i) {
            case 0: // 删除头像
                BeanUser user = comment.getUser();
                // Without a user there is no id to send, so no confirmation is shown.
                if (user == null) {
                    return;
                }
                DialogUtils2.showMessageWithAction(activity, activity.getString(R.string.confirm_to_delete_user_avatar),
                        new AvatarDeleteListener(this, user));
                break;
            case 1: // 删除评论
                DialogUtils2.showMessageWithAction(activity, activity.getString(R.string.confirm_to_delete_this_comment),
                        new CommentDeleteListener(this));
                break;
        }
    }

}
