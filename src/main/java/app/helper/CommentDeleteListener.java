/*
 * Confirm-button handler for the comment deletion dialog: it sends the comment id from the shared
 * DeleteOptionListener, with its activity and listener, to CommentDeleteHelper.removeReply.
 */
package app.helper;

import android.content.DialogInterface;

public class CommentDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteOptionListener optionListener;


    public CommentDeleteListener(DeleteOptionListener deleteOptionListener) {
        optionListener = deleteOptionListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CommentDeleteHelper.removeReply(optionListener.comment.getCommentId(),
                optionListener.activity, optionListener.listener);
    }

}
