/*
 * Exposes the views of the item_community layout as final fields and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Every bind and inflate
 * overload ends in one of two library calls, bind or inflateInternal, always with
 * R.layout.item_community, and casts the result to this type. Overloads without a component
 * argument fill in DataBindingUtil's default component. The constructor only stores the view
 * references it is handed, so finding the views is the subclass's job.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.NineView;

public abstract class ItemCommunityBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor and marked non-null, so callers
   * can use it without a null check as long as the subclass passes real views.
   */
  @NonNull
  public final LinearLayout clOriginalContent;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final CardView cvOriginalContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivOriginalAvatar;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final NineView nineView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOriginalContent;

  @NonNull
  public final TextView tvOriginalNickname;

  @NonNull
  public final TextView tvOriginalReply;

  @NonNull
  public final TextView tvTime;

  /**
   * super runs first so the base class records the component, root and observed-field count before
   * any field is set; each view argument is then stored unchanged in the field of the same name.
   */
  public ItemCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clOriginalContent, CardView cvImage, CardView cvOriginalContent,
      ImageView ivAvatar, ImageView ivGameIcon, ImageView ivImage, ImageView ivOriginalAvatar,
      LinearLayout llGame, NineView nineView, TextView tvContent, TextView tvContentTitle,
      TextView tvGameName, TextView tvNickname, TextView tvOriginalContent,
      TextView tvOriginalNickname, TextView tvOriginalReply, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOriginalContent = clOriginalContent;
    this.cvImage = cvImage;
    this.cvOriginalContent = cvOriginalContent;
    this.ivAvatar = ivAvatar;
    this.ivGameIcon = ivGameIcon;
    this.ivImage = ivImage;
    this.ivOriginalAvatar = ivOriginalAvatar;
    this.llGame = llGame;
    this.nineView = nineView;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvGameName = tvGameName;
    this.tvNickname = tvNickname;
    this.tvOriginalContent = tvOriginalContent;
    this.tvOriginalNickname = tvOriginalNickname;
    this.tvOriginalReply = tvOriginalReply;
    this.tvTime = tvTime;
  }

  /**
   * Delegates to the two-argument form with DataBindingUtil's default component, which is null
   * unless one has been set.
   */
  public static ItemCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps R.layout.item_community to a subclass of this type.
    return (ItemCommunityBinding)bind(component, view, R.layout.item_community);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the component overload below, which passes root null and attachToRoot false, so the
    // view comes back detached and no parent applies its layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list items, pass the parent with attachToRoot false: the XML layout params are kept, but
    // the view is not added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so only root, the attach flag and the component vary between
    // callers.
    return (ItemCommunityBinding)inflateInternal(inflater, R.layout.item_community, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCommunityBinding)inflateInternal(inflater, R.layout.item_community, null, false, component);
  }
}
