/*
 * Shows general settings with one switch for custom recommendations, stored in PrefsManager. init
 * sets the switch from the stored value first and only then attaches the listener, so the initial
 * check state is not written back as a change.
 */
package com.a3733.pccloud.ui.mine.setting

import app.settings.PrefsManager
import android.widget.CompoundButton
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivitySettingsAppBinding
import com.a3733.zyy.R

/**
 *
 * 常规设置界面
 */
class PcAppSettingsActivity : BaseVBActivity<ActivitySettingsAppBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_settings_app
    }

    override fun initData2() {
    }

    override fun init() {
        initView()
        initListener()
    }

    private fun initListener() {
        // Each toggle writes the new state to preferences at once; there is no separate save step.
        binding.itemCustomRecommend.switchRight
            .setOnCheckedChangeListener { v: CompoundButton?, isChecked: Boolean ->
                PrefsManager.getInstance().setCustomRecommend(isChecked)
            }
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText(getString(R.string.general_settings))
    }

    private fun initView() {
        binding.itemCustomRecommend.switchRight.isChecked =
            PrefsManager.getInstance()
                .isCustomRecommend
    }
}
