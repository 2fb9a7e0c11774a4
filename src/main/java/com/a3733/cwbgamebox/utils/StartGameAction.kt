/*
 * Action that shows the loading dialog on the current activity, then calls launchGameIfNeeded with
 * the stored game and config when both are non-null.
 */
package com.a3733.cwbgamebox.utils

import app.util2.LoadingDialogUtil
import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.gamebox.bean.BeanGame

class StartGameAction(
    private val game: BeanGame?,
    private val bean: HmyGameConfigBean.DataBean?
) : () -> Unit {

    override fun invoke() {
        LoadingDialogUtil.show(SolveViaMagic.getActivity())
        SolveViaMagic.launchGameIfNeeded(SolveViaMagic.getActivity(), game ?: return, bean ?: return)
    }
}
