package app.settings;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.util2.DensityUtil;

/**
 * Handles the checked tab icon load and adds it as the second entry of the shared list.
 */
public class CheckedIconLoadListener implements dn.h_2<Drawable> {
    
    private final TabIconLoadListener owner;
    
    public CheckedIconLoadListener(TabIconLoadListener owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean b(@Nullable c7.q_2 e, Object model, do_.o_2<Drawable> target, boolean isFirstResource) {
        return false;
    }
    
    @Override
    public boolean c(Drawable resource, Object model, do_.o_2<Drawable> target, c5.a_2 dataSource, boolean isFirstResource) {
        resource.setBounds(0, 0, DensityUtil.dpToPx(23), DensityUtil.dpToPx(23));
        owner.icons.add(resource);
        // The map entry is published only now, so the checked-change listener sees the list only
        // once it has both icons.
        owner.themeManager.getIconDrawables().put(owner.button, owner.icons);
        if (owner.button.isChecked()) {
            owner.button.setCompoundDrawables(null, resource, null, null);
        }
        return false;
    }
    
}
