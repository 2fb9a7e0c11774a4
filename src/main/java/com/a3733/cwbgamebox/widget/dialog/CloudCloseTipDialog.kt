/*
 * Exit prompt for cloud play: on confirm with the checkbox ticked it saves a "don't tip again"
 * preference, then hands the click to CommonDialog and reports it to Sensors Data.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import app.settings.PrefsManager
import butterknife.BindView
import butterknife.OnClick
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.a3733.zyy.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 云游戏退出提示框
 */
class CloudCloseTipDialog(val mActivity: Activity) : CommonDialog(mActivity, true) {

    @JvmField
    @BindView(R.id.cbNoTips)
    var cbNoTips: CheckBox? = null

    override fun getLayoutRes(): Int = R.layout.dialog_cloud_close_tip

    @SensorsDataInstrumented
    @OnClick(R.id.btnCancel, R.id.btnCommit)
    override fun onClick(v: View) {
        // Only confirm can save the preference, and only as true; cancel or an unticked box leaves
        // any stored value unchanged.
        if (v.id == R.id.btnCommit) {
            if (cbNoTips != null && cbNoTips!!.isChecked) {
                PrefsManager.getInstance().setCloudPlayCloseNotTips(true)
            }
        }
        super.onClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
