/*
 * Shows a bottom dialog that lists share targets in a four-column grid, plus a cancel label. The
 * constructor stores the activity, the item list and the ShareContent callback before calling
 * setupWindow, because setupWindow builds a ShareDialogAdapter from them and fills it with the
 * items. The adapter is also given a callback that closes this dialog. Cancel or a touch outside
 * closes it too.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.share.ShareContent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.cwbgamebox.adapter.ShareDialogAdapter;
import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShareDialog extends Dialog {
	@BindView(R.id.mRecyclerView)
	HMRecyclerView mRecyclerView;
	@BindView(R.id.tvCancel)
	TextView tvCancel;


	public       Activity         activity;
	public       ShareDialogAdapter adapter;
	public       View.OnClickListener clickListener;
	public List<String> items;
	public ShareContent adapterCallback;//将业务回调转给adapter

	public ShareDialog(@NonNull Activity activity, List<String> items,ShareContent shareContent, View.OnClickListener listener) {
		super(activity, R.style.DialogStyleBottom);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(activity, R.layout.dialog_share, null);
		setContentView(view);
		ButterKnife.bind(this, view);
		this.activity = activity;
		this.clickListener = listener;
		// These fields must be set before setupWindow below, which reads them to build the
		// adapter.
		this.items = items;
		this.adapterCallback = shareContent;
		setCanceledOnTouchOutside(true);
		setupWindow();
		bindCancel();
	}

	@SuppressLint("CheckResult")
	public final void bindCancel() {
		// Only the first tap in each second reaches dismiss.
		RxView.clicks(tvCancel)
		      .throttleFirst(1000, TimeUnit.MILLISECONDS)
		      .subscribe(new Consumer<Object>() {
			      @Override
			      public void accept(Object o) throws Exception {
				      dismiss();
			      }
		      });
	}

	public final void setupWindow() {
		Window window = ShareDialog.this.getWindow();
		// Window sizing is skipped when there is no window, but the grid is still set up.
		if (window != null) {
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.gravity = Gravity.BOTTOM;
			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
		}
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
		// dismissDialog is passed as a lambda that returns Unit, which matches a Kotlin callback
		// type, so the adapter can close this dialog.
		adapter = new ShareDialogAdapter(activity,adapterCallback,()-> dismissDialog());
		mRecyclerView.setAdapter(adapter);
		adapter.addItems(items,true);
	}

	private Unit dismissDialog(){
		dismiss();
		return null;
	}

}
