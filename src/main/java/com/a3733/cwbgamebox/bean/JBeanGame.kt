/*
 * Response wrapper extending JBeanBase that carries one nullable BeanGame.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase

data class JBeanGame(
    val data: BeanGame?,
) : JBeanBase()
