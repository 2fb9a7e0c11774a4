/*
 * Shows a bottom-sheet style dialog with one action row and a cancel label. The constructor
 * inflates and binds the layout, stores the caller's click listener, sizes the window and wires
 * both clicks. Tapping the row passes llBtn to that listener and then closes the dialog, while
 * cancel or a tap outside only closes it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 底部弹出的复制链接对话框
 */
public class ShareCopyLinkDialog extends Dialog {
	@BindView(R.id.tvCancel)
	TextView tvCancel;
	@BindView(R.id.llBtn)
	LinearLayout llBtn;
	@BindView(R.id.ivIcon)
	ImageView ivIcon;
	@BindView(R.id.tvText)
	TextView  tvText;

	public View.OnClickListener clickListener;


	public ShareCopyLinkDialog(@NonNull Context context, View.OnClickListener listener) {
		super(context, R.style.DialogStyleBottom);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.dialog_share_copy_link, null);
		setContentView(view);
		// Binding must follow setContentView, and bindClicks relies on the views bound here.
		ButterKnife.bind(this, view);
		this.clickListener = listener;
		setCanceledOnTouchOutside(true);
		setupWindow();
		bindClicks();
	}


	/**
	 * Each click stream lets one tap per second through. The listener may be null, in which case
	 * the row only closes the dialog.
	 */
	public final void bindClicks(){
		RxView.clicks(llBtn)
		      .throttleFirst(1000, TimeUnit.MILLISECONDS)
		      .subscribe(new Consumer<Object>() {
			      @Override
			      public void accept(Object o) throws Exception {
				      if (clickListener != null){
					      clickListener.onClick(llBtn);
				      }
				      dismiss();
			      }
		      });

		RxView.clicks(tvCancel)
		      .throttleFirst(1000, TimeUnit.MILLISECONDS)
		      .subscribe(new Consumer<Object>() {
			      @Override
			      public void accept(Object o) throws Exception {
				      dismiss();
			      }
		      });
	}




	/**
	 * Anchors the window to the bottom edge at full screen width, with its height following the
	 * content.
	 */
	public final void setupWindow() {
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);

	}
}
