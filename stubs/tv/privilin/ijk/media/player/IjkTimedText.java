package tv.privilin.ijk.media.player;

// Stand-in for ijkplayer (the SDK's fork over native libijkplayer), the RTMP fallback player: only
// the members the project calls. It decodes nothing: a prepared player reports prepared, plays no frames.
public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) { this.text = text; }

    public String getText() { return text; }
}
