/*
 * Pager adapter for the full-screen photo viewer: each page inflates a layout holding a
 * SmoothImageView and a spinner, loads the item's image, and wires taps, long presses and
 * transform-out callbacks back to PhotoViewerNewActivity. Callers fill items through setItems or
 * addItem and set rawPosition and localImage. The page built at rawPosition starts invisible, and
 * rawPosition is then reset to -1 so later builds of that index stay visible. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.util2.ActivityUtils;
import app.util2.NetworkUtils2;
import app.util2.ToastUtils2;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import cn.melsavio.libraries.widget.SmoothImageView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.NewImageBean;
import cn.melsavio.libraries.photoviewer.PhotoItem;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.ybq.android.spinkit.sprite.SpriteContainer;
import com.github.ybq.android.spinkit.style.Circle;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class PhotoViewPagerNewAdapter extends PagerAdapter {

    public final List<PhotoItem> items = new ArrayList<>();
    /**
     * Page root views keyed by pager position, overwritten whenever a position is instantiated
     * again; read through getPhotoView.
     */
    public final SparseArray<View> photoViews = new SparseArray<>();
    public final PhotoViewerNewActivity activity;

    /**
     * Set by setIsLocalImage; when true, LongClickListener consumes a long press without saving.
     */
    public boolean localImage;
    public int rawPosition;

    /**
     * Touch x coordinates shared by every page's touch listener, used to detect a leftward swipe
     * on the last page.
     */
    public float downX;
    public float lastX;

    public PhotoViewPagerNewAdapter(PhotoViewerNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Inserts a NewImageBean for the url at index, which must lie in 0..size as for any list
     * insert; the notify then rebuilds every page.
     */
    public void addItem(int index, String url) {
        items.add(index, new NewImageBean(url));
        notifyDataSetChanged();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return items.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public View getPhotoView(int position) {
        return photoViews.get(position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PhotoItem bean = items.get(position);

        View view = View.inflate(activity, R.layout.item_progress_photo, null);
        final SmoothImageView photoView = view.findViewById(R.id.photoView);
        photoViews.put(position, view);

        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        SpriteContainer wave = new Circle();
        wave.setColor(activity.getResources().getColor(R.color.colorPrimary));
        progressBar.setIndeterminateDrawable(wave);

        photoView.setThumbRect(bean.getBounds());
        if (position == rawPosition) {
            photoView.setVisibility(View.INVISIBLE);
            rawPosition = -1;
        }

        // On transform-out the background alpha drops to 0 and transformOut runs; superFinish is
        // called only once that animation reports completion.
        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                activity.onAlphaChange(0);
                photoView.transformOut(new SmoothImageView.TransformListener() {
                    @Override
                    public void onTransformCompleted(SmoothImageView.Status state) {
                        activity.superFinish();
                    }
                });
            }
        });
        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                activity.onAlphaChange(alpha);
            }
        });

        // A click on the page root finishes the activity; throttleFirst keeps only the first click
        // in each 500 ms window, so a double tap calls finish once.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        activity.finish();
                    }
                });

        // Skips loading when the activity is no longer usable, since Glide refuses to start a load
        // for a destroyed activity.
        if (!ActivityUtils.isActivityInvalid(activity)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Both outcomes only hide the spinner; returning false lets Glide still deliver the
            // image or error to the view.
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            };
            String imgUrl = bean.getImgUrl();
            // URLs starting with http (https included) load through Glide: the full image URL on
            // Wi-Fi, otherwise the thumbnail URL, each passed through ImageLoader.buildUrl. Any
            // other value is treated as a local path: the spinner hides at once and ImageLoader
            // shows it with a cross-fade.
            if (imgUrl.startsWith("http")) {
                boolean originalImageSet = NetworkUtils2.isWifi(activity, false);
                Glide.with(activity)
                        .load(ImageLoader.buildUrl(originalImageSet ? bean.getImgUrl() : bean.getThumbUrl()))
                        .apply(options)
                        .listener(listener)
                        .into(photoView);
            } else {
                progressBar.setVisibility(View.GONE);
                ImageLoader.showCrossFade(activity, imgUrl, photoView);
            }
        }

        // A tap on the image runs the activity's back handling rather than calling finish
        // directly.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                activity.onBackPressed();
            }
        });
        photoView.setOnLongClickListener(new LongClickListener(this, bean));
        // Tracks horizontal drag; on the last page a release left of the press point (downX greater
        // than lastX) shows the end-of-gallery toast. Returning false lets the page root's click
        // still fire.
        final int pagePosition = position;
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        lastX = event.getX();
                        // Example: pressing at x=600 and releasing at x=200 on page index 4 of 5
                        // gives 400 > 0 and shows the toast; the same swipe on index 3 shows
                        // nothing.
                        if (downX - lastX > 0 && pagePosition == getCount() - 1) {
                            ToastUtils2.show(activity, "已经浏览到底啦~");
                        }
                        break;
                }
                return false;
            }
        });

        // The returned root view is the page key: isViewFromObject compares it by identity and
        // destroyItem removes it from the container.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setIsLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    /**
     * Replaces the whole list and null just clears it; elements are added into items, so later
     * changes to the passed list are not seen.
     */
    public void setItems(List<PhotoItem> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setRawPosition(int rawPosition) {
        this.rawPosition = rawPosition;
    }
}
