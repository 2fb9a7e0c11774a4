/*
 * Shows a full-screen pager of images passed in the launching intent as a PhotoItem list and a
 * start index. onCreate rejects an empty list or an out-of-range index before any view is bound,
 * then initView builds the adapter and, after layout, animates the current image in while a black
 * background fades from transparent to opaque. The save, rotate and back buttons are
 * click-throttled; saving asks for storage permission, downloads through ImageLoader and copies
 * into the public Pictures directory. finish() first returns to portrait if needed, then
 * exitWithAnimation animates the image out before superFinish really closes the activity.
 */
package com.a3733.gamebox.ui.etc.photo;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import ui.slide.SlideListener;
import ui.slide.SlideOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.HackyViewPager;
import cn.melsavio.libraries.widget.SmoothImageView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.NewImageBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util2.DialogUtils2;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;
import app.util2.DensityUtil;
import app.util2.FileUtils;
import util.ViewUtils;
import util.FileNameUtils;

import manager.ActivityManager2;

import config.DebugFlags;

import helper.SensorsHelper;

/**
 * Implements SlideListener so the slide-to-close gesture, attached only when DebugFlags.DEBUG is
 * set, can close the page through onSlideClosed.
 */
@SuppressLint("CheckResult")
public class PhotoViewerNewActivity extends RxAppCompatActivity implements SlideListener {

    /**
     * Intent extra keys shared by launchActivity and getIntentData; KEY_LOCAL set to true hides
     * the save button once the image has animated in.
     */
    public static final String KEY_IMAGES = "images";
    public static final String KEY_POSITION = "position";
    public final String tag = getClass().getSimpleName();
    public static final String KEY_LOCAL = "local";
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.hackyViewPager)
    HackyViewPager hackyViewPager;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.btnSaveImg)
    View btnSaveImg;
    @BindView(R.id.btnRotateImg)
    View btnRotateImg;
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.llBack)
    View llBack;

    /**
     * Stays null until the post in initView runs, which is why onAlphaChange checks it before use.
     */
    public Drawable backgroundDrawable;

    /**
     * Filled once from the intent; its order is the pager's page order and the order counted by
     * the position text.
     */
    public final ArrayList<PhotoItem> images = new ArrayList<>();
    public int position;
    public Activity activity;
    public PhotoViewPagerNewAdapter adapter;
    public boolean localImage;
    /**
     * Tracks the orientation last requested by rotateScreen; finish() reads it to restore portrait
     * before the exit animation.
     */
    public boolean isPortrait = true;


    /**
     * In landscape, portrait is requested first and the exit animation waits 500 ms so it plays
     * after the rotation; in portrait it plays at once.
     */
    @Override
    public void finish() {
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitWithAnimation();
                }
            }, 500);
        } else {
            exitWithAnimation();
        }
    }

    /**
     * A missing images extra leaves the list empty and a missing position gives 0; onCreate checks
     * both before the layout is set.
     */
    public final void getIntentData() {
        ArrayList<PhotoItem> images = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(KEY_IMAGES);
        localImage = getIntent().getBooleanExtra(KEY_LOCAL, false);
        if (images != null) {
            this.images.addAll(images);
        }
        position = getIntent().getIntExtra(KEY_POSITION, 0);
    }

    /**
     * Needs getIntentData to have run and the views to be bound; the adapter gets the start
     * position and local flag before its items are set.
     */
    public final void initView() {
        adapter = new PhotoViewPagerNewAdapter(this);
        adapter.setRawPosition(position);
        adapter.setIsLocalImage(localImage);
        hackyViewPager.setAdapter(adapter);
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Re-shows the controls on every page change, including the save button, whatever the
            // local flag.
            @Override
            public void onPageSelected(int i) {
                updatePositionText(i);
                btnSaveImg.setVisibility(VISIBLE);
                btnRotateImg.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        adapter.setItems(images);
        hackyViewPager.setCurrentItem(position);
        updatePositionText(position);

        // Posted so it runs after the pager has laid out its pages, when getPhotoView can return
        // the current page's view.
        hackyViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // The background starts fully transparent so the transform-in is seen over the
                // previous screen, and turns opaque only when it completes.
                backgroundDrawable = new ColorDrawable(Color.BLACK);
                backgroundDrawable.setAlpha(0);
                rootView.setBackgroundDrawable(backgroundDrawable);
                View view = adapter.getPhotoView(hackyViewPager.getCurrentItem());
                if (view != null) {
                    SmoothImageView imageView = view.findViewById(R.id.photoView);
                    if (imageView != null) {
                        imageView.transformIn(new SmoothImageView.TransformListener() {
                            @Override
                            public void onTransformCompleted(SmoothImageView.Status status) {
                                backgroundDrawable.setAlpha(255);
                                Drawable drawable = imageView.getDrawable();
                                if (drawable != null) {
                                    // For example 1600x900 gives about 1.78 and switches
                                    // orientation, while 1200x900 gives exactly 1.33 and does not.
                                    // rotateScreen toggles, so this switches to landscape only
                                    // when the screen is portrait at that moment.
                                    int iw = drawable.getIntrinsicWidth();
                                    int ih = drawable.getIntrinsicHeight();
                                    // Images wider than 4:3 are shown in landscape
                                    if (((double) iw / ih) > 4.0 / 3) {
                                        rotateScreen(false);
                                    }
                                }
                                btnSaveImg.setVisibility(localImage ? GONE : VISIBLE);
                                // Rotation is hidden on API 26, where rotateScreen returns without
                                // doing anything.
                                btnRotateImg.setVisibility(Build.VERSION.SDK_INT == 26 ? GONE : VISIBLE);
                                textView.setVisibility(VISIBLE);
                            }
                        });
                        imageView.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Everything runs inside the permission callback; a denial only shows a message and nothing is
     * saved.
     */
    public final void saveImage() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.request(activity, permissions, "需要存储权限才能保存图片！", new PermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                String url = images.get(hackyViewPager.getCurrentItem()).getImgUrl();
                // The suffix runs from the last '.' in the URL's last path segment, with any query
                // string removed, e.g. ".../a.png?x=1" gives ".png". A segment with no '.' gives none.
                String suffix = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
                suffix = suffix.substring(suffix.lastIndexOf("/") + 1);
                suffix = suffix.contains(".") ? suffix.substring(suffix.lastIndexOf(".")) : "";
                // The target is the public Pictures directory plus FileNameUtils.fromUrl(url) and
                // the suffix worked out above.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                path = path + "/" + FileNameUtils.fromUrl(url) + suffix;
                File file = new File(path);
                // An existing file is only overwritten if the user confirms in the dialog; the
                // click handler reads the current page again at that moment.
                if (file.exists()) {
                    DialogUtils2.showMessageWithAction(activity, "图片已存在，是否覆盖？", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            downloadImage(images.get(hackyViewPager.getCurrentItem()).getImgUrl(), file);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                } else {
                    downloadImage(images.get(hackyViewPager.getCurrentItem()).getImgUrl(), file);
                }
            }

            @Override
            public void onDenied() {
                PermissionRequester.showDeniedMessage(activity, "授权被拒绝", "没有权限没办法保存图片哦(T_T)");
            }
        });

    }

    /**
     * Always false, so updatePositionText counts every image.
     */
    public final boolean hasExtraPage() {
        return false;
    }

    /**
     * Can run before the background exists, for example when exitWithAnimation fires before the
     * post in initView.
     */
    public void onAlphaChange(int alpha) {
        if (backgroundDrawable != null)
            backgroundDrawable.setAlpha(alpha);
    }

    /**
     * Invalid input ends through superFinish rather than finish(), because finish() would run the
     * exit animation against views that are not yet bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager2.getInstance().addActivity(this);
        activity = this;
        if (DebugFlags.DEBUG) {
            SlideOptions options = new SlideOptions.Builder().setInterceptTouch(true).setListener(this).getOptions();
            options.setShadowColor(0);
            SensorsHelper.attach(this, options);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntentData();
        if (images.size() < 1) {
            ToastUtils2.show(activity, "no image");
            superFinish();
            return;
        }
        // With 3 images the only valid positions are 0, 1 and 2.
        if (position < 0 || position >= images.size()) {
            ToastUtils2.show(activity, "position err");
            superFinish();
            return;
        }
        setContentView(R.layout.activity_photo_viewer_new);
        ButterKnife.bind(this);
        ViewUtils.setBottomMargin(textView, 0);
        // Pushes the title bar below the status bar, since the window is full-screen.
        ViewUtils.setTopMargin(titleLayout, DensityUtil.getStatusBarHeight(getResources()));
        initView();


        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a double tap cannot start two saves.
        RxView.clicks(btnSaveImg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object v) throws Exception {
                saveImage();
            }
        });

        RxView.clicks(btnRotateImg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object v) throws Exception {
                rotateScreen(true);
            }
        });

        RxView.clicks(llBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Pairs with the addActivity call in onCreate, which runs even when onCreate exits early.
        ActivityManager2.getInstance().removeActivity(this);
        super.onDestroy();
    }


    /**
     * Position is zero-based, so page 0 of 5 images shows "1/5".
     */
    public final void updatePositionText(int position) {
        String text = (position + 1) + "/" + (hasExtraPage() ? images.size() - 1 : images.size());
        textView.setText(text);
    }


    /**
     * Toggles between portrait and landscape based on the current configuration; an undefined
     * orientation matches neither branch and changes nothing.
     */
    public void rotateScreen(boolean showAnimation) {
        if (Build.VERSION.SDK_INT == 26) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        // Going back to portrait with a navigation bar: save and rotate buttons sit 60dp from the
        // bottom and the counter has no bottom margin.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (DensityUtil.hasNavigationBar(activity)) {
                ViewUtils.setBottomMargin(this.btnSaveImg, DensityUtil.dpToPx(60.0f));
                ViewUtils.setMargins(btnRotateImg, 0, 0, 0, DensityUtil.dpToPx(60.0f));
                ViewUtils.setBottomMargin(textView, 0);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Going to landscape with a navigation bar: buttons sit 20dp from the bottom, the
            // rotate button gets 50dp on its right, the counter 10dp at the bottom.
            if (DensityUtil.hasNavigationBar(activity)) {
                ViewUtils.setBottomMargin(this.btnSaveImg, DensityUtil.dpToPx(20.0f));
                ViewUtils.setMargins(btnRotateImg, 0, 0, DensityUtil.dpToPx(50.0f), DensityUtil.dpToPx(20.0f));
                ViewUtils.setBottomMargin(textView, DensityUtil.dpToPx(10.0f));
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }


    @Override
    public void onSlideChange(float percent) {

    }

    @Override
    public void onSlideOpened() {

    }

    /**
     * The slide gesture has already moved the page away, so it closes without the exit animation.
     */
    @Override
    public void onSlideClosed() {
        superFinish();
    }

    @Override
    public void onSlideStateChanged(int state) {

    }

    /**
     * Copies the file ImageLoader delivers to the destination, then broadcasts a media scan of it
     * so gallery apps can see it; a copy failure shows the exception message as a toast.
     */
    public final void downloadImage(String url, File destination) {
        ImageLoader.downloadFile(activity, url, new SimpleTarget<File>() {

            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                try {
                    FileUtils.copy(file, destination);
                    ToastUtils2.show(activity, "图片已保存");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(destination);
                    intent.setData(uri);
                    PhotoViewerNewActivity.this.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.show(activity, e.getMessage());
                }
            }
        });

    }

    /**
     * When the path is non-empty it is appended after the given images, and the list is passed in
     * the intent as a Serializable. The activity reads it back as PhotoItem, so the runtime
     * types have to be compatible.
     */
    public static void launchActivity(Activity activity, View view, String path, ArrayList<PhotoItem> images, int position) {
        // A null list is replaced; a non-empty path is added to the end of the caller's own list,
        // which this mutates.
        if (images == null) images = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            images.add(new PhotoItem(path));
        }
        Intent intent = new Intent(activity, PhotoViewerNewActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        // With a source view, the activity scales up from that view's bounds; without one it opens
        // with the default transition.
        if (view != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            ContextCompat.startActivity(activity, intent, optionsCompat.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The single URL becomes a one-item list shown at index 0; an empty URL gives an empty list,
     * which onCreate rejects.
     */
    public static void start(Activity activity, View view, String url) {
        launchActivity(activity, view, url, null, 0);
    }

    public static void start(Activity activity, View view, ArrayList<PhotoItem> images, int position) {
        launchActivity(activity, view, null, images, position);
    }

    /**
     * Bypasses this class's finish() and the transform-out, and disables the window transition.
     */
    public void superFinish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Hides the controls and clears the background before the image animates out; with no page
     * view or no drawable it finishes at once.
     */
    public final void exitWithAnimation() {
        btnSaveImg.setVisibility(GONE);
        btnRotateImg.setVisibility(GONE);
        textView.setVisibility(GONE);
        onAlphaChange(0);
        View view = adapter.getPhotoView(hackyViewPager.getCurrentItem());
        if (view != null) {
            SmoothImageView smoothImageView = view.findViewById(R.id.photoView);
            if (smoothImageView != null && smoothImageView.getDrawable() != null) {
                smoothImageView.transformOut(new SmoothImageView.TransformListener() {
                    @Override
                    public void onTransformCompleted(SmoothImageView.Status status) {
                        superFinish();
                    }
                });
            } else {
                superFinish();
            }
        } else {
            superFinish();
        }
    }

}
