/*
 * Adds or edits a Steam account kept in SteamAccountStore. Passing an account as the "item" extra
 * switches on edit mode. In edit mode the account name is locked and a repeated password is
 * needed; in add mode only account and password are needed. A TextWatcher keeps the OK button in
 * step with those required fields. On save, the store is updated, the account bean is posted on
 * RxBus and the screen closes.
 */
package com.a3733.pccloud.ui.mine.steam

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.settings.UserManager
import app.steam.SteamAccountStore
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityAddSteamAccountBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import bus.RxBus

class PcSteamEditActivity : BaseVBActivity<ActivityAddSteamAccountBinding>(), TextWatcher {
    /**
     * The account being edited; in add mode it is null until saveAccount builds a new bean.
     */
    private var account: BeanSteamAccount? = null
    /**
     * True exactly when an account came in through the intent; it picks the layout and the
     * validation rules.
     */
    var editMode: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_add_steam_account

    override fun allowsSlideBack(): Boolean = true

    override fun initData2() {
        account = intent?.getSerializableExtra("item") as BeanSteamAccount?
        editMode = account != null
    }

    override fun initToolbar() {
        super.initToolbar()
        setupBackNavigation()
        setTitleText(if (account == null) "添加账号" else "编辑账号")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Relies on initData2 having set editMode before this point.
        if (editMode) {
            setupEditMode()
        } else {
            setupAddMode()
        }
        binding.etPassword.setMaxLength(50)
        binding.etPasswordAgain.setMaxLength(50)

        binding.etAccount.addTextChangedListener(this)
        binding.etPassword.addTextChangedListener(this)
        initListener()
    }

    /**
     * The repeat field's listener is added before the fields are filled, so filling them fires
     * onTextChanged and enables the button for the pre-filled values.
     */
    private fun setupEditMode() {
        binding.llPassWordAgain.visibility = View.VISIBLE
        binding.btnOk.text = "保存"
        binding.etAccount.isEnabled = false
        binding.etPasswordAgain.addTextChangedListener(this)

        binding.etAccount.setText(account?.account)
        binding.etPassword.setText(account?.password)
        binding.etPasswordAgain.setText(account?.password)
    }

    private fun setupAddMode() {
        binding.llPassWordAgain.visibility = View.GONE
        binding.etPassword.setShowing(true)
        binding.btnOk.text = "提交"
        binding.btnOk.isEnabled = false
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        RxView.clicks(binding.btnOk)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                submit()
            }
    }

    private fun submit() {
        val account = textOf(binding.etAccount)
        if (isEmptyText(account)) {
            ToastUtils2.show(this, "请输入steam账号")
            return
        }
        val password = textOf(binding.etPassword)
        if (isEmptyText(password)) {
            ToastUtils2.show(this, "请输入steam密码")
            return
        }
        // Only edit mode asks for the password twice. The two must match exactly, so "abc" against
        // "abd" is rejected.
        if (editMode) {
            val psw = textOf(binding.etPasswordAgain)
            if (isEmptyText(psw)) {
                ToastUtils2.show(this, "请再次输入steam密码")
                return
            }
            if (password != psw) {
                ToastUtils2.show(this, "两次输入的密码不一致")
                return
            }
        }
        saveAccount(account, password)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The repeat field is required only when editMode is true, so in add mode account and password
     * alone enable the button.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.btnOk.isEnabled =
            (!isEmptyText(binding.etAccount.text) && !isEmptyText(
                binding.etPassword.text
            )) && (!editMode || !isEmptyText(
                binding.etPasswordAgain.text
            ))
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Edit mode updates the password stored under this account name and mirrors it on the local
     * bean. Add mode rejects a name already in the store, then builds and stores a new bean.
     */
    private fun saveAccount(account: String, password: String) {
        if (editMode) {
            SteamAccountStore.updatePassword(
                account,
                password
            )
            this.account?.password = password
        } else {
            val store = SteamAccountStore
            if (store.hasAccount(account)) {
                ToastUtils2.show(this, "该账号已存在")
                return
            }
            this.account = BeanSteamAccount()
            this.account!!.account = account
            this.account?.password = password
            store.addAccount(
                this.account
            )
        }
        // Subscribers receive the edited or newly created bean before the screen closes.
        RxBus.getDefault().post(this.account)
        finish()
    }

    companion object {
        /**
         * A logged-out user is sent to LoginActivity instead. A null context does nothing. A null
         * account opens add mode.
         */
        fun start(context: Context?, account: BeanSteamAccount? = null) {
            if (context != null && !UserManager.getInstance().isLoggedIn
            ) {
                LoginActivity.start(
                    context as Activity
                )
                return
            }
            if (context != null) {
                val intent = Intent(context, PcSteamEditActivity::class.java)
                intent.putExtra("item", account)
                context.startActivity(intent)
            }
        }
    }
}
