/*
 * Shows a tip dialog with a transparent window background, an amount text set by setAmoubnt, and
 * two clickable views. The constructor draws a short horizontal line on each side of tvText.
 * onClick, wired to btnAction and ivClose, ignores rapid repeat taps and closes the dialog when
 * ivClose is tapped.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;

import app.util2.DensityUtil;
import app.util2.FastClickUtil;

public class SvipTipDialog extends Dialog {
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    public Activity activity;

    public SvipTipDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(this.activity, R.layout.dialog_speedup_tip, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // ColorDrawable has no intrinsic size, and setCompoundDrawables uses the bounds exactly as
        // given. Each line is therefore sized here to 17 dp by 1 dp; without setBounds it would
        // not show.
        Drawable left = new ColorDrawable(0xFFE09D53);
        left.setBounds(0, 0, DensityUtil.dp(17f), DensityUtil.dp(1f));

        Drawable right = new ColorDrawable(0xFFE09D53);
        right.setBounds(0, 0, DensityUtil.dp(17f), DensityUtil.dp(1f));
        tvText.setCompoundDrawables(left, null, right, null);
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public SvipTipDialog setAmoubnt(String amount) {
        tvAmount.setText(amount);
        return this;
    }

    @OnClick({R.id.btnAction, R.id.ivClose})
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) { // 避免快速点击
            return;
        }
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        }
    }
}
