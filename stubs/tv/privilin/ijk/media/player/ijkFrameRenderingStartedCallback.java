// Stand-in for ijkplayer (tv.danmaku.ijk, renamed tv.privilin.ijk in this app; not served): a player that
// decodes nothing. It keeps the calls its callers make, reports itself prepared, and shows no frames.
package tv.privilin.ijk.media.player;

public interface ijkFrameRenderingStartedCallback {
    void FrameRenderingStarted();
}
