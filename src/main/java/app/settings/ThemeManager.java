/*
 * Applies a server-supplied theme to the main screen: a top background behind registered tab
 * areas, white tab text and tints, a center tab image, and unchecked/checked icons with a text
 * color for each tab button. Configuration and views can arrive in either order. applyConfig
 * stores the values and then styles any views already registered, while addTabViews,
 * setRadioButtons and loadCenterImage style a new view at once if values are already stored. The
 * last activity passed in is kept for later image loads, and reset clears the stored theme values
 * and the registered tab areas.
 */
package app.settings;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ActivityUtils;
import app.util2.DensityUtil;
import image.ImageLoader;

public class ThemeManager {
    
    private static final ThemeManager instance = new ThemeManager();
    
    private Activity activity;
    private String topBg;
    /**
     * tabImages, tabLayouts and tabViews grow with each addTabViews call and are emptied only by
     * reset.
     */
    private List<ImageView> tabImages = new ArrayList<>();
    private List<TabLayout> tabLayouts = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>(); // 存储所有需要设置白色的控件
    private String centerTab;
    private ImageView centerImage;
    private String tabTextColor;
    private List<String> tabIcons;
    private RadioButton[] radioButtons;
    /**
     * For each button, index 0 holds the unchecked drawable and index 1 the checked one, filled in
     * order by the two icon load listeners.
     */
    private Map<RadioButton, List<Drawable>> iconDrawables = new HashMap<>();
    
    public static ThemeManager getInstance() {
        return instance;
    }
    
    public void reset() {
        this.activity = null;
        this.topBg = null;
        this.centerTab = null;
        this.tabTextColor = null;
        this.centerImage = null;
        this.tabIcons = null;
        this.tabLayouts.clear();
        this.tabImages.clear();
        this.iconDrawables.clear();
        this.tabViews.clear(); // 清空需要设置白色的控件列表
    }
    
    /**
     * The activity and view are stored even when there is no center image yet, so a later
     * applyConfig can load into them.
     */
    public void loadCenterImage(Activity activity, ImageView centerImage) {
        this.activity = activity;
        this.centerImage = centerImage;
        if (TextUtils.isEmpty(centerTab)) return;
        if (centerImage == null || ActivityUtils.isActivityInvalid(this.activity)) {
            return;
        }
        ImageLoader.showUrl(this.activity, centerTab, this.centerImage);
    }
    
    /**
     * configs must be non-null. Values are stored before the activity check, so they remain
     * available for views that register later.
     */
    public void applyConfig(JBeanIndexExtra.ConfigsBean configs) {
        topBg = configs.getTopBg();
        centerTab = configs.getCenterTab();
        tabIcons = configs.getTabIcons();
        tabTextColor = configs.getTabTextColor();
        
        if (ActivityUtils.isActivityInvalid(activity)) return;
        // White styling happens only when a top background exists and at least one tab area is
        // registered.
        if (!tabImages.isEmpty() && !TextUtils.isEmpty(topBg)) {
            ActivityUtils.setStatusBarDarkMode(activity, false);
            for (ImageView tabImage : tabImages) {
                ImageLoader.showUrl(activity, topBg, tabImage);
            }
            if (!tabLayouts.isEmpty()) {
                for (TabLayout tabLayout : tabLayouts) {
                    if (tabLayout == null) continue;
                    // 设置 TabLayout 文字为白色（选中和未选中都设为白色）
                    tabLayout.setTabTextColors(0xFFFFFFFF, 0xFFFFFFFF);
                    // 设置 TabLayout 下方指示器为白色
                    tabLayout.setSelectedTabIndicatorColor(0xFFFFFFFF);
                }
            }
            // 设置所有传入的控件为白色图标/文字
            tintTabViewsWhite();
        }
        
        // The center image goes through Glide with a listener, not ImageLoader, so the view width
        // can follow the picture's aspect ratio.
        if (centerImage != null && !TextUtils.isEmpty(centerTab)) {
            RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).load(ImageLoader.buildUrl(centerTab)).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
                
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The view is read again when the image arrives, so a reset in the meantime
                    // stops the update.
                    if (getCenterImage() == null) return false;
                    if (getCenterImage().getScaleType() != ImageView.ScaleType.FIT_XY) {
                        getCenterImage().setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    ViewGroup.LayoutParams layoutParams = getCenterImage().getLayoutParams();
                    // Scales the picture to a height of 50dp and sets the width to match. For
                    // example, a 200x100px image with 50dp = 150px gives a scale of 1.5 and a
                    // width of 300px. The view's height is left as laid out.
                    float scale = DensityUtil.dpToPx(50) / ((float) resource.getIntrinsicHeight());
                    layoutParams.width = Math.round(resource.getIntrinsicWidth() * scale);
                    getCenterImage().setLayoutParams(layoutParams);
                    getCenterImage().setImageDrawable(resource);
                    return false;
                }
            }).submit();
        }
        
        // Icon URLs come in pairs for each button, unchecked then checked: button j gets entries
        // 2j and 2j+1. With 5 URLs and 3 buttons only the first two buttons are bound, because the
        // last URL has no partner; extra buttons or pairs are ignored.
        if (radioButtons == null || tabIcons == null) return;
        int count = tabIcons.size();
        // Clearing before rebinding drops the previous theme's drawables, so the checked-change
        // handler waits for the new pair.
        iconDrawables.clear();
        for (int i = 0, j = 0; i < count && j < radioButtons.length; i += 2, j++) {
            if (i + 1 >= count) return;
            String iconUrl = tabIcons.get(i);
            String iconCheckedUrl = tabIcons.get(i + 1);
            bindTabButton(radioButtons[j], iconUrl, iconCheckedUrl);
        }
    }
    
    private void bindTabButton(RadioButton button, String iconUrl, String iconCheckedUrl) {
        // Only the unchecked icon is requested here; TabIconLoadListener chains the checked one
        // after it succeeds.
        if (ActivityUtils.isActivityInvalid(activity)) return;
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        
        // A fresh list for each button, shared by both listeners, so its order is always unchecked
        // then checked.
        final List icons = new ArrayList();
        Glide.with(activity).load(ImageLoader.buildUrl(iconUrl)).apply(options).listener(new TabIconLoadListener(this, icons, button, iconCheckedUrl, options)).submit();
        
        if (!TextUtils.isEmpty(tabTextColor)) {
            // The checked state uses the theme color; every other state is black.
            button.setTextColor(new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            }, new int[]{
                    Color.parseColor(tabTextColor),
                    Color.BLACK
            }));
        }
        
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Until both drawables have loaded the icon is left unchanged, but the click is
                // still tracked.
                List<Drawable> drawables = getIconDrawables().get(buttonView);
                if (drawables == null || drawables.size() < 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }
                buttonView.setCompoundDrawables(null, drawables.get(isChecked ? 1 : 0), null, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }
    
    public ImageView getCenterImage() {
        return centerImage;
    }
    
    public Activity getActivity() {
        return activity;
    }
    
    public Map<RadioButton, List<Drawable>> getIconDrawables() {
        return iconDrawables;
    }
    
    /**
     * Stores the buttons even when no icons are known yet, so applyConfig can bind them later; the
     * pairing below matches applyConfig.
     */
    public void setRadioButtons(RadioButton... buttons) {
        this.radioButtons = buttons;
        if (tabIcons == null || tabIcons.isEmpty() || buttons == null) return;
        int count = tabIcons.size();
        iconDrawables.clear();
        for (int i = 0, j = 0; i < count && j < radioButtons.length; i += 2, j++) {
            if (i + 1 >= count) return;
            String iconUrl = tabIcons.get(i);
            String iconCheckedUrl = tabIcons.get(i + 1);
            bindTabButton(radioButtons[j], iconUrl, iconCheckedUrl);
        }
    }
    
    /**
     * bg is always registered and set to FIT_XY, even when no top background exists yet; in that
     * case styling waits for applyConfig.
     */
    public void addTabViews(Activity activity, ImageView bg, TabLayout tabLayout, View... views) {
        this.activity = activity;
        tabImages.add(bg);
        tabLayouts.add(tabLayout);
        // 添加需要设置白色的控件
        if (views != null && views.length > 0) {
            java.util.Collections.addAll(tabViews, views);
        }
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        if (TextUtils.isEmpty(topBg)) return;
        // The white tint below runs even when the activity is invalid, and it covers every view
        // registered so far, not only this call's views.
        if (!ActivityUtils.isActivityInvalid(this.activity)) {
            ImageLoader.showUrl(this.activity, topBg, bg);
            if (tabLayout != null) {
                // 设置 TabLayout 文字为白色（选中和未选中都设为白色）
                tabLayout.setTabTextColors(0xFFFFFFFF, 0xFFFFFFFF);
                // 设置 TabLayout 下方指示器为白色
                tabLayout.setSelectedTabIndicatorColor(0xFFFFFFFF);
            }
        }
        // 设置所有传入的控件为白色图标/文字
        tintTabViewsWhite();
    }
    
    // 遍历tabViews列表并为每个控件设置白色
    private void tintTabViewsWhite() {
        if (tabViews == null || tabViews.isEmpty()) return;
        for (View view : tabViews) {
            // Text turns white directly. An image's drawable, or any other view's background, gets
            // a white SRC_ATOP filter, which paints white only where the drawable has pixels.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(0xFFFFFFFF);
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    drawable.setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    imageView.setImageDrawable(drawable);
                }
            } else {
                // 对于其他类型的View，尝试通过背景Drawable设置
                Drawable background = view.getBackground();
                if (background != null) {
                    background.setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    view.setBackgroundDrawable(background);
                }
            }
        }
    }
    
    public boolean hasTopBg() {
        return !TextUtils.isEmpty(topBg);
    }
    
}
