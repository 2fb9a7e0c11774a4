/*
 * A settings page with no behaviour of its own: its refresh, data and view hooks are all empty.
 */
package com.a3733.lib_solvevia.menu;

import com.a3733.lb_solvevia.databinding.HmyMenuSetting2Binding;

public class GameMenuSetting2Fragment extends GameMenuSettingBaseFragment<HmyMenuSetting2Binding> {

    @Override
    public void autoRefresh() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
