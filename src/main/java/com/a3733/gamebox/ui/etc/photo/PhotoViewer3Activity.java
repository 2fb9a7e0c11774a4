/*
 * Full-screen image viewer. Callers pass a list of PhotoItem and a start index through the intent,
 * with an optional scale-up animation from the tapped view. onCreate reads the extras and quits at
 * once if the list is empty or the index is outside it; otherwise it binds the views, fills the
 * pager and wires throttled buttons. After the first layout, the current page's SmoothImageView
 * animates in, and wide images turn the screen to landscape. finish first restores portrait when
 * needed, then animates the image out. The portrait flag links switchOrientation and finish.
 */
package com.a3733.gamebox.ui.etc.photo;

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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.HackyViewPager;
import cn.melsavio.libraries.widget.SmoothImageView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import config.DebugFlags;

import image.ImageLoader;

import manager.ActivityManager2;

import helper.SensorsHelper;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util2.DensityUtil;
import app.util2.DialogUtils2;
import util.FileNameUtils;
import app.util2.FileUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;
import util.ViewUtils;

/**
 * 图片查看器
 */
@SuppressLint("CheckResult")
public class PhotoViewer3Activity extends RxAppCompatActivity implements SlideListener {

    public final String tag = getClass().getSimpleName();
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_LOCAL = "local";//对 EXTRA_IMAGES 的补充
    /**
     * Filled once from the intent in getIntentData and handed to the adapter; pager indexes map
     * directly into this list.
     */
    public final ArrayList<PhotoItem> images = new ArrayList<>();
    public PhotoViewPager3Adapter pagerAdapter;
    @BindView(R.id.hackyViewPager)
    HackyViewPager hackyViewPager;
    /**
     * Start index from the intent; onCreate finishes unless it is at least 0 and below
     * images.size().
     */
    public int position;
    public boolean local;//是否是本地图片

    @BindView(R.id.textView)
    TextView textView;//计数
    @BindView(R.id.btnSaveImg)
    View btnSaveImg;

    /**
     * Null until the posted runnable in initView creates it, which is why onAlphaChange checks for
     * null.
     */
    public Drawable backgroundDrawable;
    @BindView(R.id.rootView)
    View rootView;
    public Activity activity;

    @BindView(R.id.btnRotateImg)
    View btnRotateImg;

    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.llBack)
    View llBack;
    @BindView(R.id.titleLayout)
    View titleLayout;

    /**
     * A single URL opens at index 0; an empty url gives an empty list, and the activity then
     * finishes with a toast.
     */
    public static void start(Activity activity, View v, String url) {
        launch(activity, v, url, null, 0);
    }

    public static void start(Activity activity, View v, ArrayList<PhotoItem> images, int position) {
        launch(activity, v, null, images, position);
    }

    /**
     * A non-null list passed in is changed in place: url is appended to it, so when both are given
     * the url becomes the last page. EXTRA_LOCAL is never set here, so getIntentData reads it as
     * false.
     */
    public static void launch(Activity activity, View v, String url, ArrayList<PhotoItem> images, int position) {
        if(images == null) {
            images = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(url)) {
            images.add(new PhotoItem(url));
        }

        Intent intent = new Intent(activity, PhotoViewer3Activity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        if(v != null) {
            // The scale-up starts from the tapped view's own bounds, from (0,0) to its width and
            // height.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0,
                    v.getWidth(), v.getHeight());
            ContextCompat.startActivity(activity, intent, compat.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeActivity in onDestroy.
        ActivityManager2.getInstance().addActivity(this);

        activity = this;

        if (DebugFlags.DEBUG) {
            // In debug builds, sliding the page away ends in onSlideClosed, which finishes without
            // the transform-out.
            SlideOptions options = new SlideOptions.Builder().setInterceptTouch(true).setListener(this).getOptions();
            options.setShadowColor(0);
            SensorsHelper.attach(this, options);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntentData();

        if (images.size() < 1) {
            ToastUtils2.showToast(activity, "no image");
            // superFinish is used because the views are not bound on these paths, and finish would
            // reach btnSaveImg through finishWithAnimation.
            superFinish();
        } else if (position < 0 || position >= images.size()) {
            ToastUtils2.showToast(activity, "position err");
            superFinish();
        } else {
            setContentView(R.layout.activity_photo_viewer_new);
            ButterKnife.bind(this);

            ViewUtils.setBottomMargin(textView, 0);
            ViewUtils.setToolbarTopPadding(titleLayout, DensityUtil.getStatusBarHeight(getResources()));

            initView();

            // throttleFirst keeps the first tap and drops any further taps within the next 500 ms.
            RxView.clicks(btnSaveImg).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            saveImage();
                        }
                    });

            RxView.clicks(btnRotateImg).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            switchOrientation(true);
                        }
                    });

            // Back goes through the overridden finish, so landscape is undone before the exit
            // animation.
            RxView.clicks(llBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            finish();
                        }
                    });
        }
    }

    public final void getIntentData() {
        // A missing extra leaves images empty, which onCreate then treats as "no image".
        ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        local = getIntent().getBooleanExtra(EXTRA_LOCAL, false);
        if (items != null) {
            images.addAll(items);
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
    }

    /**
     * The adapter gets the raw position and the local flag before setItems, and the page listener
     * is added before setCurrentItem, so later page changes update the counter.
     */
    public final void initView() {
        pagerAdapter = new PhotoViewPager3Adapter(this);
        pagerAdapter.setRawPosition(position);
        pagerAdapter.setIsLocalImage(local);
        hackyViewPager.setAdapter(pagerAdapter);
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter.setItems(images);
        hackyViewPager.setCurrentItem(position);

        // Set directly because no page-change callback fires when setCurrentItem does not move the
        // pager, for example when position is 0.
        updateCounter(position);

        // Posted so it runs after the pager has laid out its pages; before that, getPhotoView may
        // have no view for the current item. The activity may already be finishing by then.
        hackyViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                backgroundDrawable = new ColorDrawable(Color.BLACK);
                // The background starts transparent while the image grows in, and becomes opaque
                // black once the transform completes.
                backgroundDrawable.setAlpha(0);
                rootView.setBackgroundDrawable(backgroundDrawable);
                final View view = pagerAdapter.getPhotoView(hackyViewPager.getCurrentItem());
                if (view == null) {
                    return;
                }
                final SmoothImageView imageView = view.findViewById(R.id.photoView);
                if (imageView == null) return;
                imageView.transformIn(new SmoothImageView.TransformListener() {
                    @Override
                    public void onTransformCompleted(SmoothImageView.Status state) {
                        backgroundDrawable.setAlpha(255);
                        Drawable drawable = imageView.getDrawable();
                        // 宽图自动切换为横屏
                        if(drawable != null) {
                            // For example, 1920x1080 gives 1.78, which is above 1.33, so the
                            // screen turns landscape; 800x600 is exactly 4/3 and stays portrait.
                            double d = (double) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                            if(d > 4.0 / 3.0) {
                                switchOrientation(false);
                            }
                        }

                        // Saving is offered only for remote images. Rotate is hidden on API 26,
                        // where switchOrientation does nothing.
                        btnSaveImg.setVisibility(local ? View.GONE : View.VISIBLE);
                        btnRotateImg.setVisibility(Build.VERSION.SDK_INT != 26 ? View.VISIBLE : View.GONE);
                        textView.setVisibility(View.VISIBLE);
                    }
                });
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void saveImage() {
        final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.request(activity, perms, "需要存储权限才能保存图片！", 
                new PermissionCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        String url = images.get(hackyViewPager.getCurrentItem()).getImgUrl();
                        // The extension is taken from the last dot of the final path segment, so
                        // a URL without one gets no extension.
                        String path = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
                        // Dots before the last slash are ignored: ".../v1.2/img" gives no
                        // extension, while ".../b.jpg" gives ".jpg".
                        int dot = path.lastIndexOf(".");
                        String ext = dot > path.lastIndexOf("/") ? path.substring(dot) : "";
                        if(ext.contains("?")) {
                            int idx = ext.indexOf("?");
                            ext = ext.substring(0, idx);
                        }
                        // The name is FileNameUtils.fromUrl of the full url plus the extension, in
                        // the public Pictures folder, so the same url always maps to the same
                        // file.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath() + "/" + FileNameUtils.fromUrl(url) + ext);

                        // An existing file is overwritten only if the user confirms; otherwise
                        // nothing is downloaded.
                        if (file.exists()) {
                            DialogUtils2.showMessageWithAction(activity, "图片已存在，是否覆盖？",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The url is read again when the user taps, from
                                            // whichever page is current at that moment.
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

    public final void updateCounter(int position) {
        // Turns the 0-based index into a 1-based counter, so position 2 of 5 items shows "3/5".
        String counter = (position + 1) + "/" + images.size();
        textView.setText(counter);
    }


    public void onAlphaChange(int alpha) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setAlpha(alpha);
        }
    }

    /**
     * In landscape, the screen is asked to return to portrait, and the animation waits 500 ms so
     * the rotation can apply before the image transforms out.
     */
    @Override
    public void finish() {
        if (!portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithAnimation();
                }
            }, 500);
        } else {
            finishWithAnimation();
        }
    }

    /**
     * Controls and background are cleared first, so only the image is visible as it shrinks back.
     * With no page view or no drawable to animate, the activity closes at once.
     */
    public final void finishWithAnimation() {
        btnSaveImg.setVisibility(View.GONE);
        btnRotateImg.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        onAlphaChange(0);
        View view = pagerAdapter.getPhotoView(hackyViewPager.getCurrentItem());
        if (view == null) {
            superFinish();
            return;
        }
        SmoothImageView imageView = view.findViewById(R.id.photoView);
        if(imageView != null && imageView.getDrawable() != null) {
            imageView.transformOut(new SmoothImageView.TransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status state) {
                    superFinish();
                }
            });
        } else {
            superFinish();
        }
    }

    /**
     * No window transition is applied, since the image transform serves as the exit animation.
     */
    public void superFinish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSlideChange(float percent) {
    }

    @Override
    public void onSlideOpened() {
    }

    @Override
    public void onSlideClosed() {
        superFinish();
    }

    @Override
    public void onSlideStateChanged(int state) {}

    /**
     * True by default. switchOrientation sets it, and finish reads it to decide whether to rotate
     * back first.
     */
    public boolean portrait = true;

    /**
     * The flip is based on the current configuration, not on the portrait flag. Margins change
     * only when a navigation bar is present. On API 26 every orientation change is skipped.
     */
    public void switchOrientation(boolean checked) {
        if(Build.VERSION.SDK_INT == 26) {
            return;
        }

        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (DensityUtil.hasNavigationBar(activity)) {
                // Before returning to portrait, the save button and the counter are given their
                // portrait bottom margins.
                ViewUtils.setBottomMargin(btnSaveImg, DensityUtil.dp(60));
                ViewUtils.setMargins(btnRotateImg, 0, 0,0, DensityUtil.dp(60));
                ViewUtils.setBottomMargin(textView, 0);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            portrait = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (DensityUtil.hasNavigationBar(activity)) {
                // Before going landscape, the buttons move closer to the bottom, and the rotate
                // button gets a 50 dp right margin.
                ViewUtils.setBottomMargin(btnSaveImg, DensityUtil.dp(20));
                ViewUtils.setMargins(btnRotateImg,0, 0,DensityUtil.dp(50), DensityUtil.dp(20));
                ViewUtils.setBottomMargin(textView, DensityUtil.dp(10));
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            portrait = false;
        }
    }

    /**
     * ImageLoader supplies the image as a File, which is copied to target. The media scanner
     * broadcast lets other apps see the saved picture. Any copy error is shown as its message in a
     * toast.
     */
    public final void downloadImage(String url, final File target) {
        ImageLoader.downloadFile(activity, url, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                try {
                    FileUtils.copyFile(resource, target);
                    ToastUtils2.showToast(activity, "图片已保存");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(target));
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showToast(activity, e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching addActivity in onCreate.
        ActivityManager2.getInstance().removeActivity(this);

        super.onDestroy();
    }
}
