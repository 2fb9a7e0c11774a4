package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.BaseSensorsDataFragment;

/**
 * Base of the app's fragments. When its view is made, initViews binds the views (bindViews), reads
 * the arguments (initArguments) and hands over to onViewCreated(view, container, state).
 */
public abstract class BaseFragment extends BaseSensorsDataFragment {

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the arguments are read, and both are done before onViewCreated,
        // so a subclass can use either there.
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
