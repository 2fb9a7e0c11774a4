/*
 * Binds the hmy_window_pip layout: a FrameLayout root holding three FrameLayouts (alertLayout,
 * pipMenu and videoLayout) and an ImageView named cancel. inflate builds the tree, and bind checks
 * the four IDs in alphabetical order. It throws NullPointerException naming the first one missing,
 * and only then casts the root and builds the binding.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;

public final class HmyWindowPipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout alertLayout;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final FrameLayout pipMenu;

    @NonNull
    public final FrameLayout videoLayout;

    /**
     * Three parameters share the type FrameLayout, so only the argument order keeps alertLayout,
     * pipMenu and videoLayout apart; swapping them still compiles.
     */
    public HmyWindowPipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout alertLayout,
            @NonNull ImageView cancel, @NonNull FrameLayout pipMenu,
            @NonNull FrameLayout videoLayout) {
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.cancel = cancel;
        this.pipMenu = pipMenu;
        this.videoLayout = videoLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmyWindowPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added with addView in this
     * method.
     */
    @NonNull
    public static HmyWindowPipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmy_window_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmyWindowPipBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that a break reports the view that failed. For
        // example, if cancel and videoLayout are both missing, only cancel is named.
        missingId: {
            id = R.id.alertLayout;
            FrameLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.pipMenu;
            FrameLayout pipMenu = ViewBindings.findChildViewById(rootView, id);
            if (pipMenu == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            // Reached only after all four children are found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new HmyWindowPipBinding((FrameLayout) rootView, alertLayout, cancel, pipMenu,
                    videoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
