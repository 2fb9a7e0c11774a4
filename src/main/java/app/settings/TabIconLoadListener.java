package app.settings;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.DensityUtil;
import image.ImageLoader;

/**
 * Handles the unchecked tab icon load, then starts loading the checked icon. icons is shared with
 * CheckedIconLoadListener, which relies on this entry being index 0.
 */
public class TabIconLoadListener implements dn.h_2<Drawable> {
    
    final ThemeManager themeManager;
    final List icons;
    final RadioButton button;
    final String iconUrl;
    final dn.i_2 requestOptions;
    
    public TabIconLoadListener(ThemeManager themeManager, List icons, RadioButton button, String iconUrl, dn.i_2 requestOptions) {
        this.themeManager = themeManager;
        this.icons = icons;
        this.button = button;
        this.iconUrl = iconUrl;
        this.requestOptions = requestOptions;
    }
    
    @Override
    public boolean b(@Nullable c7.q_2 e, Object model, do_.o_2<Drawable> target, boolean isFirstResource) {
        return false;
    }
    
    @Override
    public boolean c(Drawable resource, Object model, do_.o_2<Drawable> target, c5.a_2 dataSource, boolean isFirstResource) {
        // Bounds must be set by hand because setCompoundDrawables does not size the drawable; 23dp
        // square.
        resource.setBounds(0, 0, DensityUtil.dpToPx(23), DensityUtil.dpToPx(23));
        icons.add(resource);
        // Only shown while unchecked so a checked button is not overwritten.
        if (!button.isChecked()) {
            button.setCompoundDrawables(null, resource, null, null);
        }
        
        Glide.with(themeManager.getActivity()).load(ImageLoader.buildUrl(iconUrl)).a(requestOptions).ci(new CheckedIconLoadListener(TabIconLoadListener.this)).cw();
        return false;
    }
    
}
