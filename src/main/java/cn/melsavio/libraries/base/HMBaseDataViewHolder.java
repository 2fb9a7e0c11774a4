/*
 * Base for item holders that get their data directly: the adapter's onBindViewHolder calls
 * onBindData with the item and position, so the inherited bind stays empty.
 */
package cn.melsavio.libraries.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class HMBaseDataViewHolder<T> extends HMBaseViewHolder {
    public HMBaseAdapter<?> adapter;

    public HMBaseDataViewHolder(View itemView, HMBaseAdapter<?> adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public abstract void onBindData(T data, int position);

    @Override
    public void bind(int position) {

    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
