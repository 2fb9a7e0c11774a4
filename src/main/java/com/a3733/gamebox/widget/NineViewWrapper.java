/*
 * An image view with only a context constructor, so it can be created in code but not inflated
 * from XML.
 */
package com.a3733.gamebox.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One cell of a NineView.
 */
public class NineViewWrapper extends AppCompatImageView {

    public NineViewWrapper(Context context) {
        super(context);
    }
}
