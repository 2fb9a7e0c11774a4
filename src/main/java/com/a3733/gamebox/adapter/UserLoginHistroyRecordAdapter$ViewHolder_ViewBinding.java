/*
 * Connects a history-row ViewHolder to its views. The constructor finds four required views by id
 * in the row's root view and stores them in the holder's fields, and unbind later sets those
 * fields to null. The holder's constructor reaches this code through ButterKnife.bind, so every id
 * here must exist in the item layout.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UserLoginHistroyRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    public UserLoginHistroyRecordAdapter.ViewHolder target;

    @UiThread
    public UserLoginHistroyRecordAdapter$ViewHolder_ViewBinding(UserLoginHistroyRecordAdapter.ViewHolder target,
                                                                View source) {
        this.target = target;

        // Throws an IllegalStateException naming the quoted field if the id is absent or the view
        // is not of the given class.
        target.tvUser = Utils.findRequiredViewAsType(source,
            R.id.tvUser, "field 'tvUser'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source,
            R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.btnDeleteUser = Utils.findRequiredViewAsType(source,
            R.id.btnDeleteUser, "field 'btnDeleteUser'", RelativeLayout.class);
        target.rl_layoutItem = Utils.findRequiredViewAsType(source,
            R.id.rl_layoutItem, "field 'rl_layoutItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLoginHistroyRecordAdapter.ViewHolder target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUser = null;
        target.ivAvatar = null;
        target.btnDeleteUser = null;
        target.rl_layoutItem = null;
    }
}
