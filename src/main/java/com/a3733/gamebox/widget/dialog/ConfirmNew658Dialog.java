/*
 * Shows a confirm dialog with a title, content, an optional hint, an image cancel button and a
 * text confirm button, and sets the window width attribute to the screen width less 40 dp. The
 * constructor sets the layout and then binds the views, so the fluent setters and
 * setContentView(View) work only after it returns. Either button dismisses the dialog first and
 * then calls the ConfirmListener if one is set; clicks that FastClickUtil judges too quick are
 * ignored.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenUtil;
import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DensityUtil;
import app.util2.FastClickUtil;

public class ConfirmNew658Dialog extends Dialog {

	@BindView(R.id.llContainer)
	LinearLayout llContainer;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvContent)
	TextView tvContent;
	@BindView(R.id.tvHint)
	TextView tvHint;
	@BindView(R.id.btnCancel)
	ImageView tvCancel;
	@BindView(R.id.btnConfirm)
	TextView tvConfirm;

	public Activity activity;

	public ConfirmListener clickCallback;

	@SuppressLint("NonConstantResourceId")
	@OnClick({R.id.btnCancel, R.id.btnConfirm})
	@SensorsDataInstrumented
	public void onClick(View v) {
		// A press judged too quick skips both the dismiss and the callback, but the tracking call
		// below still records it.
		if (!FastClickUtil.isFastClick()) {
			switch (v.getId()) {
				case R.id.btnCancel: // 取消
					dismiss();
					if (clickCallback != null) {
						clickCallback.onCancel();
					}
					break;

				case R.id.btnConfirm: // 确定
					dismiss();
					if (clickCallback != null) {
						clickCallback.onConfirm();
					}
					break;
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	public ConfirmNew658Dialog(@NonNull Activity activity) {
		super(activity);
		this.activity = activity;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflates through the int overload, which this class does not override, so llContainer
		// need not exist yet.
		setContentView(R.layout.dialog_confirm_new_658);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(40.0F);

		// Binding against the dialog itself looks the views up under its window, which the layout
		// set above fills.
		ButterKnife.bind(this, this);

		setCancelable(true);
	}

	public ConfirmNew658Dialog setTitleText(CharSequence content) {
		if (tvTitle != null) {
			tvTitle.setText(content);
		}
		return this;
	}


	public ConfirmNew658Dialog setContent(CharSequence content) {
		if (tvContent != null) {
			tvContent.setText(content);
		}
		return this;
	}

	public ConfirmNew658Dialog setHintText(CharSequence content) {
		// Null or empty text hides the hint row so it takes no space; any other text shows it.
		if (content == null || content.length() == 0) {
			tvHint.setVisibility(View.GONE);
		} else {
			tvHint.setVisibility(View.VISIBLE);
			tvHint.setText(content);
		}
		return this;
	}


	// The cancel button is an image, so there is no text to set
	public ConfirmNew658Dialog setCancelText(CharSequence content) {
		return this;
	}


	public ConfirmNew658Dialog setConfirmText(CharSequence content) {
		tvConfirm.setText(content);
		return this;
	}

	public void setOnClickCallback(ConfirmListener clickCallback) {
		this.clickCallback = clickCallback;
	}

	public interface ConfirmListener {
		void onCancel();

		void onConfirm();
	}

	@Override
	public void setContentView(View view) {
		// Replaces whatever llContainer held with the given view and leaves the title and buttons
		// in place; llContainer must already be bound by the constructor.
		llContainer.removeAllViews();
		llContainer.addView(view);
	}
}
