/*
 * Binds a ConfirmNew658Dialog's title, content, hint, both buttons and container from a source
 * view, and routes clicks on both buttons to the dialog's onClick(View). The cancel button is cast
 * to ImageView and the confirm button to TextView, so the layout must use those types for those
 * ids or construction fails. unbind nulls the fields and drops both listeners, and it may run only
 * once.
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

public class ConfirmNew658Dialog_ViewBinding implements Unbinder {
	public ConfirmNew658Dialog target;

	public View cancelView;
	public View confirmView;

	@UiThread
	public ConfirmNew658Dialog_ViewBinding(ConfirmNew658Dialog target) {
		// Looks the views up under the dialog window's decor view, which must already contain the
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ConfirmNew658Dialog_ViewBinding(final ConfirmNew658Dialog target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btnCancel, "field 'tvCancel' and method 'onClick'");
		target.tvCancel = Utils.castView(view, R.id.btnCancel, "field 'tvCancel'", ImageView.class);
		cancelView = view;
		// Debouncing keeps a burst of taps from reaching onClick more than once before the main
		// thread runs its queued reset; the dialog adds its own FastClickUtil check on top.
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
		ConfirmNew658Dialog target = this.target;
		// Throws on a second call because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvContent = null;
		target.tvHint = null;
		target.tvCancel = null;
		target.tvConfirm = null;
		target.llContainer = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
