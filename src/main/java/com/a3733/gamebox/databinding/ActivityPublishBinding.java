/*
 * Holds typed references to the sixteen views of the activity_publish layout, among them the title
 * EditText, the styled HMStyleEditText editor, the bold, italic, underline and image buttons, a
 * PublishTagView and several TextViews. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.activity_publish, and the bind overloads in
 * ViewDataBinding.bind with the same id. When the caller gives no component, DataBindingUtil's
 * default component is used. The fields are set once, through the constructor, by the data binding
 * runtime.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout activity_publish.
 */
public abstract class ActivityPublishBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every field is final and assigned in the constructor, so a binding always points at the
     * views of the one layout it was made for.
     */
    @NonNull
    public final android.widget.CheckBox durationCb;
    @NonNull
    public final com.a3733.gamebox.widget.styleedittext.HMStyleEditText editor;
    @NonNull
    public final android.widget.EditText etTitle;
    /**
     * includeToolbar is typed as a plain View, so code reaches the toolbar's inner views through
     * this view rather than through a nested binding field.
     */
    @NonNull
    public final android.view.View includeToolbar;
    @NonNull
    public final android.widget.ImageView ivBold;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ImageView ivItalic;
    @NonNull
    public final android.widget.ImageView ivUnderline;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final com.a3733.gamebox.widget.styleedittext.PublishTagView publishTagView;
    @NonNull
    public final android.widget.TextView tvAskQuestion;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvPublish;
    @NonNull
    public final android.widget.TextView tvStrategy;
    @NonNull
    public final android.widget.TextView tvTitleLimit;
    @NonNull
    public final android.view.View vLine;

    /**
     * The views come in the order of the parameters; several share a type, such as the four
     * ImageViews and five TextViews, so swapping two of them still compiles but wires the wrong
     * view.
     */
    public ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox durationCb
        , com.a3733.gamebox.widget.styleedittext.HMStyleEditText editor
        , android.widget.EditText etTitle
        , android.view.View includeToolbar
        , android.widget.ImageView ivBold
        , android.widget.ImageView ivImage
        , android.widget.ImageView ivItalic
        , android.widget.ImageView ivUnderline
        , android.widget.LinearLayout llBottom
        , com.a3733.gamebox.widget.styleedittext.PublishTagView publishTagView
        , android.widget.TextView tvAskQuestion
        , android.widget.TextView tvComment
        , android.widget.TextView tvPublish
        , android.widget.TextView tvStrategy
        , android.widget.TextView tvTitleLimit
        , android.view.View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationCb = durationCb;
        this.editor = editor;
        this.etTitle = etTitle;
        this.includeToolbar = includeToolbar;
        this.ivBold = ivBold;
        this.ivImage = ivImage;
        this.ivItalic = ivItalic;
        this.ivUnderline = ivUnderline;
        this.llBottom = llBottom;
        this.publishTagView = publishTagView;
        this.tvAskQuestion = tvAskQuestion;
        this.tvComment = tvComment;
        this.tvPublish = tvPublish;
        this.tvStrategy = tvStrategy;
        this.tvTitleLimit = tvTitleLimit;
        this.vLine = vLine;
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root is used
        // only for layout params of the layout's top view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which views are found, and inflateInternal returns the binding the
        // runtime created for that layout.
        return androidx.databinding.ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_publish, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent: the component overload below passes null and false, so no
        // parent layout params are applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_publish, null, false, component);
    }

    public static ActivityPublishBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPublishBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must come from the activity_publish layout; the cast expects the runtime to
        // return this type for that layout id.
        return (ActivityPublishBinding)bind(component, view, com.a3733.gamebox.R.layout.activity_publish);
    }
}
