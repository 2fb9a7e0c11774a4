/*
 * Handles a tap in the save-image dialog. Index 0 is the only option that PermissionCallback
 * offers, and choosing it starts the download with the stored external flag. Every tap, whatever
 * its index, is then reported to the Sensors Data tracking helper.
 */
package cn.melsavio.libraries.photoviewer;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final PermissionCallback callback;
    /**
     * When true the image is saved to the public Pictures folder, and when false to the app's own
     * folder; the flag is passed through unchanged.
     */
    public final boolean external;

    public ConfirmClickListener(PermissionCallback callback, boolean external) {
        this.callback = callback;
        this.external = external;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                PermissionCallback.confirmDownload(callback, external);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
