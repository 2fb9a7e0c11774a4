// Stand-in for ijkplayer (tv.danmaku.ijk, renamed tv.privilin.ijk in this app; not served): a player that
// decodes nothing. It keeps the calls its callers make, reports itself prepared, and shows no frames.
package tv.privilin.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {
    private final Rect bounds;
    private final String text;

    public IjkTimedText(Rect bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getText() {
        return text;
    }
}
