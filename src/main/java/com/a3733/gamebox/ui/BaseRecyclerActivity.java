package com.a3733.gamebox.ui;

import cn.melsavio.libraries.base.HMBaseRecyclerActivity;

/**
 * Base of the app's list screens: list, refresh, empty and scroll-to-top views come from
 * HMBaseRecyclerActivity, the page set-up steps from BasicActivity.
 */
public abstract class BaseRecyclerActivity extends HMBaseRecyclerActivity {

    /**
     * The page of the list to load next; 1 is the first page.
     */
    public int mPage = 1;
}
