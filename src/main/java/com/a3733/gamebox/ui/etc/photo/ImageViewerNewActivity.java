/*
 * Opens the full-screen image viewer and adjusts how its screen behaves. The static entry points
 * put a PhotoItem list under "images", a start index under "position" and, in one case, a "local"
 * flag into an Intent. They then launch this activity either with a scale-up animation from a
 * thumbnail view or with no transition. Stored preferences decide whether the viewer rotates to
 * landscape, closing it returns the screen to portrait, and resume and pause report page start and
 * end to analytics under tag.
 */
package com.a3733.gamebox.ui.etc.photo;

import app.settings.PrefsManager;
import app.settings.UmengAnalytics;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.a3733.gamebox.bean.NewImageBean;
import cn.melsavio.libraries.photoviewer.PhotoItem;
import com.a3733.gamebox.widget.dialog.AutoRotateBitmapDialog;

import screen.ScreenManager;

import viewer.ViewerEvent;
import viewer.ViewerListener;

import java.util.ArrayList;

public class ImageViewerNewActivity extends PhotoViewerNewActivity {

    /**
     * Returns without launching when the list and thumbUrl are both empty. A non-empty thumbUrl is
     * appended to the end of the passed list itself, and position is not shifted. With 3 images,
     * thumbUrl set and position 1, the viewer receives 4 items and opens at index 1.
     */
    public static void launchActivity(Activity activity, View thumbView, String thumbUrl, ArrayList<PhotoItem> images, int position) {
        if (images == null)
            images = new ArrayList<>();

        if (!TextUtils.isEmpty(thumbUrl))
            images.add(new NewImageBean(thumbUrl));
        if (images.isEmpty())
            return;

        Intent intent = new Intent(activity, ImageViewerNewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        if (thumbView != null) {
            // The new activity scales up from the whole area of thumbView, starting at its
            // top-left corner (0, 0) and covering its full width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    thumbView, 0, 0, thumbView.getWidth(), thumbView.getHeight());
            ContextCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Wraps a single URL as a one-item list, and an empty URL launches nothing. The thumbnail's
     * on-screen rectangle is stored on the item, and the list overload below then starts the
     * viewer at index 0 with no window animation.
     */
    public static void start(Activity activity, View thumbView, String url) {
        if (TextUtils.isEmpty(url))
            return;

        ArrayList<PhotoItem> items = new ArrayList<>();
        NewImageBean item = new NewImageBean(url);
        Rect bounds = new Rect();
        if (thumbView != null) {
            // With a null thumbView, setBounds is never called for the item.
            thumbView.getGlobalVisibleRect(bounds);
            item.setBounds(bounds);
        }
        items.add(item);
        start(activity, items, 0);
    }

    /**
     * Works like launchActivity but also passes the local flag, and it starts the activity even
     * when the resulting list is empty.
     */
    public static void start(Activity activity, View thumbView, String thumbUrl, ArrayList<PhotoItem> images, int position, boolean isLocalImage) {
        if (images == null)
            images = new ArrayList<>();

        if (!TextUtils.isEmpty(thumbUrl))
            images.add(new NewImageBean(thumbUrl));

        Intent intent = new Intent(activity, ImageViewerNewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        intent.putExtra("local", isLocalImage);

        if (thumbView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    thumbView, 0, 0, thumbView.getWidth(), thumbView.getHeight());
            ContextCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Null or empty lists are ignored. Calling overridePendingTransition(0, 0) right after
     * startActivity turns off the default window animation for this launch.
     */
    public static void start(Activity activity, ArrayList<? extends PhotoItem> images, int position) {
        if (images == null || images.isEmpty())
            return;
        Intent intent = new Intent(activity, ImageViewerNewActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Switch back to portrait before closing, except on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.finish();
    }

    //////////////////////// 自动旋转图片 ////////////////////////////

    @Override
    public void rotateScreen(boolean portrait) {
        // Portrait requests go straight to the parent. For landscape, the tip flag decides whether
        // the dialog appears. The answer is stored as the auto-rotate setting, the screen rotates
        // if the answer was yes, and the tip flag is cleared so the dialog is not shown again.
        if (portrait) {
            super.rotateScreen(true);
        } else {
            if (PrefsManager.getInstance().isShowTipsAutoRotateBitmap()) {
                new AutoRotateBitmapDialog(this)
                        .setRotateListener(new AutoRotateBitmapDialog.RotateListener() {
                            @Override
                            public void onResult(boolean yes) {
                                PrefsManager.getInstance().setAutoRotateBitmap(yes);
                                if (PrefsManager.getInstance().isAutoRotateBitmap()) {
                                    ImageViewerNewActivity.super.rotateScreen(false);
                                }
                                PrefsManager.getInstance().setShowTipsAutoRotateBitmap(false);
                            }
                        })
                        .show();
            }

            // This is checked right after the dialog is shown, without waiting for an answer, so a
            // yes stored earlier rotates at once. With the setting off, the screen stays as it is.
            if (PrefsManager.getInstance().isAutoRotateBitmap()) {
                super.rotateScreen(false);
            }
        }
    }

    //////////////////////// 友盟分析统计 ////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener's onEvent is empty, so registering only hands this activity to
        // ScreenManager.
        ScreenManager.getInstance().register(this, new ViewerListener() {
            @Override
            public void onEvent(ViewerEvent event) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired with onResume and onPause, so each visible period of the
        // viewer is reported under tag.
        UmengAnalytics.getInstance().onPageStart(tag);
        UmengAnalytics.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.getInstance().onPageEnd(tag);
        UmengAnalytics.getInstance().onPause(this);
    }
}
