/*
 * Binds the hmy_window_icon layout, a FrameLayout root with one required ImageView named icon.
 * inflate builds the tree, and bind finds icon by ID before building the binding. If icon is
 * absent, bind throws NullPointerException carrying its resource name.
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

public final class HmyWindowIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found inside the root by bind; it must be an ImageView or a subclass, or the assignment
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView icon;

    public HmyWindowIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmyWindowIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since this method adds the root with
     * addView.
     */
    @NonNull
    public static HmyWindowIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmy_window_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmyWindowIconBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so a break here always names R.id.icon in the exception.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root cast runs after icon is found; a root that is not a FrameLayout throws
            // ClassCastException.
            return new HmyWindowIconBinding((FrameLayout) rootView, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
