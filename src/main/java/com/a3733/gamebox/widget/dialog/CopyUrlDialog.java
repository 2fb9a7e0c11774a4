/*
 * Shows a dialog with no title and a transparent window background; tapping the tvOk view closes
 * it, and since it is cancelable the back key closes it too.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.FastClickUtil;

public class CopyUrlDialog extends Dialog {

	@BindView(R.id.tvOk)
	TextView tvOk;

	public Activity activity;

	@OnClick({R.id.tvOk})
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Quick repeat taps are dropped by FastClickUtil, yet every tap is still reported to
		// tracking.
		if (!FastClickUtil.isFastClick()) {
			int id = v.getId();
			if (id == R.id.tvOk) {
				dismiss();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public CopyUrlDialog(@NonNull Activity activity) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		View dialogContent = View.inflate(activity, R.layout.dialog_copy_url, null);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(dialogContent);
		// Binds against the inflated view itself, so tvOk is looked up directly in that content
		// view.
		ButterKnife.bind(this, dialogContent);

		setCancelable(true);
	}
}
