/*
 * First stage of loading one tab button's icons through Glide. Once the unchecked drawable is
 * ready, it is sized to 23dp square, stored as the first entry of the shared list and shown unless
 * the button is checked. The load of the checked icon is then started with
 * CheckedIconLoadListener. The fields are package-visible because that second listener reads them
 * through its owner reference.
 */
package app.settings;

import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.DensityUtil;
import image.ImageLoader;

public class TabIconLoadListener implements RequestListener<Drawable> {
    
    final ThemeManager themeManager;
    final List icons;
    final RadioButton button;
    final String iconUrl;
    final RequestOptions requestOptions;
    
    public TabIconLoadListener(ThemeManager themeManager, List icons, RadioButton button, String iconUrl, RequestOptions requestOptions) {
        this.themeManager = themeManager;
        this.icons = icons;
        this.button = button;
        this.iconUrl = iconUrl;
        this.requestOptions = requestOptions;
    }
    
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
    
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.setBounds(0, 0, DensityUtil.dpToPx(23), DensityUtil.dpToPx(23));
        icons.add(resource);
        // A checked button keeps its current icon; the checked drawable, which arrives later,
        // replaces it.
        if (!button.isChecked()) {
            button.setCompoundDrawables(null, resource, null, null);
        }
        
        // Without an activity the checked icon is never requested, so the list stays at one entry
        // and the checked-change handler leaves the icon alone.
        if (themeManager.getActivity() == null) {
            return false;
        }
        Glide.with(themeManager.getActivity()).load(ImageLoader.buildUrl(iconUrl)).apply(requestOptions).listener(new CheckedIconLoadListener(TabIconLoadListener.this)).submit();
        return false;
    }
    
}
