/*
 * Shared base for the in-game settings pages, giving them the hosting play activity, its menu
 * controller and the user's membership status. The controller lookup and isSvipUser return null or
 * false when the activity or its play view is missing.
 */
package com.a3733.lib_solvevia.menu;

import app.menu.HmyMenuController;

import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.lib_solvevia.base.BaseFragment;

public abstract class GameMenuSettingBaseFragment<T> extends BaseFragment<T> {

    /**
     * 关闭菜单
     */
    public void finish() {
        getGameMenuTool().hideMenu();
    }
    public void finish(boolean isCurFist) {
        getGameMenuTool().hideMenuWindow(isCurFist);
    }

    /** 获取游戏活动 */
    public NewHmyPlayActivity getGameActivity() {
        // Casting assumes the host is NewHmyPlayActivity; any other host throws
        // ClassCastException.
        return (NewHmyPlayActivity) getActivity();
    }

    /** 获取菜单控制器 */
    public HmyMenuController getGameMenuTool() {
        if (getGameActivity() == null) {
            return null;
        }
        if (getGameActivity().playView == null) {
            return null;
        }
        return getGameActivity().playView.gameMenuTool;
    }

    /**
     * An empty hook; pages that show membership details override it.
     */
    public void updateSvipUi() {

    }

    /**
     * 是不是VIP用户
     */
    public boolean isSvipUser(){
        if(getGameMenuTool() == null){
            return false;
        }
        return getGameMenuTool().isSvipUser2();
    }

    /**
     * 是不是测试用户
     */
    public boolean isTestId(){ // 是不是特殊用户
        return getGameMenuTool().isTestUser();
    }
}
