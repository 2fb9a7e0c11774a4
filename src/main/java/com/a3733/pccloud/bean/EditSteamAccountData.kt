/*
 * Response bean carrying one BeanSteamAccount as data, extending JBeanBase.
 */
package com.a3733.pccloud.bean

import com.a3733.gamebox.bean.JBeanBase

data class EditSteamAccountData(val data: BeanSteamAccount) : JBeanBase()
