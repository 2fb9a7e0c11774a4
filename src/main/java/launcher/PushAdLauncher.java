package launcher;

/**
 * Prepares a reply's text for posting.
 */
public final class PushAdLauncher {

    private PushAdLauncher() {
    }

    /**
     * The text as it is sent: emoji and every other character go through as ordinary text, the way
     * the comment views show them.
     */
    public static String filterText(String text) {
        // Null becomes an empty string. Any other text is returned unchanged.
        return text == null ? "" : text;
    }
}
