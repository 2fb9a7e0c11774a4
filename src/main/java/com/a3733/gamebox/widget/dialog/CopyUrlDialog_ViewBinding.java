/*
 * Looks up the required tvOk view of a CopyUrlDialog, stores it in the dialog's field and forwards
 * its debounced clicks to the dialog's onClick(View); unbind reverses both steps, once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class CopyUrlDialog_ViewBinding implements Unbinder {
	public CopyUrlDialog target;

	/**
	 * Kept so unbind can detach the listener after the dialog's field is nulled.
	 */
	public View okView;

	@UiThread
	public CopyUrlDialog_ViewBinding(CopyUrlDialog target) {
		// The decor view holds tvOk only after the dialog's content is set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CopyUrlDialog_ViewBinding(final CopyUrlDialog target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
		target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
		okView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CopyUrlDialog target = this.target;
		// Rejects a repeat unbind, since target is null after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvOk = null;

		okView.setOnClickListener(null);
		okView = null;
	}
}
