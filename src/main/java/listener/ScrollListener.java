package listener;

/**
 * Told about a list's scrolling by the page that shows the list.
 */
public interface ScrollListener {
}
