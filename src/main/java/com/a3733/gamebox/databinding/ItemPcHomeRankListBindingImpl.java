/*
 * Binds a row whose root LinearLayout holds an included game layout, a number image and a number
 * text, and keeps the included binding in step with this one. The first constructor has
 * mapBindings fill a four-slot array from sIncludes and sViewsWithIds. The second constructor
 * hands those slots to the base class and registers the included binding as contained.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on gameView as
 * well as on this binding's mDirtyFlags.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * Binding implementation for the layout item_pc_home_rank_list; it has no variables.
 */
public class ItemPcHomeRankListBindingImpl extends ItemPcHomeRankListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the two id-mapped views at 1 and 2, and the include at 3.
        // setIncludes records that the view in slot 0 holds item_pc_game_normal and that its
        // binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_pc_game_normal"},
            new int[] {3},
            new int[] {R.layout.item_pc_game_normal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivNumber, 1);
        sViewsWithIds.put(R.id.tvNumber, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemPcHomeRankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must cover the highest slot used by either table, here slot 3 for the
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemPcHomeRankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, the only slot onFieldChange reacts to.
        super(bindingComponent, root, 1
            , (com.a3733.gamebox.databinding.ItemPcGameNormalBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Makes this binding the container of the included one, so the included binding's bind
        // pass runs through executeBindingsOn below.
        setContainedBinding(this.gameView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer, replacing it with bit 0x2 and scheduling the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, while bit 0x1 is set by onFieldChange. The included
                // binding is invalidated too, so both rebind together.
                mDirtyFlags = 0x2L;
        }
        gameView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because executeBindings
        // runs it.
        if (gameView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle as this one.
        gameView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only fieldId 0 on local field 0 sets bit 0x1 and returns true to request a
                // rebind; any other pair leaves the flags alone and returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change arriving during that
            // pass sets a fresh bit and leads to another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(gameView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
