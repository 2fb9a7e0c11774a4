/*
 * Supplies the photo viewer's ViewPager pages. Each page inflates a progress layout holding a
 * SmoothImageView, loads one PhotoItem into it, and routes taps, transform-out and alpha changes
 * back to the owning PhotoViewerActivity. Because getItemPosition returns POSITION_NONE, every
 * data change rebuilds the pages. Network images load through Glide, using the full URL on Wi-Fi
 * and the thumbnail otherwise; other paths go through ImageLoader. A long press hands the page's
 * item to SaveLongClickListener, which does nothing further when localImage is set.
 */
package cn.melsavio.libraries.photoviewer;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.util2.ActivityUtils;
import app.util2.NetworkUtils2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.SmoothImageView;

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

public class PhotoViewPagerAdapter extends PagerAdapter {

    public static final String TAG = "PhotoViewPagerAdapter";

    /**
     * 列表项
     */
    public List<PhotoItem> items = new ArrayList<>();
    /**
     * Set by setIsLocalImage and read by SaveLongClickListener to decide whether saving is
     * offered.
     */
    public boolean localImage;
    public PhotoViewerActivity activity;
    /**
     * Root views keyed by position, filled in instantiateItem; destroyItem leaves entries in
     * place, so a lookup returns the last view built for that position.
     */
    public SparseArray<View> photoViews = new SparseArray<>();

    /**
     * @param items 列表项
     */
    public void setItems(List<PhotoItem> items) {
        // Copies the entries into the adapter's own list, so a null argument simply leaves no
        // pages.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(int pos, String imageUrl) {
        // pos must be between 0 and the current size, or ArrayList.add throws
        // IndexOutOfBoundsException.
        items.add(pos, new PhotoItem(imageUrl));
        notifyDataSetChanged();
    }

    public PhotoViewPagerAdapter(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示本地图片
     */
    public void setIsLocalImage(boolean local) {
        this.localImage = local;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page after
        // notifyDataSetChanged, so setItems and addItem rebuild visible pages instead of shifting
        // them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Position whose image starts hidden, and -1 once used; it defaults to 0, so without
     * setRawPosition the page built at position 0 starts invisible.
     */
    public int rawPosition;

    /**
     * 记录首次展示的位置，该位置的图片先隐藏
     */
    public void setRawPosition(int position) {
        rawPosition = position;
    }

    public View getPhotoView(int position) {
        return photoViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = View.inflate(activity, R.layout.item_progress_photo, null);
        final SmoothImageView photoView = view.findViewById(R.id.photoView);
        photoViews.put(position, view);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        SpriteContainer wrapDrawable = new Circle();
        wrapDrawable.setColor(activity.getResources().getColor(R.color.colorPrimary));
        progressBar.setIndeterminateDrawable(wrapDrawable);
        final PhotoItem photoItem = items.get(position);
        photoView.setThumbRect(photoItem.getBounds());
        // Resetting to -1 hides only the first page built at that position; pages rebuilt there
        // later, for example after notifyDataSetChanged, stay visible.
        if (position == rawPosition) {
            photoView.setVisibility(View.INVISIBLE);
            rawPosition = -1;
        }
        // The closing order is to fade the activity to alpha 0, animate the image out, and call
        // superFinish only after the animation completes.
        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                getActivity(PhotoViewPagerAdapter.this).onAlphaChange(0);
                photoView.transformOut(new SmoothImageView.TransformListener() {
                    @Override
                    public void onTransformCompleted(SmoothImageView.Status state) {
                        getActivity(PhotoViewPagerAdapter.this).superFinish();
                    }
                });
            }
        });
        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                getActivity(PhotoViewPagerAdapter.this).onAlphaChange(alpha);
            }
        });

        // 短时间内重复点击时跳过重复请求
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // With throttleFirst, clicks at 0 ms and 300 ms call finish once, and a third
                // click at 600 ms calls it again.
                getActivity(PhotoViewPagerAdapter.this).finish();
            }
        });
        // When the activity is invalid no image is loaded, but the tap, long-press and transform
        // listeners are still attached.
        if (!ActivityUtils.isActivityInvalid(activity)) {
            // DiskCacheStrategy.ALL keeps both the source data and the transformed image in
            // Glide's disk cache.
            final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide continue its default handling of the target; the
                    // listener only hides the spinner, whether the load succeeds or fails.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            };
            String imgUrl = photoItem.getImgUrl();
            // Any URL starting with "http", including https, is treated as remote.
            if (imgUrl.startsWith("http")) { // 正常的网络图片
                // Both the full and the thumbnail URL pass through ImageLoader.buildUrl before
                // Glide loads them.
                boolean original = NetworkUtils2.isWifi(activity, false);
                Glide.with(activity).load(ImageLoader.buildUrl(original ? photoItem.getImgUrl() : photoItem.getThumbUrl())).apply(options).listener(listener).into(photoView);
            } else { // 非网络图片
                // The spinner is hidden up front because no RequestListener is attached on this
                // path.
                progressBar.setVisibility(View.GONE);
                ImageLoader.showCrossFade(activity, imgUrl, photoView);
            }
        }
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A single tap on the image behaves like pressing back.
                getActivity(PhotoViewPagerAdapter.this).onBackPressed();
            }
        });
        // Each page gets its own listener bound to its own item, so a long press saves that page's
        // image.
        photoView.setOnLongClickListener(new SaveLongClickListener(this, photoItem));
        container.addView(view);
        return view;
    }

    public static boolean isLocalImage(PhotoViewPagerAdapter photoViewPagerAdapter) {
        return photoViewPagerAdapter.localImage;
    }

    public static PhotoViewerActivity getActivity(PhotoViewPagerAdapter photoViewPagerAdapter) {
        return photoViewPagerAdapter.activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the photoViews entry stays until a new page at that position
        // replaces it.
        container.removeView((View) object);
    }
}
