/*
 * Feeds a list of game screenshot cells, optionally followed by one extra "show more" footer cell,
 * from the big-picture URLs of a BeanGame. setData rebuilds the items. getItemCount, getItem and
 * getItemViewType reserve the last position for the footer while showFooter is set. Each item
 * holder sizes its cell from a width shared by all holders. In compact mode that width is taken
 * from the orientation of the first bitmap that loads; otherwise it is computed from the screen
 * width. Clicks on items and on the footer are throttled and routed to one OnItemClickListener.
 */
package com.a3733.pccloud.adapter;

import app.settings.PrefsManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.DensityUtil;
import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.NewImageBean;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.a3733.zyy.R;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util2.AppUtils;
import app.util2.NetworkUtils2;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("rawtypes")
public class PcGameScreenshotsAdapter extends HMBaseAdapter<NewImageBean> {
    public final static String TAG_VIDEO = "video";
    public final static String TAG_FOOTER = "footer";

    public boolean videoTotallyShow = true;
    public boolean videoVisible;

    public final int[] screenSizes;
    public BeanGame.VideoBean videoBean;// 视频Bean
    /**
     * Height-to-width ratio of 9:16, used to turn the available screen width into a cell width.
     */
    public final float aspectRatio = 0.5625f;
    /**
     * Zero means the cell width is not yet known. Once set, it is reused by every holder and is
     * never reset here.
     */
    public int imageWidth = 0;
    public boolean enablePadding = false;
    public OnItemClickListener onItemClickListener;
    public boolean autoPlay;
    public boolean isPad;
    public boolean compactMode;

    public boolean showFooter = true;

    @Override
    public NewImageBean getItem(int position) {
        // The footer slot has no image, so it yields null; only FooterViewHolder is created for
        // that slot, and it never reads an item.
        if (showFooter && position == getItemCount() - 1)
            return null;
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // With three images and the footer on, the count is 4 and position 3 is the footer.
        return showFooter ? super.getItemCount() + 1 : super.getItemCount();
    }

    public boolean hasVideo() {
        return videoBean != null && !isTextEmpty(videoBean.getUrl());
    }

    public interface ViewType {
        int TYPE_HEADER = 1;
        int TYPE_ITEM = 2;
        int TYPE_FOOTER = 3;
    }

    public PcGameScreenshotsAdapter(Activity activity) {
        super(activity);
        screenSizes = DensityUtil.getScreenSize(activity);
        // Turns off the base class footer flag; the footer here comes only from showFooter through
        // getItemCount, getItem and getItemViewType.
        enableFooter = false;
        isPad = NetworkUtils2.isPadDevice(activity);
        autoPlay = PrefsManager.getInstance().isAutoPlayVideo();
    }

    public PcGameScreenshotsAdapter(Activity activity, boolean compactMode) {
        super(activity);
        screenSizes = DensityUtil.getScreenSize(activity);
        enableFooter = false;
        isPad = NetworkUtils2.isPadDevice(activity);
        autoPlay = PrefsManager.getInstance().isAutoPlayVideo();
        this.compactMode = compactMode;
    }

    @NonNull
    @Override
    public HMBaseViewHolder onCreate(@NonNull ViewGroup parent, int viewType) {
        // Every type other than the footer, including TYPE_HEADER, gets the screenshot item
        // layout.
        if (viewType == ViewType.TYPE_FOOTER)
            return new FooterViewHolder(inflateView(parent, R.layout.item_game_screenshots_footer));

        return new ViewHolder(inflateView(parent, R.layout.item_game_screenshots));
    }

    @Override
    public int getItemViewType(int position, NewImageBean img) {
        // The footer type is given only to the last position while showFooter is on, matching the
        // extra count added in getItemCount.
        if (position == getItemCount() - 1 && showFooter) {
            return ViewType.TYPE_FOOTER;
        }
        return ViewType.TYPE_ITEM;
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.paddingLeft)
        View paddingLeft;
        @BindView(R.id.paddingRight)
        View paddingRight;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.layoutItem)
        RadiusFrameLayout layoutItem;
        @BindView(R.id.bgView)
        ImageView bgView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("CheckResult")
        @Override
        public void bind(int position) {
            PhotoItem item = getItem(position);
            if (compactMode) {
                // Only while the width is unknown is the full bitmap loaded so its shape can pick
                // the width. Later binds size the cell at once and load through ImageLoader.
                if (imageWidth == 0) {
                    Glide.with(activity).asBitmap().load(ImageLoader.buildUrl(item.getImgUrl()))
                            .placeholder(R.drawable.shape_place_holder)
                            .error(R.drawable.shape_place_holder)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    bgView.setVisibility(View.GONE);
                                    // On a failed load the width stays unknown, so the next bind
                                    // tries again, and the image is capped at 150 dp meanwhile.
                                    imageView.setMaxWidth(DensityUtil.dpToPx(150.0f));
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // Several binds can start loads before any finishes; this
                                    // re-check lets only the first bitmap to arrive fix the shared
                                    // width.
                                    if (imageWidth == 0) {
                                        // Portrait images get 0.784 of the screen width and
                                        // landscape or square ones 0.427. On a 1080 px wide screen
                                        // that is 846 px or 461 px.
                                        if (bitmap.getWidth() < bitmap.getHeight())
                                            imageWidth = (int) (screenSizes[0] * 0.784f);
                                        else
                                            imageWidth = (int) (screenSizes[0] * 0.427f);
                                    }
                                    // getOuterAdapter().imageWidth is the same shared field just
                                    // set above.
                                    DensityUtil.setWidth(itemView, getOuterAdapter().imageWidth);
                                    bgView.setVisibility(View.GONE);
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                } else {
                    DensityUtil.setWidth(itemView, imageWidth);
                    bgView.setVisibility(View.GONE);
                    ImageLoader.showGlideUrlWithSize(activity, ImageLoader.buildUrl(item.getImgUrl()),
                            imageView, R.drawable.shape_place_holder);
                }

                AppUtils.setViewRadius(layoutItem, DensityUtil.dpToPx(12.0f));
                layoutItem.setRadius(DensityUtil.dpToPx(8.0f));
            } else {
                bgView.setVisibility(View.GONE);

                if (imageWidth == 0) {
                    // The screen width minus 107 dp, times 0.5625. At density 3 on a 1080 px
                    // screen, (1080 - 321) * 0.5625 = 426.94, stored as 426 px.
                    imageWidth = (int) ((screenSizes[0] - DensityUtil.dpToPx(107.0f)) * aspectRatio);
                }
                DensityUtil.setWidth(itemView, imageWidth);

                AppUtils.setViewRadius(layoutItem, DensityUtil.dpToPx(5.0f));
                layoutItem.setRadius(DensityUtil.dpToPx(5.0f));
                // Non-compact cells show the thumbnail URL, while compact cells load the image
                // URL.
                ImageLoader.showGlideUrlWithSize(activity, ImageLoader.buildUrl(item.getThumbUrl()),
                        imageView, R.drawable.shape_game_detail_empty_img);
            }

            // The left spacer shows only before the first cell. The right spacer shows only after
            // the position isLastPosition reports, and only while enablePadding is off.
            paddingLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            if (!enablePadding)
                paddingRight.setVisibility(isLastPosition(position) ? View.VISIBLE : View.GONE);

            // throttleFirst passes the first click and drops any others within the next 500 ms.
            // The position is read at click time through getAdapterPosition, so it reflects the
            // holder's current place in the list.
            RxView.clicks(layoutItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int pos = getAdapterPosition();
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(layoutItem, pos);
                            }
                        }
                    });

        }


        final PcGameScreenshotsAdapter getOuterAdapter() {
            return PcGameScreenshotsAdapter.this;
        }
    }

    public class FooterViewHolder extends HMBaseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);

            // Footer clicks are throttled the same way and go to onShowMore instead of
            // onItemClick.
            RxView.clicks(itemView.findViewById(R.id.iv_show_more))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> onFooterClick(o));
        }

        @Override
        public void bind(int position) {
            // Tags the footer row view with TAG_FOOTER.
            itemView.setTag(TAG_FOOTER);
        }
    }

    private void onFooterClick(Object pos) throws Exception {
        if (onItemClickListener != null) {
            onItemClickListener.onShowMore();
        }
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onShowMore();
    }

    public void onShowChange(boolean visible) {
        int orientation = activity.getRequestedOrientation();
    }

    public void setVideoTotalyShow(boolean videoTotalyShow) {
        // In sensor-landscape orientation the call is ignored entirely, so videoTotallyShow keeps
        // its previous value.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return;
        }

        this.videoTotallyShow = videoTotalyShow;
        // Asking to show the video fully while it is not visible only records the flag and skips
        // onShowChange.
        if (videoTotalyShow && !this.videoVisible) {
            return;
        }
        onShowChange(videoTotalyShow);
    }

    /**
     * Replaces all items with the non-empty big-picture URLs. For ["a", "", null] only "a" becomes
     * an item. Null data or a missing picture list leaves the list empty.
     */
    public void setData(BeanGame data) {
        items.clear();
        BeanGame.MorepicBean morePicArr;

        if (data != null && (morePicArr = data.getMorePicArr()) != null) {
            List<String> vs = morePicArr.getBig();

            if (vs != null) {
                for (String v : vs) {
                    if (!TextUtils.isEmpty(v)) {
                        items.add(new NewImageBean(v));
                    }
                }
            }
        }
        // The adapter is notified even when the list ends up empty. With showFooter still on, only
        // the footer cell remains.
        notifyDataSetChanged();
    }

}
