/*
 * Handles a tap in the one-item save dialog. Choosing index 0 downloads the image through the
 * owning PermissionCallback and passes on whether to save under the shared storage root.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback$SaveClickListener implements DialogInterface.OnClickListener {

    public final PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback callback;
    public final boolean useStorageRoot;

    public PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback$SaveClickListener(PhotoViewPager3Adapter$LongClickSaveListener$PermissionCallback callback, boolean useStorageRoot) {
        this.callback = callback;
        this.useStorageRoot = useStorageRoot;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            callback.downloadImage(useStorageRoot);
        }
        // This runs on every click, including indexes other than 0, so the SensorsData helper
        // records every dialog interaction.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
