/*
 * Keeps a list of Steam accounts in PrefsManager storage. Each changing call reads a fresh mutable
 * copy through getAccounts, edits it and writes the whole list back. Accounts are matched by their
 * account field, and new ones go to the front of the list.
 */
package app.steam

import app.settings.PrefsManager
import com.a3733.pccloud.bean.BeanSteamAccount

object SteamAccountStore {

    // 新增一个 steam 账号到本地列表最前面
    fun addAccount(steam: BeanSteamAccount?): List<BeanSteamAccount>? {
        if (steam != null) {
            val list: MutableList<BeanSteamAccount> =
                getAccounts() ?: ArrayList()
            // Index 0 puts the newest account first; when nothing is stored yet, the result is a
            // one-element list.
            list.add(0, steam)
            PrefsManager.getInstance().setSteamAccountList(list)
            return list
        }
        return null
    }

    // 根据账号名删除本地存储的 steam 账号
    fun removeAccount(account: String?) {
        if (account != null) {
            val list = getAccounts()
            // Every entry whose account matches is dropped; if nothing is stored, the list passed
            // back to PrefsManager is null.
            val newList = list?.filter { it.account != account }
            PrefsManager.getInstance().setSteamAccountList(newList)
        }
    }

    // 更新本地存储中某个 steam 账号的密码
    fun updatePassword(
        account: String?,
        password: String?
    ): List<BeanSteamAccount?>? {
        if (account != null) {
            val list = getAccounts()
            val foundSteam = list?.firstOrNull { it.account == account }
            if (foundSteam != null) {
                // Only the first matching entry is changed, and the list is saved even when no
                // account matched.
                foundSteam.password = password
            }
            PrefsManager.getInstance().setSteamAccountList(list)
            return list
        }
        return null
    }

    // 获取当前本地存储的所有 steam 账号列表（可修改的副本）
    fun getAccounts(): MutableList<BeanSteamAccount>? {
        return PrefsManager
            .getInstance()
            .getSteamAccountList()
            ?.toMutableList()
    }

    // 检查本地是否存在指定账号的 steam 账户
    fun hasAccount(account: String?): Boolean {
        if (account.isNullOrEmpty()) {
            return false
        }
        val list: MutableList<BeanSteamAccount>? =
            getAccounts()
        return list?.any { it.account == account } ?: false
    }
}
