/*
 * Binds the hmy_menu_setting2 layout, which exposes only its FrameLayout root. bind looks up no
 * children, so it cannot fail over a missing ID, only over a null root or a root that is not a
 * FrameLayout.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a3733.lb_solvevia.R;

public final class HmyMenuSetting2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public HmyMenuSetting2Binding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmyMenuSetting2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added here with addView.
     */
    @NonNull
    public static HmyMenuSetting2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmy_menu_setting2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmyMenuSetting2Binding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a binding with a null root could be
        // built; here there is no child lookup that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException.
        return new HmyMenuSetting2Binding((FrameLayout) rootView);
    }
}
