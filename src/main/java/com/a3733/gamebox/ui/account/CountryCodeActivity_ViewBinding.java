/*
 * Binds CountryCodeActivity's country text view and LetterSideBar from a root view, which by
 * default is the activity's window decor view. unbind clears both fields and drops the target, so
 * a binding can be released only once.
 */
package com.a3733.gamebox.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.LetterSideBar;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  public CountryCodeActivity target;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
    this.target = target;

    target.tvShowCountry = Utils.findRequiredViewAsType(source, R.id.tvShowCountry, "field 'tvShowCountry'", TextView.class);
    target.letterSideBar = Utils.findRequiredViewAsType(source, R.id.letterSideBar, "field 'letterSideBar'", LetterSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    // A second unbind call finds the target already null and throws, so every binding object is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowCountry = null;
    target.letterSideBar = null;
  }
}
