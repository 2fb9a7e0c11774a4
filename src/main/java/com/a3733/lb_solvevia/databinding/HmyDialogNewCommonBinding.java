/*
 * Wraps the views of the hmy_dialog_new_common layout in typed fields so callers can reach them
 * without their own ID lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, stops at the first one that is absent and throws,
 * and otherwise passes every reference to the constructor. The root must be a LinearLayout, and it
 * fills both rootView and page, so those two fields hold the same object.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.view.MyHmyCardView;

public final class HmyDialogNewCommonBinding implements ViewBinding {
    /**
     * Top view of the layout and the object bind was given; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyHmyCardView card;

    @NonNull
    public final MyHmyCardView cardMini;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so it is the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout page;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCancel2;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvMsg2;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvSure2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    /**
     * Stores the references as given, with no checks; bind is the path that makes sure each one
     * was actually found.
     */
    public HmyDialogNewCommonBinding(@NonNull LinearLayout rootView, @NonNull MyHmyCardView card,
            @NonNull MyHmyCardView cardMini, @NonNull LinearLayout page, @NonNull TextView tvCancel,
            @NonNull TextView tvCancel2, @NonNull TextView tvMsg, @NonNull TextView tvMsg2,
            @NonNull TextView tvSure, @NonNull TextView tvSure2, @NonNull TextView tvTitle,
            @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.card = card;
        this.cardMini = cardMini;
        this.page = page;
        this.tvCancel = tvCancel;
        this.tvCancel2 = tvCancel2;
        this.tvMsg = tvMsg;
        this.tvMsg2 = tvMsg2;
        this.tvSure = tvSure;
        this.tvSure2 = tvSure2;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmyDialogNewCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand only when
     * attachToParent is true. Passing parent still lets the inflater build layout params for the
     * root. With attachToParent true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static HmyDialogNewCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmy_dialog_new_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmyDialogNewCommonBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a lookup returns null and the block is left
        // early, it still holds the ID of the missing view.
        int id;
        missingId: {
            id = R.id.card;
            // The result is cast to the declared type on assignment, so a view with this ID but of
            // another class throws ClassCastException instead of reaching the null check.
            MyHmyCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cardMini;
            MyHmyCardView cardMini = ViewBindings.findChildViewById(rootView, id);
            if (cardMini == null) {
                break missingId;
            }

            // This cast runs after card and cardMini are found, so a root that is not a
            // LinearLayout throws ClassCastException here, before the text views are checked.
            LinearLayout page = (LinearLayout) rootView;
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvCancel2;
            TextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel2 == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvMsg2;
            TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg2 == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvSure2;
            TextView tvSure2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSure2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root is cast again for rootView and
            // is the same object already held as page.
            return new HmyDialogNewCommonBinding((LinearLayout) rootView, card, cardMini, page,
                    tvCancel, tvCancel2, tvMsg, tvMsg2, tvSure, tvSure2, tvTitle, tvTitle2);
        }
        // Reached only through a break. For example, if tvMsg2 is absent, tvSure onward is never
        // searched, and the message ends with the resource name of R.id.tvMsg2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
