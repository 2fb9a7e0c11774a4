/*
 * On a click in the delete confirmation dialog, fetches the login entry at the position the
 * consumer captured and passes it to the adapter's click listener with DELETE_MODE, then records
 * the dialog click through the Sensors Data analytics helper.
 */
package com.a3733.gamebox.adapter;

import android.content.DialogInterface;

import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final ItemDeleteClickConsumer consumer;

    public ConfirmDeleteListener(ItemDeleteClickConsumer confirmDeleteListener) {
        this.consumer = confirmDeleteListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface arg0, int arg1) {
        BeanUserLogin item = consumer.adapter.getItem(consumer.position);
        consumer.adapter.clickListener.onItemClick(item, UserLoginHistroyRecordAdapter.DELETE_MODE, consumer.position);
        // The button index is used only by this analytics call.
        SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
    }
}
