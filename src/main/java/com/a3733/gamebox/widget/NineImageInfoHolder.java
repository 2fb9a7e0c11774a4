/*
 * Holds the photo list for a nine-grid image layout and builds each grid cell as a center-cropped
 * NineViewWrapper that shows a default drawable until loaded. On a tap, it records each visible
 * cell's on-screen bounds into the matching PhotoItem and then opens ImageViewerNewActivity at the
 * tapped index. The context passed to onImageItemClick must be an Activity, because it is cast for
 * that start call.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class NineImageInfoHolder implements Serializable {

    public Context context;
    public ArrayList<PhotoItem> imageInfoList;

    public NineImageInfoHolder(Context context, ArrayList<PhotoItem> imageInfoThumbnailList) {
        this.context = context;
        this.imageInfoList = imageInfoThumbnailList;
    }

    public ImageView createImageView(Context context) {
        NineViewWrapper imageView = new NineViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_default_color);
        return imageView;
    }

    public ArrayList<PhotoItem> getImageInfo() {
        return imageInfoList;
    }

    /**
     * Loops over the layout's child count, not the list size, and pairs child i with item i, so
     * photoItems must hold at least as many entries as the layout has children.
     */
    public void onImageItemClick(Context context, NineView nineImageLayout, View imageView, int index, ArrayList<PhotoItem> photoItems) {

        final int currentWindowVisibleChildCount = nineImageLayout.getChildCount();
        for (int i = 0; i < currentWindowVisibleChildCount; i++) {
            PhotoItem info = photoItems.get(i);

            Rect bounds = new Rect();
            // getGlobalVisibleRect fills bounds with the visible part of child i in window
            // coordinates, and the viewer receives these bounds through each PhotoItem.
            nineImageLayout.getChildAt(i).getGlobalVisibleRect(bounds);

            info.setBounds(bounds);
        }

        ImageViewerNewActivity.start((Activity) context, photoItems, index);
    }

    public void setImageInfoList(ArrayList<PhotoItem> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }
}
