package com.a3733.gamebox.adapter;

import android.app.Activity;

import cn.melsavio.libraries.base.HMBaseAdapter;
import select.SelectManager;

/**
 * A list adapter whose items can be selected through its {@link SelectManager}.
 */
public abstract class SelectAdapter<T> extends HMBaseAdapter<T> {

    private final SelectManager<T> selectManager;

    public SelectAdapter(Activity activity) {
        super(activity);
        // Built after super(), when the base adapter's fields are set; the manager works on the
        // adapter's own items and this adapter.
        selectManager = new SelectManager<>(items, this);
    }

    public SelectManager<T> getSelectManager() {
        return selectManager;
    }
}
