// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only, not served): a zoomable image view.
// Told of a tap on the photo, with its place as fractions of the view's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
