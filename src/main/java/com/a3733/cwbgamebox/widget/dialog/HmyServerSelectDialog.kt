/*
 * Shows a bottom sheet listing server priority options and reports the user's choice through
 * onSelect. initView builds the adapter, whose selection check turns away VIP-only options when
 * isHmyVip() is false. refresh fills the list and records the priority selected at that moment,
 * and onSureClick compares the final selection with that record. refresh must come after initView,
 * because adapter is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package com.a3733.cwbgamebox.widget.dialog

import app.settings.UserManager
import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.DensityUtil
import com.a3733.cwbgamebox.adapter.HmyServerSelectAdapter
import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.databinding.DialogHmyServerSelectBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import app.util2.ToastUtils2

class HmyServerSelectDialog(
        val mActivity: Activity,
        val onSelect: ((Int) -> Unit)
) :
        BaseVBDialog<DialogHmyServerSelectBinding>(mActivity, R.style.DialogStyleBottom) {

    /**
     * Priority selected when refresh last ran; it stays 0 until then, and onSureClick uses it to
     * skip onSelect when nothing changed.
     */
    private var selectedPriority = 0
    lateinit var adapter: HmyServerSelectAdapter

    override fun getLayoutRes(): Int {
        return R.layout.dialog_hmy_server_select
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    @SuppressLint("CheckResult")
    override fun initListener() {

        val TIME = TimeUnit.MILLISECONDS
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // runs the handler once.
        RxView.clicks(binding.ivBack)
                .throttleFirst(500, TIME).subscribe { onBackClick(it) }

        RxView.clicks(binding.tvSure)
                .throttleFirst(500, TIME).subscribe { onSureClick(it) }

    }

    fun onBackClick(o: Any) {
        dismiss()
    }

    fun onSureClick(o: Any) {
        val priority: HmyGameConfigBean.BeanPriority? = adapter.selectManager.getSelectedItem()
        // Example: refresh recorded 2; picking 3 calls onSelect(3), while keeping 2 or having no
        // selection just closes the dialog.
        if (priority != null && selectedPriority != priority?.priority) {
            onSelect.invoke(priority!!.priority)
        }
        dismiss()
    }

    override fun initView() {

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Returning false rejects the tapped option. That happens only for a VIP-priority item
        // when isHmyVip() is false: it shows a toast, schedules showVipGuide 600 ms later on the
        // list view and dismisses this dialog.
        adapter = HmyServerSelectAdapter(mActivity) { priority ->
            if (priority.is_vip_priority) {
                if (!UserManager.getInstance().isHmyVip()) {
                    ToastUtils2.showToast(mActivity, "尚未开通会员，请先开通会员")
                    binding.rvServer.postDelayed({
                        // 打开对应的充值
                        val mc = SolveViaMagic
                        mc.showVipGuide(mActivity, 1001)
                    }, 600)
                    dismiss()
                    return@HmyServerSelectAdapter false
                }
            }
            return@HmyServerSelectAdapter true
        }

        binding.rvServer.layoutManager = LinearLayoutManager(mActivity)
        // With no item animator, changes to the list show without animation.
        binding.rvServer.itemAnimator = null
        binding.rvServer.addItemDecoration(RecycleViewItemDecoration(DensityUtil.dp(12f), false))
        binding.rvServer.adapter = adapter
    }

    fun refresh(serverList: List<HmyGameConfigBean.BeanPriority>) {
        val list = ArrayList<HmyGameConfigBean.BeanPriority>(serverList)
        adapter.addItems(list, true)
        adapter.selectManager?.getSelectedItem()?.let { selectedPriority = it.priority }
    }
}
