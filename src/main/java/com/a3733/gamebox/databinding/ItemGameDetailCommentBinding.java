/*
 * Holds the seven views of the item_game_detail_comment layout as final fields and offers
 * factories that inflate that layout or wrap an existing view from it. The bind and inflate
 * overloads pass R.layout.item_game_detail_comment to the library's bind or inflateInternal and
 * cast the result to this type, using DataBindingUtil's default component when none is given. The
 * constructor only stores the views handed in, which include the app's EmojiTextView and the
 * library's ImageFilterView.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.EmojiTextView;

public abstract class ItemGameDetailCommentBinding extends ViewDataBinding {
  /**
   * The fields are final and non-null, set once by the constructor.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPlayTime;

  /**
   * Typed as the app's EmojiTextView rather than TextView, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final ImageFilterView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * After the base constructor, each view argument is stored under its matching name.
   */
  public ItemGameDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, View line, LinearLayout llPlayTime, EmojiTextView tvContent,
      TextView tvPlayTime, ImageFilterView userIcon, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.line = line;
    this.llPlayTime = llPlayTime;
    this.tvContent = tvContent;
    this.tvPlayTime = tvPlayTime;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * The default component is null unless one has been registered.
   */
  public static ItemGameDetailCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library resolving this layout id to a subclass of this type.
    return (ItemGameDetailCommentBinding)bind(component, view, R.layout.item_game_detail_comment);
  }

  @NonNull
  public static ItemGameDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with no root and attachToRoot false, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the parent with attachToRoot false to keep the XML layout params without attaching the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only root, the attach flag and the component vary; the layout id is fixed.
    return (ItemGameDetailCommentBinding)inflateInternal(inflater, R.layout.item_game_detail_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGameDetailCommentBinding)inflateInternal(inflater, R.layout.item_game_detail_comment, null, false, component);
  }
}
