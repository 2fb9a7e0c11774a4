/*
 * Supplies the ViewPager pages of the photo viewer, one inflated layout per PhotoItem holding a
 * SmoothImageView and a loading spinner. Each page routes its gestures back to the
 * PhotoViewer3Activity: tapping the page or the photo closes the viewer, alpha changes from the
 * image reach the activity, and a long press starts the save flow. The page at rawPosition starts
 * hidden the first time it is built, and localImage decides whether long-press saving runs.
 */
package com.a3733.gamebox.ui.etc.photo;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.a3733.gamebox.R;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.SmoothImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.ybq.android.spinkit.style.Circle;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import image.ImageLoader;

import app.util2.ActivityUtils;
import app.util2.NetworkUtils2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoViewPager3Adapter extends PagerAdapter {

    public PhotoViewer3Activity activity;
    public List<PhotoItem> items = new ArrayList<>();
    /**
     * Holds the latest page view for each position, filled in instantiateItem and read by
     * getPhotoView. destroyItem leaves entries in place, so a position may map to a view that is
     * no longer in the pager.
     */
    public SparseArray<View> photoViews = new SparseArray<>();

    public boolean localImage;
    /**
     * Index of the page to hide on its first build. It is reset to -1 once used, so no later page
     * matches it.
     */
    public int rawPosition;

    public PhotoViewPager3Adapter(PhotoViewer3Activity activity) {
        this.activity = activity;
    }

    public static boolean isLocalImage(PhotoViewPager3Adapter adapter) {
        return adapter.localImage;
    }

    public static PhotoViewer3Activity getActivity(PhotoViewPager3Adapter adapter) {
        return adapter.activity;
    }

    public void setIsLocalImage(boolean isLocalImage) {
        localImage = isLocalImage;
    }

    /**
     * Inserts at position and shifts later items right. Position must be within 0..size, or
     * List.add throws.
     */
    public void addItem(int position, String thumbUrl) {
        items.add(position, new PhotoItem(thumbUrl));
        notifyDataSetChanged();
    }

    public void setItems(List<PhotoItem> photoItems) {
        items.clear();
        // A null list simply empties the pager.
        if (photoItems != null)
            items.addAll(photoItems);
        notifyDataSetChanged();
    }

    public View getPhotoView(int position) {
        return photoViews.get(position);
    }

    public void setRawPosition(int rawPosition) {
        this.rawPosition = rawPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * POSITION_NONE makes the ViewPager drop and rebuild every page on each notifyDataSetChanged,
     * so addItem and setItems always show the new data.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = View.inflate(activity, R.layout.item_progress_photo, null);
        final SmoothImageView photoView = view.findViewById(R.id.photoView);
        // Overwrites any view stored earlier for this position.
        photoViews.put(position, view);

        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        Circle circle = new Circle();
        circle.setColor(activity.getResources().getColor(R.color.colorPrimary));
        progressBar.setIndeterminateDrawable(circle);

        final PhotoItem item = items.get(position);
        Rect bounds = item.getBounds();
        photoView.setThumbRect(bounds);

        // Only the first build of the rawPosition page is hidden. Clearing rawPosition means that
        // rebuilding the same page later, for example after notifyDataSetChanged, leaves it
        // visible.
        if (position == rawPosition) {
            photoView.setVisibility(View.INVISIBLE);
            rawPosition = -1;
        }

        // On transform-out the background alpha is set to 0 first, then the image animates out,
        // and superFinish runs only once that animation completes.
        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                ((PhotoViewer3Activity) activity).onAlphaChange(0);
                photoView.transformOut(new SmoothImageView.TransformListener() {
                    @Override
                    public void onTransformCompleted(SmoothImageView.Status status) {
                        ((PhotoViewer3Activity) activity).superFinish();
                    }
                });
            }
        });

        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                ((PhotoViewer3Activity) activity).onAlphaChange(alpha);
            }
        });

        // throttleFirst keeps the first tap and drops any others within 500 ms. Taps at 0, 200 and
        // 600 ms call finish at 0 and 600 ms.
        RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ((PhotoViewer3Activity) activity).finish();
            }
        });

        // Loading is skipped entirely when ActivityUtils reports the activity invalid, and the
        // spinner then stays visible.
        if (!ActivityUtils.isActivityInvalid(activity)) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // Both callbacks hide the spinner and return false, so Glide still applies the result
            // or handles the failure itself.
            RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, @Nullable Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            };

            String url = item.getImgUrl();
            // Any URL starting with http, including https, goes through Glide. It loads the full
            // image on Wi-Fi and the thumbnail URL otherwise, both passed through
            // ImageLoader.buildUrl and cached on disk. Anything else is treated as local, so the
            // spinner is hidden at once and ImageLoader shows the image with a cross-fade.
            if (url.startsWith("http")) {
                boolean isWifi = NetworkUtils2.isWifi(activity, false);
                Glide.with(activity)
                        .load(ImageLoader.buildUrl(isWifi ? item.getImgUrl() : item.getThumbUrl()))
                        .apply(options)
                        .listener(loadListener)
                        .into(photoView);
            } else {
                progressBar.setVisibility(View.GONE);
                ImageLoader.showCrossFade(activity, url, photoView);
            }
        }

        // Tapping the photo itself goes through onBackPressed, not finish.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                ((PhotoViewer3Activity) activity).onBackPressed();
            }
        });

        // A new listener per page ties the long press to this page's item.
        photoView.setOnLongClickListener(new PhotoViewPager3Adapter$LongClickSaveListener(this, item));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view from the container.
        container.removeView((View) object);
    }

}
