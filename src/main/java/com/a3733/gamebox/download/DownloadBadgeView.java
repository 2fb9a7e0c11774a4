/*
 * Shows a download icon with a count badge for downloads that are not yet complete, and keeps the
 * count current from DownloadInfo events on the shared RxBus. Each constructor inflates the layout
 * and hides the badge. register(Activity) takes a first count and opens the subscription, and
 * unregister() disposes it; the registered flag means a repeated call to either does nothing.
 * While the stored BasicActivity reports dragging, events in state 3 are skipped and the count is
 * not recomputed.
 */
package com.a3733.gamebox.download;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.okserver.download.DownloadInfo;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import bus.RxBus;

import app.util2.DensityUtil;

public class DownloadBadgeView extends FrameLayout {

    public ImageView iconView;
    public TextView badgeView;
    /**
     * Held from register() until unregister(), and disposed through RxBus.dispose.
     */
    public Disposable subscription;
    public boolean registered;
    /**
     * Set only when register() gets a BasicActivity; if it stays null, the drag check is skipped
     * and every event refreshes the badge.
     */
    public BasicActivity activity;

    public DownloadBadgeView(Context context) {
        super(context);
        initView(context);
    }

    public DownloadBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DownloadBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View root = inflate(context, R.layout.view_download_badge, this);
        iconView = root.findViewById(R.id.ivIcon);
        iconView.setImageResource(R.mipmap.ic_toolbar_download_grey_48px);
        int animatedWhiteColor = DensityUtil.dpToPx(8.0F);
        iconView.setPadding(animatedWhiteColor, animatedWhiteColor, animatedWhiteColor, animatedWhiteColor);
        badgeView = root.findViewById(R.id.tvBadge);
        badgeView.setVisibility(GONE);
    }

    public View getIconView() {
        return iconView;
    }

    public void register(Activity activity) {
        if (registered) {
            return;
        }
        registered = true;
        // The first BasicActivity seen is kept, so a later register() with another activity does
        // not replace it.
        if (this.activity == null && activity instanceof BasicActivity) {
            this.activity = (BasicActivity) activity;
        }
        // Counts once before subscribing, so the badge is right before any event arrives.
        refreshBadgeCount();
        subscription = RxBus.getDefault().toObservable(DownloadInfo.class).subscribe(new Consumer<DownloadInfo>() {
            @Override
            public void accept(@NonNull DownloadInfo downloadInfo) throws Exception {
                onDownloadInfo(downloadInfo);
            }
        });
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        RxBus.dispose(subscription);
    }

    public final void onDownloadInfo(DownloadInfo downloadInfo) {
        // 状态为 3 且页面正在拖动时不刷新角标
        if (downloadInfo != null && downloadInfo.getState() == 3) {
            if (activity != null && activity.isDragging()) {
                return;
            }
        }
        refreshBadgeCount();
    }

    public final void refreshBadgeCount() {
        // Counts entries whose completion flag is false: 150 shows "99+", 7 shows "7", and 0 hides
        // the badge.
        int count = DownloadHelper.getInstance().countByCompletion(false);
        if (count > 0) {
            badgeView.setVisibility(VISIBLE);
            String text = count > 99 ? "99+" : String.valueOf(count);
            badgeView.setText(text);
        } else {
            badgeView.setVisibility(GONE);
        }
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

}
