/*
 * Connects the five view fields of a screenshot row holder to the matching views in the inflated
 * row, found by id, and releases them on unbind. The constructor fills the fields once. unbind
 * clears both the holder reference and every field.
 */
package com.a3733.pccloud.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.a3733.zyy.R;

public class PcGameScreenshotsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PcGameScreenshotsAdapter.ViewHolder viewHolder;

    @UiThread
    public PcGameScreenshotsAdapter$ViewHolder_ViewBinding(PcGameScreenshotsAdapter.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        // Butter Knife's findRequiredView throws if the row layout lacks this id, so a renamed
        // layout id fails at bind time instead of leaving a null field.
        viewHolder.paddingLeft = Utils.findRequiredView(view, R.id.paddingLeft, "field 'paddingLeft'");
        viewHolder.paddingRight = Utils.findRequiredView(view, R.id.paddingRight, "field 'paddingRight'");
        viewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        viewHolder.layoutItem = Utils.findRequiredViewAsType(view, R.id.layoutItem, "field 'layoutItem'", RadiusFrameLayout.class);
        viewHolder.bgView = Utils.findRequiredViewAsType(view, R.id.bgView, "field 'bgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PcGameScreenshotsAdapter.ViewHolder target = viewHolder;
        // A second unbind call finds the holder already nulled and throws, so each binding may be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewHolder = null;

        target.paddingLeft = null;
        target.paddingRight = null;
        target.imageView = null;
        target.layoutItem = null;
        target.bgView = null;
    }
}
