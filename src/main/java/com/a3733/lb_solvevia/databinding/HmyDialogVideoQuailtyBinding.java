/*
 * Binds the hmy_dialog_video_quailty layout, whose LinearLayout root holds two MyHmyCardView
 * children, openVip and tvCancel. inflate builds the tree, and bind looks up openVip and then
 * tvCancel by ID. It throws NullPointerException naming the first one missing, or otherwise passes
 * the root and both children to the constructor.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.view.MyHmyCardView;

public final class HmyDialogVideoQuailtyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyHmyCardView openVip;

    /**
     * Declared as MyHmyCardView, the same type as openVip, so bind finds and casts it as a card
     * view, not as a TextView.
     */
    @NonNull
    public final MyHmyCardView tvCancel;

    public HmyDialogVideoQuailtyBinding(@NonNull LinearLayout rootView,
            @NonNull MyHmyCardView openVip, @NonNull MyHmyCardView tvCancel) {
        this.rootView = rootView;
        this.openVip = openVip;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmyDialogVideoQuailtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added by this method with addView only when attachToParent is true, which then
     * needs a non-null parent.
     */
    @NonNull
    public static HmyDialogVideoQuailtyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmy_dialog_video_quailty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmyDialogVideoQuailtyBinding bind(@NonNull View rootView) {
        int id;
        // openVip is checked first, so if both children are absent only openVip is named in the
        // exception.
        missingId: {
            id = R.id.openVip;
            MyHmyCardView openVip = ViewBindings.findChildViewById(rootView, id);
            if (openVip == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            MyHmyCardView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root cast comes after both lookups; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new HmyDialogVideoQuailtyBinding((LinearLayout) rootView, openVip, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
