package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMBaseRecyclerFragment;

/**
 * Base of the app's list fragments: list, refresh and empty views come from HMBaseRecyclerFragment;
 * then, as in BaseFragment, bindViews, initArguments and onViewCreated(view, container, state).
 */
public abstract class BaseRecyclerFragment extends HMBaseRecyclerFragment {

    /**
     * The page of the list to load next; 1 is the first page.
     */
    public int mPage = 1;

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // super runs first so the list, refresh and empty views exist before bindViews and
        // onViewCreated run.
        super.initViews(rootView, container, savedInstanceState);
        bindViews();
        initArguments();
        onViewCreated(rootView, container, savedInstanceState);
    }

    public void bindViews() {
    }

    public void initArguments() {
    }

    public void onViewCreated(View view, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void initData3() {
    }
}
