/*
 * Holds one image for the viewer: a full URL, a thumbnail URL, and an optional on-screen
 * rectangle. The rectangle is stored as plain ints so that Java serialization can write the item
 * when the list is passed in an Intent.
 */
package cn.melsavio.libraries.photoviewer;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;

import image.ImageLoader;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    private String imgUrl;
    private String thumbUrl;
    /**
     * Holds the left, top, right and bottom of the last non-null Rect given to setBounds, and is
     * null until then.
     */
    private int[] bounds;

    public PhotoItem(){}

    public PhotoItem(String imgUrl) {
        setImgUrl(imgUrl);
    }

    /**
     * With no bounds set, this returns an empty rect at the screen centre, for example
     * (540,960,540,960) on a 1080x1920 display. Each call builds a new Rect, so callers cannot
     * change the stored ints.
     */
    public Rect getBounds() {
        if (bounds == null) {
            Resources res = Resources.getSystem();
            int[] location = new int[]{res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels};
            return new Rect(location[0] / 2,
                    location[1] / 2,
                    location[0] / 2,
                    location[1] / 2
            );
        }
        return new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setBounds(Rect bounds) {
        if (bounds != null) {
            this.bounds = new int[]{bounds.left, bounds.top, bounds.right, bounds.bottom};
        }
    }

    /**
     * The thumbnail follows imgUrl only while it is still empty, so a thumbnail set earlier is
     * kept. The one-argument constructor fills both fields this way.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        if (TextUtils.isEmpty(thumbUrl)) {
            setThumbUrl(imgUrl);
        }
    }

    /**
     * Stores the result of ImageLoader.appendStyle on the given URL and a fixed style string, not
     * the raw URL.
     */
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = ImageLoader.appendStyle(thumbUrl, "?x-oss-process=style/square_middle");
    }
}
