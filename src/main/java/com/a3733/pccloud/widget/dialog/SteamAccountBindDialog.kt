package com.a3733.pccloud.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.steam.SteamAccountStore
import app.util2.ToastUtils2
import bus.RxBus
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.zyy.R

/**
 * Asks for a Steam account and password when a Steam game is started with no stored account. The
 * account is kept in SteamAccountStore (as the Steam account screen adds one) and handed to
 * onBound, which starts the game with it.
 */
class SteamAccountBindDialog(
    private val activity: Activity,
    private val account: String?,
    private val onBound: ((BeanSteamAccount) -> Unit)?
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_steam_account_bind)
        val etAccount = findViewById<EditText>(R.id.etAccount)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        // Prefills the account. A null account leaves the field empty.
        etAccount.setText(account)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // Both fields are trimmed, so input of spaces alone counts as empty and surrounding
            // spaces are never stored.
            val name = etAccount.text.toString().trim()
            val password = etPassword.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils2.show(activity, "请输入steam账号")
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                ToastUtils2.show(activity, "请输入steam密码")
                return@setOnClickListener
            }
            // An account already in the store is refused and the dialog stays open, so the same
            // account is never added twice.
            if (SteamAccountStore.hasAccount(name)) {
                ToastUtils2.show(activity, "该账号已存在")
                return@setOnClickListener
            }
            val bean = BeanSteamAccount()
            bean.account = name
            bean.password = password
            // Stored and posted on RxBus before the dialog closes and before onBound runs.
            SteamAccountStore.addAccount(bean)
            RxBus.getDefault().post(bean)
            // Dismissed before onBound, so the game starts with the dialog already closed.
            dismiss()
            onBound?.invoke(bean)
        }
    }
}
