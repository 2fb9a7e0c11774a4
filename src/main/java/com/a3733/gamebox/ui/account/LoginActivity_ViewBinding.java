/*
 * Binds LoginActivity's view fields from a root view and sends six buttons' clicks to
 * target.onClick through one shared listener; unbind undoes both. The constructor must run after
 * the layout is set, because every id is looked up at once and a missing one throws. After unbind,
 * the target's fields are null and a second unbind throws.
 */
package com.a3733.gamebox.ui.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

/**
 * Binds the password-login views and routes the login, name-delete, history-selector and
 * third-party buttons to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here is how a second unbind is detected.
     */
    public LoginActivity target;

    /**
     * References to the clickable views are kept here so that unbind can detach their listeners
     * after the target's fields are cleared; for btnLogin and the three third-party buttons, these
     * are the only references.
     */
    public View btnUserSelectorView;
    public View btnUserDeleteView;
    public View btnLoginView;
    public View btnTPLoginWechatView;
    public View btnTPLoginQQView;
    public View btnTPLoginSinaView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binding from an activity searches the whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // One ButterKnife debouncing listener serves all six buttons, so a click that follows
        // another too quickly is ignored; onClick must tell the buttons apart by the view it gets.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        };

        View view;
        // findRequiredView throws when the id is not under source, and the description string
        // becomes part of the message.
        view = Utils.findRequiredView(source, R.id.btnUserSelector, "field 'btnUserSelector' and method 'onClick'");
        target.btnUserSelector = view;
        btnUserSelectorView = view;
        view.setOnClickListener(click);
        // The AsType form also casts the view, so a view of another class in the layout fails here
        // instead of later.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.itemRight = Utils.findRequiredView(source, R.id.itemRight, "field 'itemRight'");
        view = Utils.findRequiredView(source, R.id.btnUserDelete, "field 'btnUserDelete' and method 'onClick'");
        target.btnUserDelete = view;
        btnUserDeleteView = view;
        view.setOnClickListener(click);
        target.cbSavePassword = Utils.findRequiredViewAsType(source, R.id.cbSavePassword, "field 'cbSavePassword'", AppCompatCheckBox.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
        target.layoutTPLogin = Utils.findRequiredView(source, R.id.layoutTPLogin, "field 'layoutTPLogin'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvQuickRegister = Utils.findRequiredViewAsType(source, R.id.tvQuickRegister, "field 'tvQuickRegister'", TextView.class);
        // Only the method is bound for btnLogin, so the target gets no field for it and this class
        // keeps the only reference.
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
        btnLoginView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btnTPLoginWechat, "method 'onClick'");
        btnTPLoginWechatView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btnTPLoginQQ, "method 'onClick'");
        btnTPLoginQQView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btnTPLoginSina, "method 'onClick'");
        btnTPLoginSinaView = view;
        view.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // The check comes before target is nulled, so a repeated unbind throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUserSelector = null;
        target.etUsername = null;
        target.etPassword = null;
        target.itemRight = null;
        target.btnUserDelete = null;
        target.cbSavePassword = null;
        target.cbCheck = null;
        target.layoutTPLogin = null;
        target.toolbar = null;
        target.tvQuickRegister = null;

        // The listeners are removed through this class's own references, because the target's
        // fields were nulled above.
        btnUserSelectorView.setOnClickListener(null);
        btnUserSelectorView = null;
        btnUserDeleteView.setOnClickListener(null);
        btnUserDeleteView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnTPLoginWechatView.setOnClickListener(null);
        btnTPLoginWechatView = null;
        btnTPLoginQQView.setOnClickListener(null);
        btnTPLoginQQView = null;
        btnTPLoginSinaView.setOnClickListener(null);
        btnTPLoginSinaView = null;
    }
}
