/*
 * Response bean carrying a DataBean as data, extending JBeanBase.
 */
package com.a3733.pccloud.bean

import com.a3733.gamebox.bean.JBeanBase

data class JBeanSteamAccount(val data: DataBean) : JBeanBase() {

}
