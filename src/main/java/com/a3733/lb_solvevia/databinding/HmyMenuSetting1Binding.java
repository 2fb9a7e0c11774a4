/*
 * Gives typed access to the 24 child views of the hmy_menu_setting1 layout beneath a FrameLayout
 * root. inflate builds the tree and passes it to bind. bind resolves each child by ID in the
 * alphabetical order of the field names and throws NullPointerException at the first missing one.
 * Every lookup must succeed before the constructor runs, so a finished binding never holds a null
 * field. The class only holds references; text, images, adapters and listeners are left to the
 * caller.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.view.MyHmyCardView;

public final class HmyMenuSetting1Binding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot and cast from the view bind received.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView addHome;

    /**
     * A ConstraintLayout container, as is openVip, so callers get the container and not a single
     * text or image view.
     */
    @NonNull
    public final ConstraintLayout buyPlayTime;

    @NonNull
    public final TextView continueGame;

    /**
     * The only MyHmyCardView here; bind requires the view with this ID to be of that class.
     */
    @NonNull
    public final MyHmyCardView cvBuy;

    @NonNull
    public final TextView favorite;

    @NonNull
    public final ImageView gameCover;

    @NonNull
    public final TextView gameReset;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivVipIcon;

    @NonNull
    public final ImageView ivVipTitle;

    /**
     * A LinearLayout container, as is llUseTime; the text shown near it lives in separate TextView
     * fields such as tvExpend and tvUse.
     */
    @NonNull
    public final LinearLayout llExpendTime;

    @NonNull
    public final LinearLayout llUseTime;

    @NonNull
    public final ImageView openKeyboardIv;

    @NonNull
    public final ConstraintLayout openVip;

    @NonNull
    public final TextView ping;

    @NonNull
    public final TextView remainingTime;

    /**
     * Only located by bind; no adapter is attached here, so the caller must set one before the
     * list shows any items.
     */
    @NonNull
    public final RecyclerView rvClarity;

    @NonNull
    public final ImageView showPingIv;

    @NonNull
    public final TextView showPingTitle;

    @NonNull
    public final TextView tvExpend;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvRemainingTitle;

    @NonNull
    public final TextView tvUse;

    @NonNull
    public final TextView vipData;

    /**
     * Arguments must come in the same order bind passes them. Many share the type TextView or
     * ImageView, so swapping two of them still compiles and silently stores the wrong view.
     */
    public HmyMenuSetting1Binding(@NonNull FrameLayout rootView, @NonNull TextView addHome,
            @NonNull ConstraintLayout buyPlayTime, @NonNull TextView continueGame,
            @NonNull MyHmyCardView cvBuy, @NonNull TextView favorite, @NonNull ImageView gameCover,
            @NonNull TextView gameReset, @NonNull ImageView ivBg, @NonNull ImageView ivVipIcon,
            @NonNull ImageView ivVipTitle, @NonNull LinearLayout llExpendTime,
            @NonNull LinearLayout llUseTime, @NonNull ImageView openKeyboardIv,
            @NonNull ConstraintLayout openVip, @NonNull TextView ping,
            @NonNull TextView remainingTime, @NonNull RecyclerView rvClarity,
            @NonNull ImageView showPingIv, @NonNull TextView showPingTitle, @NonNull TextView tvExpend,
            @NonNull TextView tvOpen, @NonNull TextView tvRemainingTitle, @NonNull TextView tvUse,
            @NonNull TextView vipData) {
        this.rootView = rootView;
        this.addHome = addHome;
        this.buyPlayTime = buyPlayTime;
        this.continueGame = continueGame;
        this.cvBuy = cvBuy;
        this.favorite = favorite;
        this.gameCover = gameCover;
        this.gameReset = gameReset;
        this.ivBg = ivBg;
        this.ivVipIcon = ivVipIcon;
        this.ivVipTitle = ivVipTitle;
        this.llExpendTime = llExpendTime;
        this.llUseTime = llUseTime;
        this.openKeyboardIv = openKeyboardIv;
        this.openVip = openVip;
        this.ping = ping;
        this.remainingTime = remainingTime;
        this.rvClarity = rvClarity;
        this.showPingIv = showPingIv;
        this.showPingTitle = showPingTitle;
        this.tvExpend = tvExpend;
        this.tvOpen = tvOpen;
        this.tvRemainingTitle = tvRemainingTitle;
        this.tvUse = tvUse;
        this.vipData = vipData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmyMenuSetting1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since this method calls addView itself; the
     * inflater is never asked to attach.
     */
    @NonNull
    public static HmyMenuSetting1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmy_menu_setting1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmyMenuSetting1Binding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, which lets the break path report
        // exactly which view was missing.
        int id;
        missingId: {
            id = R.id.addHome;
            // The found view is cast to the declared type on assignment; a view with this ID but
            // another class throws ClassCastException instead of reaching the null check.
            TextView addHome = ViewBindings.findChildViewById(rootView, id);
            if (addHome == null) {
                break missingId;
            }

            // Each later step repeats this pattern: set id, look up, and break out on null. A new
            // view must follow the same three steps to be reported correctly when absent.
            id = R.id.buyPlayTime;
            ConstraintLayout buyPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (buyPlayTime == null) {
                break missingId;
            }

            id = R.id.continueGame;
            TextView continueGame = ViewBindings.findChildViewById(rootView, id);
            if (continueGame == null) {
                break missingId;
            }

            id = R.id.cvBuy;
            MyHmyCardView cvBuy = ViewBindings.findChildViewById(rootView, id);
            if (cvBuy == null) {
                break missingId;
            }

            id = R.id.favorite;
            TextView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.gameCover;
            ImageView gameCover = ViewBindings.findChildViewById(rootView, id);
            if (gameCover == null) {
                break missingId;
            }

            id = R.id.gameReset;
            TextView gameReset = ViewBindings.findChildViewById(rootView, id);
            if (gameReset == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivVipIcon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.ivVipTitle;
            ImageView ivVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTitle == null) {
                break missingId;
            }

            id = R.id.llExpendTime;
            LinearLayout llExpendTime = ViewBindings.findChildViewById(rootView, id);
            if (llExpendTime == null) {
                break missingId;
            }

            id = R.id.llUseTime;
            LinearLayout llUseTime = ViewBindings.findChildViewById(rootView, id);
            if (llUseTime == null) {
                break missingId;
            }

            id = R.id.openKeyboardIv;
            ImageView openKeyboardIv = ViewBindings.findChildViewById(rootView, id);
            if (openKeyboardIv == null) {
                break missingId;
            }

            id = R.id.openVip;
            ConstraintLayout openVip = ViewBindings.findChildViewById(rootView, id);
            if (openVip == null) {
                break missingId;
            }

            id = R.id.ping;
            TextView ping = ViewBindings.findChildViewById(rootView, id);
            if (ping == null) {
                break missingId;
            }

            id = R.id.remainingTime;
            TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
            if (remainingTime == null) {
                break missingId;
            }

            id = R.id.rvClarity;
            // The view with this ID must be a RecyclerView or a subclass, because of the cast on
            // assignment.
            RecyclerView rvClarity = ViewBindings.findChildViewById(rootView, id);
            if (rvClarity == null) {
                break missingId;
            }

            id = R.id.showPingIv;
            ImageView showPingIv = ViewBindings.findChildViewById(rootView, id);
            if (showPingIv == null) {
                break missingId;
            }

            id = R.id.showPingTitle;
            TextView showPingTitle = ViewBindings.findChildViewById(rootView, id);
            if (showPingTitle == null) {
                break missingId;
            }

            id = R.id.tvExpend;
            TextView tvExpend = ViewBindings.findChildViewById(rootView, id);
            if (tvExpend == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tvRemainingTitle;
            TextView tvRemainingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingTitle == null) {
                break missingId;
            }

            id = R.id.tvUse;
            TextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.vipData;
            TextView vipData = ViewBindings.findChildViewById(rootView, id);
            if (vipData == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all 24 lookups pass, so a root of the
            // wrong type surfaces as ClassCastException and not as a missing-ID message.
            return new HmyMenuSetting1Binding((FrameLayout) rootView, addHome, buyPlayTime, continueGame, cvBuy, favorite, gameCover, gameReset, ivBg, ivVipIcon, ivVipTitle, llExpendTime, llUseTime, openKeyboardIv, openVip, ping, remainingTime, rvClarity, showPingIv, showPingTitle, tvExpend, tvOpen, tvRemainingTitle, tvUse, vipData);
        }
        // For example, if both ping and vipData are absent, only ping is reported: it comes
        // earlier, and the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
