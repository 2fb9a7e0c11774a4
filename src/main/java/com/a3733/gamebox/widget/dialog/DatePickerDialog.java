/*
 * Shows a date picker in a dialog with no title and passes the picked date to an optional listener
 * every time the dialog is dismissed. That covers the OK view, throttled to one click per 500 ms,
 * and any other path that ends in dismiss(). The month passed on is one-based.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DatePickerDialog extends Dialog {

    public interface OnDatePickedListener {
        void onDatePicked(Dialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    public OnDatePickedListener mOnDatePickedListener;

    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.btnOk)
    TextView btnOK;

    public DatePickerDialog(@NonNull Context context) {
        // Theme id 0 makes the Dialog use its default theme.
        this(context, 0);
    }

    public DatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogContent = View.inflate(context, R.layout.dialog_date_picker, null);
        ButterKnife.bind(this, dialogContent);
        setContentView(dialogContent);

        RxView.clicks(btnOK).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    public void setMaxDate(long maxDate) {
        // Bounds are times in milliseconds since the epoch, as DatePicker expects.
        datePicker.setMaxDate(maxDate);
    }

    public void setMinDate(long minDate) {
        datePicker.setMinDate(minDate);
    }

    public DatePickerDialog setOnDatePickerListener(OnDatePickedListener datePickedListener) {
        this.mOnDatePickedListener = datePickedListener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        int y = datePicker.getYear();
        // DatePicker months run from 0 to 11, so adding one gives 1 to 12; for example, March
        // reads as 2 and is reported as 3.
        int m = datePicker.getMonth() + 1;
        int d = datePicker.getDayOfMonth();
        // Each dismiss call reports again, so a repeat dismiss gives the listener the same date
        // twice.
        if (mOnDatePickedListener != null) {
            mOnDatePickedListener.onDatePicked(this, y, m, d);
        }
    }
}
