/*
 * Confirm-button handler for the avatar deletion dialog: on click it passes the comment author's
 * user id, with the activity and result listener held by the DeleteOptionListener, to
 * CommentDeleteHelper.removeComment.
 */
package app.helper;

import android.content.DialogInterface;

import com.a3733.gamebox.bean.BeanUser;

public class AvatarDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteOptionListener optionListener;

    public final BeanUser user;

    public AvatarDeleteListener(DeleteOptionListener deleteOptionListener, BeanUser beanUser) {
        optionListener = deleteOptionListener;
        this.user = beanUser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CommentDeleteHelper.removeComment(this.user.getUserId(),
                this.optionListener.activity, this.optionListener.listener);
    }

}
