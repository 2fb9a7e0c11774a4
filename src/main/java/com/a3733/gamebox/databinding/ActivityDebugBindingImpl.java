/*
 * Concrete binding for activity_debug with no variables or expressions: it finds the ten child
 * views by id, hands them to ActivityDebugBinding and never updates them afterwards. Every child
 * slot comes from the id map, so only the root LinearLayout in slot 0 has its tag cleared.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivityDebugBindingImpl extends ActivityDebugBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 10 line up with the casts in the three-argument constructor. For example,
        // slot 8 holds btnClearAllSp, which is passed first.
        sViewsWithIds.put(R.id.rgServer, 1);
        sViewsWithIds.put(R.id.rbServerRelease, 2);
        sViewsWithIds.put(R.id.rbServerTest, 3);
        sViewsWithIds.put(R.id.rbServerClone, 4);
        sViewsWithIds.put(R.id.etChannel, 5);
        sViewsWithIds.put(R.id.etKefu, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.btnClearAllSp, 8);
        sViewsWithIds.put(R.id.ivQrCode, 9);
        sViewsWithIds.put(R.id.tvExtraInfo, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one slot for the root at index 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x1 and requests a rebind, and the executeBindings that follows only
        // clears that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
