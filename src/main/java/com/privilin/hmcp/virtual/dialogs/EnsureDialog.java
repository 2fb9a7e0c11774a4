/*
 * Shows a centered confirmation dialog with a message and confirm and cancel controls. Each
 * constructor inflates its layout, sets the text and wires the click handlers, and the shared
 * show() then fixes the window size. Every handler first dismisses the dialog, then runs the
 * caller's listener if one was given, and last reports the click to the analytics helper. The
 * three constructors differ in which layout they use, whether the button labels and a cancel
 * callback can be set, and when the close icon appears.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @describe: 云机编辑器统一弹窗
 **/
public class EnsureDialog extends Dialog {
  
  /**
   * Uses the hm_dialog_ensure layout and keeps its default button labels. Cancel only dismisses,
   * and a null sureClick makes confirm only dismiss as well.
   */
  public EnsureDialog(@NonNull Context context, String content, View.OnClickListener sureClick) {
    super(context, R.style.privilin_hmcp_virtual_dialog);
    View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure, null, false);
    setContentView(view);
  
    TextView tvContent = view.findViewById(R.id.tvContent);
    tvContent.setText(content);
  
    // Looked up through the dialog rather than the inflated view, which works because
    // setContentView has already attached that view.
    TextView tvCancel = findViewById(R.id.tvCancel);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    
    TextView tvSure = findViewById(R.id.tvSure);
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dismiss();
        if (sureClick != null) {
          sureClick.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }
  
  /**
   * Uses the hm_dialog_ensure_computer layout. The close icon is made visible and wired only when
   * noCancel is true; otherwise its visibility stays as the layout defines it.
   */
  public EnsureDialog(@NonNull Context context, String content, View.OnClickListener sureClick, boolean noCancel) {
    super(context, R.style.privilin_hmcp_virtual_dialog);
    View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure_computer, null, false);
    setContentView(view);
    
    TextView tvContent = view.findViewById(R.id.tvContent);
    tvContent.setText(content);
    
    TextView tvCancel = findViewById(R.id.tvCancel);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    
    TextView tvSure = findViewById(R.id.tvSure);
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dismiss();
        if (sureClick != null) {
          sureClick.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    ImageView imgClose = (ImageView) findViewById(R.id.closeImg);
    // The null check lets this code run against a layout that has no closeImg view.
    if (imgClose != null && noCancel) {
      imgClose.setVisibility(View.VISIBLE);
      imgClose.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          dismiss();
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }
    
    
  }
  
  /**
   * Takes both button labels from the arguments. A null cancelClick makes cancel only dismiss.
   * When the layout has a close icon, it is always shown and only dismisses, without calling
   * either listener.
   */
  public EnsureDialog(@NonNull Context context, String title, String sureStr, String cancelStr,
      View.OnClickListener sureClick, View.OnClickListener cancelClick) {
    super(context, R.style.privilin_hmcp_virtual_dialog);
    View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure_computer, null, false);
    setContentView(view);
    
    TextView tvContent = view.findViewById(R.id.tvContent);
    tvContent.setText(title);
    
    TextView tvCancel = findViewById(R.id.tvCancel);
    tvCancel.setText(cancelStr);
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        dismiss();
        if (cancelClick != null) {
          cancelClick.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
    
    TextView tvSure = findViewById(R.id.tvSure);
    tvSure.setText(sureStr);
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dismiss();
        if (sureClick != null) {
          sureClick.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    
    ImageView imgClose = (ImageView) findViewById(R.id.closeImg);
    if (imgClose != null) {
      imgClose.setVisibility(View.VISIBLE);
      imgClose.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          dismiss();
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }
    
  }
  
  @Override
  public void show() {
    // Returns without showing anything when DialogUtils reports the context unusable, so no window
    // is created on that context.
    if (!DialogUtils.isContextValid(getContext())) return;
    try {
      super.show();
      // Window attributes are applied only after super.show(). The size is fixed at 247 by 134 dp
      // converted to pixels, for example about 494 by 268 px at density 2.
      getWindow().setGravity(Gravity.CENTER);
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.width = HmVirtualDeviceUtils.dp2px(247, getContext());
      params.height = HmVirtualDeviceUtils.dp2px(134, getContext());
      getWindow().setAttributes(params);
    } catch (WindowManager.BadTokenException | NullPointerException e) {
      e.printStackTrace();
    }
  }
}
