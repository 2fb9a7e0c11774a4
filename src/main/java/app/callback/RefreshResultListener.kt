/*
 * Single-method callback that receives the refreshed BeanUser once a user refresh finishes.
 */
package app.callback

import com.a3733.gamebox.bean.BeanUser

/**
 * 更新结果
 * 修改的user可能为空
 */
interface RefreshResultListener {
    fun onRefreshResult(user: BeanUser?)
}
