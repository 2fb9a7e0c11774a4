/*
 * Shows a full-screen pager of PhotoItem images. Callers open it with start or launch, which pack
 * the list and start index into the Intent. onCreate reads them back, rejects an empty list or an
 * out-of-range index, binds the views and calls initView. After layout, initView zooms in the
 * current SmoothImageView, then shows the black background, the counter and the buttons. Save asks
 * for storage permission and copies the downloaded image into the public Pictures folder, and
 * rotate flips the requested orientation. finish goes through exitWithAnimation, which zooms the
 * image out before superFinish closes the activity.
 */
package cn.melsavio.libraries.photoviewer;

import ui.slide.SlideListener;
import ui.slide.SlideOptions;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.HackyViewPager;
import cn.melsavio.libraries.widget.SmoothImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import config.DebugFlags;

import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import manager.ActivityManager2;

import app.util2.DensityUtil;
import app.util2.DialogUtils2;
import app.util2.FileUtils;
import util.HashUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;
import util.ViewUtils;

import helper.SensorsHelper;

public class PhotoViewerActivity extends RxAppCompatActivity implements SlideListener {
    public static final String IMAGES_EXTRA = "images";
    public static final String POSITION_EXTRA = "position";
    public static final String LOCAL_EXTRA = "local";

    public final String TAG = getClass().getSimpleName();
    public PhotoViewPagerAdapter pagerAdapter;
    /**
     * Index of the first page shown. onCreate checks it against items.size() before any view uses
     * it.
     */
    public int startPosition;
    /**
     * Filled only by getIntentData. The counter and saveImage read it by pager index.
     */
    public ArrayList<PhotoItem> items = new ArrayList<>();
    /**
     * Read from LOCAL_EXTRA, which launch does not put, so it stays false unless the caller adds
     * the extra. When true, the save button stays hidden.
     */
    public boolean localImage;
    /**
     * Created in the runnable that initView posts, and null before then, which is why
     * onAlphaChange checks it.
     */
    public Drawable background;
    /**
     * Set to this in onCreate. Permission requests, dialogs, toasts and downloads use it as their
     * context.
     */
    public Activity activity;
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
    /**
     * Becomes false after adjustOrientation requests landscape and true after it requests
     * portrait. finish reads it to decide whether to restore portrait before exiting.
     */
    public boolean landscape = true;

    public static void start(Activity activity, View thumbView, String url) {
        launch(activity, thumbView, url, null, 0);
    }

    public static void start(Activity activity, View thumbView, ArrayList<PhotoItem> items, int position) {
        launch(activity, thumbView, null, items, position);
    }

    /**
     * A non-empty url is appended to the list, including a list the caller passed, so it becomes
     * the last entry. position is sent unchanged. For example, start(activity, view, url) sends a
     * one-item list at index 0. When thumbView is given, the activity scales up from that view's
     * full width and height.
     */
    public static void launch(Activity activity, View thumbView, String url, ArrayList<PhotoItem> items, int position) {
        if (items == null) items = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) items.add(new PhotoItem(url));

        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra(IMAGES_EXTRA, items);
        intent.putExtra(POSITION_EXTRA, position);

        if (thumbView != null) {
            ContextCompat.startActivity(activity, intent,
                    ActivityOptionsCompat.makeScaleUpAnimation(thumbView, 0, 0, thumbView.getWidth(), thumbView.getHeight()).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * After a landscape request, portrait is requested first and exitWithAnimation runs 500 ms
     * later through a Handler. Otherwise the exit runs at once.
     */
    @Override
    public void finish() {
        if (!landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
     * Casts the Serializable extra without a check. A missing list leaves items empty, which
     * onCreate then rejects. A missing position defaults to 0.
     */
    public final void getIntentData() {
        ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(IMAGES_EXTRA);
        localImage = getIntent().getBooleanExtra(LOCAL_EXTRA, false);
        if (items != null) this.items.addAll(items);
        startPosition = getIntent().getIntExtra(POSITION_EXTRA, 0);
    }

    public final void initView() {
        pagerAdapter = new PhotoViewPagerAdapter(this);
        pagerAdapter.setRawPosition(startPosition);
        pagerAdapter.setIsLocalImage(localImage);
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
        // Items are set after the listener is attached. updateCounter is also called directly
        // because onPageSelected need not fire for the first page shown.
        pagerAdapter.setItems(items);
        hackyViewPager.setCurrentItem(startPosition);
        updateCounter(startPosition);

        // Posted so the pager has laid out its page views before getPhotoView is asked for the
        // current one. It stops if the activity is already finishing.
        hackyViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                background = new ColorDrawable(0xff000000);
                // The background starts fully transparent, so only the zoom-in is visible until
                // the transform completes.
                background.setAlpha(0);
                rootView.setBackgroundDrawable(background);
                final View view = pagerAdapter.getPhotoView(hackyViewPager.getCurrentItem());
                if (view != null) {
                    final SmoothImageView imageView = view.findViewById(R.id.photoView);
                    if (imageView != null) {
                        imageView.transformIn(new SmoothImageView.TransformListener() {
                            @Override
                            public void onTransformCompleted(SmoothImageView.Status state) {
                                background.setAlpha(255);
                                Drawable drawable = imageView.getDrawable();
                                if (drawable != null) {
                                    double intrinsicWidth = drawable.getIntrinsicWidth();
                                    double intrinsicHeight = drawable.getIntrinsicHeight();
                                    // Images wider than 4:3 request landscape. For example,
                                    // 1600x900 gives 1.78 > 1.33 and switches, while 800x600 gives
                                    // exactly 1.33 and stays. If the screen is already landscape,
                                    // adjustOrientation(false) does nothing.
                                    if (intrinsicWidth / intrinsicHeight > 4.0 / 3.0) {
                                        adjustOrientation(false);
                                    }
                                }

                                btnSaveImg.setVisibility(localImage ? View.GONE : View.VISIBLE);
                                // Hidden on API 26 because adjustOrientation returns at once on
                                // that level.
                                btnRotateImg.setVisibility(
                                        android.os.Build.VERSION.SDK_INT == 26 ? View.GONE : View.VISIBLE);
                                textView.setVisibility(View.VISIBLE);
                            }
                        });
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public final void saveImage() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.request(activity, permissions, "需要存储权限才能保存图片！", new PermissionCallback() {
            @Override
            public void onGranted(boolean basicAllowed2) {
                // The suffix runs from the last dot of the last path segment, with any query
                // removed: "a/b.jpg?x=1" gives ".jpg". A segment with no dot gives no suffix.
                String imgUrl = items.get(hackyViewPager.getCurrentItem()).getImgUrl();
                String lastSegment = Uri.parse(imgUrl).getLastPathSegment();
                String imageSuffix = lastSegment != null && lastSegment.lastIndexOf(".") >= 0
                        ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
                if (imageSuffix.contains("?")) {
                    imageSuffix = imageSuffix.substring(0, imageSuffix.indexOf("?"));
                }
                // The file name is HashUtils.hash of the URL plus the suffix, so saving the same
                // URL again targets the same file and brings up the overwrite prompt.
                String filePath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath()
                        + "/"
                        + HashUtils.hash(imgUrl)
                        + imageSuffix;
                final File target = new File(filePath);
                if (target.exists()) {
                    // The download runs only if the user confirms. The URL is read again from the
                    // current page at click time.
                    DialogUtils2.showMessageWithAction(activity, "图片已存在，是否覆盖？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadImage(items.get(hackyViewPager.getCurrentItem()).getImgUrl(), target);
                        }
                    });
                } else {
                    downloadImage(items.get(hackyViewPager.getCurrentItem()).getImgUrl(), target);
                }
            }

            @Override
            public void onDenied() {
                PermissionRequester.showDeniedMessage(activity, "授权被拒绝", "没有权限没办法保存图片哦(T_T)");
            }
        });
    }

    /**
     * ImageLoader.downloadFile passes a File to the SimpleTarget, and that file is copied over
     * target. The media scan broadcast then makes the copy appear in gallery apps. Any exception
     * from the copy is printed, and its message is shown as a toast.
     */
    public final void downloadImage(String url, final File target) {
        ImageLoader.downloadFile(activity, url, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                try {
                    FileUtils.copy(resource, target);
                    ToastUtils2.show(activity, "图片已保存");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(target);
                    intent.setData(uri);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.show(activity, e.getMessage());
                }
            }
        });
    }

    /**
     * Hides the controls and clears the background before the zoom-out. superFinish runs when
     * transformOut completes, or at once when there is no page view, no SmoothImageView or no
     * drawable.
     */
    public final void exitWithAnimation() {
        btnSaveImg.setVisibility(View.GONE);
        btnRotateImg.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        onAlphaChange(0);
        View view = pagerAdapter.getPhotoView(hackyViewPager.getCurrentItem());
        if (view != null) {
            SmoothImageView smoothImageView = view.findViewById(R.id.photoView);
            if (smoothImageView != null && smoothImageView.getDrawable() != null) {
                smoothImageView.transformOut(new SmoothImageView.TransformListener() {
                    @Override
                    public void onTransformCompleted(SmoothImageView.Status state) {
                        superFinish();
                    }
                });
                return;
            }
        }
        superFinish();
    }

    /**
     * Calls the base finish directly so this class's finish override, and with it
     * exitWithAnimation, is not entered again. overridePendingTransition(0, 0) removes the system
     * close animation.
     */
    public void superFinish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Shows a 1-based index, for example position 2 of 5 shows "3/5".
     */
    public final void updateCounter(int position) {
        String text = (position + 1) + "/" + items.size();
        textView.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with ActivityManager2 here and removed in onDestroy.
        ActivityManager2.getInstance().addActivity(this);
        activity = this;
        // The slide handler is attached only when DebugFlags.DEBUG is set, with this activity as
        // its listener, so a completed slide reaches onSlideClosed.
        if (DebugFlags.DEBUG) {
            SlideOptions options = new SlideOptions.Builder().setInterceptTouch(true).setListener(this).getOptions();
            options.setShadowColor(0);
            SensorsHelper.attach(this, options);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntentData();
        // Both checks run before setContentView, so the bound views are still null. superFinish is
        // used because finish would reach exitWithAnimation, which calls setVisibility on those
        // views.
        if (items.size() < 1) {
            ToastUtils2.show(activity, "no image");
            superFinish();
            return;
        }

        if (startPosition < 0 || startPosition >= items.size()) {
            ToastUtils2.show(activity, "position err");
            superFinish();
            return;
        }
        setContentView(R.layout.activity_photo_viewer);
        ButterKnife.bind(this);
        // 50dp to px
        ViewUtils.setBottomMargin(textView, DensityUtil.dpToPx(50));
        initView();
        // 防止二次点击
        RxView.clicks(btnSaveImg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        saveImage();
                    }
                });

        // throttleFirst passes only the first click in each 500 ms window, as it does for the save
        // button above.
        RxView.clicks(btnRotateImg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        adjustOrientation(true);
                    }
                });
    }

    /**
     * With switchOrientation true, this toggles the requested orientation and sets button and
     * counter margins for the new layout when a navigation bar is present. With false, it only
     * moves from portrait to landscape. Nothing changes on API 26.
     */
    public void adjustOrientation(boolean switchOrientation) {
        if (android.os.Build.VERSION.SDK_INT == 26) {
            // 8.0 系统上取消横竖屏切换
            return;
        }

        int currentOrientation = getResources().getConfiguration().orientation;
        // Without switching, an already landscape screen is kept as it is.
        if (!switchOrientation && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // Going to portrait uses bottom margins of 60dp for both buttons and 50dp for the counter.
        // Going to landscape uses 20dp button margins, a 50dp right margin on the rotate button
        // and 10dp for the counter.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (DensityUtil.hasNavigationBar(activity)) {
                // 60dp to px
                ViewUtils.setBottomMargin(btnSaveImg, DensityUtil.dpToPx(60));
                ViewUtils.setMargins(btnRotateImg, 0, 0, 0, DensityUtil.dpToPx(60));
                // 50dp to px
                ViewUtils.setBottomMargin(textView, DensityUtil.dpToPx(50));
            }
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = true;
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (DensityUtil.hasNavigationBar(activity)) {
                // 20dp to px
                ViewUtils.setBottomMargin(btnSaveImg, DensityUtil.dpToPx(20));
                ViewUtils.setMargins(btnRotateImg, 0, 0, DensityUtil.dpToPx(50), DensityUtil.dpToPx(20));
                // 10dp to px
                ViewUtils.setBottomMargin(textView, DensityUtil.dpToPx(10));
            }
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            landscape = false;
        }
    }

    @Override
    public void onSlideChange(float ratio) {
    }

    /**
     * exitWithAnimation calls this with 0 to clear the background.
     */
    public void onAlphaChange(int alpha) {
        if (background != null) {
            background.setAlpha(alpha);
        }
    }

    @Override
    public void onSlideOpened() {
    }

    /**
     * Closing by slide skips the zoom-out and the orientation handling in finish.
     */
    @Override
    public void onSlideClosed() {
        superFinish();
    }

    @Override
    public void onSlideStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        ActivityManager2.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
