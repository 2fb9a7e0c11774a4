/*
 * Binds a CloudPlayActivity and a BeanGame to the cloud play screen: the back view gets a click
 * handler that calls into the activity, and the icon, name and suffix views are filled from the
 * game. The setters store a variable, set its dirty bit and request a rebind, and executeBindings
 * later reads and clears the bits under the object's lock and updates only the views whose inputs
 * changed. Bit 0x1 marks the activity, 0x2 the game and 0x4 a full refresh. While it runs,
 * executeBindings sets higher bits to choose which title getter to call.
 */
package com.a3733.gamebox.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ClickBinding;
import binding.GlideBinding;

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

public class ActivityCloudPlayBindingImpl extends ActivityCloudPlayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 5 to 10 are found by id. Slots 0
     * to 4 are not in this map, and the constructor clears the tags of those views after lookup.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvMsg, 5);
        sViewsWithIds.put(R.id.tvTip, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.tvProgressTxt, 8);
        sViewsWithIds.put(R.id.tvProgress, 9);
        sViewsWithIds.put(R.id.container, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mActivityClickBackgroundLoadingAndroidViewViewOnClickListener;

    public ActivityCloudPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array: one slot for each index from 0 to 10 used by
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityCloudPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared once the views are mapped. The constructor ends with invalidateAll so
        // that the first executeBindings fills every bound view.
        this.ivBack.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSuffix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 tests in executeBindings, so a full
                // refresh redoes the click handler and all the game views.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than 1 or 3, so the caller can tell that this layout does
        // not use the variable.
        boolean variableSet = true;
        // variable ids: 1 = activity, 3 = game
        if (1 == variableId) {
            setActivity((com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity) variable);
        }
        else if (3 == variableId) {
            setGame((com.a3733.gamebox.bean.BeanGame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity Activity) {
        // Only stores the value and marks bit 0x1; the views change later, when the requested
        // rebind runs executeBindings.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setGame(@Nullable com.a3733.gamebox.bean.BeanGame Game) {
        // Bit 0x2 makes the next executeBindings reload the icon, name and suffix from this game.
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are bound, matching the local field count of
        // 0 passed to the super constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter called during this pass sets
        // its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudPlayActivity activity = mActivity;
        BeanGame game = mGame;
        OnClickListenerImpl activityClickBackgroundLoading = null;
        String gameMainTitle = null;
        String gameTitle = null;
        String gameTitlepic = null;
        String gameSubtitle = null;
        boolean gameSubtitleIsEmpty = false;
        boolean gameMainTitleIsEmpty = false;
        boolean showFullTitle = false;
        String nameText = null;
        int gameSubtitleIsEmptyViewGONEViewVISIBLE = 0;
            // With a null activity the listener stays null, so bindClickNoFast on the back view
            // receives null.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (activity != null) {
                        if (mActivityClickBackgroundLoadingAndroidViewViewOnClickListener == null) {
                            mActivityClickBackgroundLoadingAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // One listener instance is reused across passes; setValue only swaps the
                        // activity it forwards to.
                        activityClickBackgroundLoading = mActivityClickBackgroundLoadingAndroidViewViewOnClickListener.setValue(activity);
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    if (game != null) {
                        gameSubtitle = game.getSubtitle();
                        gameTitlepic = game.getTitlepic();
                    }
                    // A null game leaves gameSubtitle null, which TextUtils.isEmpty counts as
                    // empty. The suffix is then hidden and the full title branch is chosen.
                    gameSubtitleIsEmpty = TextUtils.isEmpty(gameSubtitle);
                    // 0x8/0x20 need the main title, 0x40 needs the full title
                    if (gameSubtitleIsEmpty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                    gameSubtitleIsEmptyViewGONEViewVISIBLE = gameSubtitleIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Bit 0x8 is set only when the subtitle is non-empty, so the main title is read only
            // in that case. Otherwise gameMainTitleIsEmpty stays false, which has no effect
            // because showFullTitle is already true.
            if ((dirtyFlags & 0x8L) != 0) {
                    if (game != null) {
                        gameMainTitle = game.getMainTitle();
                    }
                    gameMainTitleIsEmpty = TextUtils.isEmpty(gameMainTitle);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    // the name shows the full title when the subtitle or the main title is empty
                    showFullTitle = gameSubtitleIsEmpty ? true : gameMainTitleIsEmpty;
                    if (showFullTitle) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                    if (game != null) {
                        gameMainTitle = game.getMainTitle();
                    }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                    if (game != null) {
                        gameTitle = game.getTitle();
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    // Example: subtitle "S" with main title "M" sets 0x8 and then 0x20, so tvName
                    // shows "M" and tvSuffix shows "S". An empty subtitle sets 0x40, so tvName
                    // shows getTitle() and tvSuffix is GONE.
                    nameText = showFullTitle ? gameTitle : gameMainTitle;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                ClickBinding.bindClickNoFast(this.ivBack, activityClickBackgroundLoading);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                GlideBinding.loadRoundSrc(this.ivIcon, gameTitlepic, 26.0F);
                TextViewBindingAdapter.setText(this.tvName, nameText);
                TextViewBindingAdapter.setText(this.tvSuffix, gameSubtitle);
                this.tvSuffix.setVisibility(gameSubtitleIsEmptyViewGONEViewVISIBLE);
            }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity value;
        /**
         * Returns null for a null activity, so the binding gets no listener rather than one whose
         * onClick would call a null activity.
         */
        public OnClickListenerImpl setValue( com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards the click to the activity first, then passes the clicked view to the
            // SensorsData auto-track helper.
            value.clickBackgroundLoading(arg0); 
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
