/*
 * Looks up the date picker and OK view of a DatePickerDialog and stores them in its fields. No
 * click listener is attached here, and unbind nulls the two fields, once.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
	public DatePickerDialog target;

	@UiThread
	public DatePickerDialog_ViewBinding(DatePickerDialog target) {
		// Roots the lookup at the dialog's decor view, so its content must be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
		this.target = target;

		target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
		target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOK'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DatePickerDialog target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.datePicker = null;
		target.btnOK = null;
	}
}
