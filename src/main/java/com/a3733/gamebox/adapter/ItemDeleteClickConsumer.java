/*
 * Reacts to a throttled tap on a history row's delete button by showing a confirmation message.
 * The message text comes from the adapter's activity resources, and the dialog's listener is a
 * ConfirmDeleteListener that shares this consumer's adapter and position.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.R;

import io.reactivex.functions.Consumer;

import app.util2.DialogUtils2;

public class ItemDeleteClickConsumer implements Consumer<Object> {

    final UserLoginHistroyRecordAdapter adapter;
    /**
     * Row index captured when the row was bound; ConfirmDeleteListener reads it later.
     */
    final int position;

    public ItemDeleteClickConsumer(UserLoginHistroyRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void accept(Object object) throws Exception {
        //点击删除按钮提示是否删除
        DialogUtils2.showMessageWithAction(UserLoginHistroyRecordAdapter.getDialogActivity(adapter),
                UserLoginHistroyRecordAdapter.getResourceActivity(adapter)
                        .getString(R.string.are_you_sure_to_delete_this_historical_account),
                new ConfirmDeleteListener(ItemDeleteClickConsumer.this));
    }

}
