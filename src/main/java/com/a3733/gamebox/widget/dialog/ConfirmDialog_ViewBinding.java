/*
 * Binds a ConfirmDialog's title, content, buttons, close icon and two layouts from a source view
 * into its fields. Clicks on cancel, confirm and close all go to the dialog's single
 * onClick(View). Each lookup is required, so a layout lacking any of the seven ids fails during
 * construction. The three clickable views are held here so unbind can remove their listeners after
 * nulling the dialog's fields; unbind works once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
	public ConfirmDialog target;

	public View cancelView;
	public View confirmView;
	public View closeView;

	@UiThread
	public ConfirmDialog_ViewBinding(ConfirmDialog target) {
		// Roots the lookup at the window's decor view, which holds the dialog content once it has
		// been set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btnCancel, "field 'tvCancel' and method 'onClick'");
		target.tvCancel = Utils.castView(view, R.id.btnCancel, "field 'tvCancel'", TextView.class);
		cancelView = view;
		// The debouncing listener drops further clicks until the main thread re-enables it, so a
		// quick double tap reaches onClick once.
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
		// The close icon goes to the same onClick as both buttons, so that method receives three
		// different views.
		view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
		target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ConfirmDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind call throw instead of nulling the fields
		// twice.
		this.target = null;

		target.tvTitle = null;
		target.tvContent = null;
		target.tvCancel = null;
		target.tvConfirm = null;
		target.llContainer = null;
		target.ivClose = null;
		target.btnLayout = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
		closeView.setOnClickListener(null);
		closeView = null;
	}
}
