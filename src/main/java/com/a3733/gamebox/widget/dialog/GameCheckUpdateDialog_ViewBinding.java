/*
 * Looks up the cancel and confirm views, the update text view and the check box of a
 * GameCheckUpdateDialog and stores them in its fields. Clicks are not wired here; unbind only
 * nulls the four fields, and it works once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class GameCheckUpdateDialog_ViewBinding implements Unbinder {
	public GameCheckUpdateDialog target;

	@UiThread
	public GameCheckUpdateDialog_ViewBinding(GameCheckUpdateDialog target) {
		// Uses the dialog window's decor view as the root, so the layout must be set before this
		// runs; any missing id throws.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GameCheckUpdateDialog_ViewBinding(GameCheckUpdateDialog target, View source) {
		this.target = target;

		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
		target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
		target.tvShowGameUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tvShowGameUpdateInfo, "field 'tvShowGameUpdateInfo'", TextView.class);
		target.cbNoTips = Utils.findRequiredViewAsType(source, R.id.cbNoTips, "field 'cbNoTips'", CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GameCheckUpdateDialog target = this.target;
		// Throws on a repeat call because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCancel = null;
		target.tvSure = null;
		target.tvShowGameUpdateInfo = null;
		target.cbNoTips = null;
	}
}
