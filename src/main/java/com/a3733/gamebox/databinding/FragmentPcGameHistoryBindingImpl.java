/*
 * Builds the concrete binding for the game history layout. Three ids map to slots 2 to 4 of a
 * five-slot array. Slots 0 and 1 hold two LinearLayouts, the root and one found through its
 * binding tag rather than by id, and this class keeps both. No data flows through the binding. The
 * dirty flag only marks that a rebind was requested, and executeBindings clears it.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class FragmentPcGameHistoryBindingImpl extends FragmentPcGameHistoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Starts at -1, all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 0 and 1 are absent from this table because those views are located by tag, not by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemEdt, 2);
        sViewsWithIds.put(R.id.cbAll, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
    }

    public FragmentPcGameHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is slots 0 to 4: two tagged LinearLayouts plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    public FragmentPcGameHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Arguments follow the superclass parameter order, not table order: btnDelete comes from
        // slot 4, cbAll from 3 and itemEdt from 2.
        super(bindingComponent, root, 0, (TextView) bindings[4]
                , (CheckBox) bindings[3]
                , (RelativeLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the tag on the second LinearLayout once mapBindings has used it to find the view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit. requestRebind then queues executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, because this layout writes no values to its views.
            mDirtyFlags = 0;
        }
    }
}
