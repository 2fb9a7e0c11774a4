/*
 * Second stage of a tab icon load: when the checked-state drawable arrives, it is sized, appended
 * to the owning TabIconLoadListener's list after the unchecked drawable, and that list is
 * registered in the ThemeManager map read by the button's checked-change handler.
 */
package app.settings;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util2.DensityUtil;

public class CheckedIconLoadListener implements RequestListener<Drawable> {
    
    private final TabIconLoadListener owner;
    
    public CheckedIconLoadListener(TabIconLoadListener owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
    
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.setBounds(0, 0, DensityUtil.dpToPx(23), DensityUtil.dpToPx(23));
        owner.icons.add(resource);
        // Registering only here means a button's map entry appears once both drawables are in its
        // list, index 0 unchecked and index 1 checked.
        owner.themeManager.getIconDrawables().put(owner.button, owner.icons);
        // A button that is already checked shows the new icon at once, because no checked-change
        // event will come to apply it.
        if (owner.button.isChecked()) {
            owner.button.setCompoundDrawables(null, resource, null, null);
        }
        return false;
    }
    
}
