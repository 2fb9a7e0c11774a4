/*
 * Holds a reference to each view of the activity_debug layout; the concrete binding passes these
 * in after looking the views up. The static inflate and bind methods are the entry points. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_debug.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClearAllSp;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText etChannel;

  @NonNull
  public final EditText etKefu;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RadioButton rbServerClone;

  @NonNull
  public final RadioButton rbServerRelease;

  @NonNull
  public final RadioButton rbServerTest;

  @NonNull
  public final RadioGroup rgServer;

  @NonNull
  public final TextView tvExtraInfo;

  public ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClearAllSp, AppCompatButton btnSave, EditText etChannel, EditText etKefu,
      ImageView ivQrCode, RadioButton rbServerClone, RadioButton rbServerRelease,
      RadioButton rbServerTest, RadioGroup rgServer, TextView tvExtraInfo) {
    // _localFieldCount is the number of observable fields that the concrete binding tracks; it is
    // passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAllSp = btnClearAllSp;
    this.btnSave = btnSave;
    this.etChannel = etChannel;
    this.etKefu = etKefu;
    this.ivQrCode = ivQrCode;
    this.rbServerClone = rbServerClone;
    this.rbServerRelease = rbServerRelease;
    this.rbServerTest = rbServerTest;
    this.rgServer = rgServer;
    this.tvExtraInfo = tvExtraInfo;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, as with
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ActivityDebugBinding>inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }

  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given the activity_debug layout id so that the binding it returns matches this
    // layout; the cast relies on that.
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }
}
