/*
 * Binds the views of a ConfirmDialog2 found under a source view into its fields, and sends clicks
 * on the cancel and confirm buttons to its onClick(View). The constructor does every lookup at
 * once, so the layout must already hold each id. unbind then clears the fields and listeners, and
 * it may run only once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ConfirmDialog2_ViewBinding implements Unbinder {
	public ConfirmDialog2 target;

	public View cancelView;
	public View confirmView;

	@UiThread
	public ConfirmDialog2_ViewBinding(ConfirmDialog2 target) {
		// Uses the window's decor view as the root, so the dialog's content must be set before
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ConfirmDialog2_ViewBinding(final ConfirmDialog2 target, View source) {
		this.target = target;

		View view;
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		// The same view is both the field and the click source; it is kept in cancelView so unbind
		// can detach its listener.
		view = Utils.findRequiredView(source, R.id.btnCancel, "field 'tvCancel' and method 'onClick'");
		target.tvCancel = Utils.castView(view, R.id.btnCancel, "field 'tvCancel'", TextView.class);
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'tvConfirm' and method 'onClick'");
		target.tvConfirm = Utils.castView(view, R.id.btnConfirm, "field 'tvConfirm'", TextView.class);
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConfirmDialog2 target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvContent = null;
		target.tvCancel = null;
		target.tvConfirm = null;
		target.llContainer = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
