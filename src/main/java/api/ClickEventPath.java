/*
 * Relative path that ClickEventApi posts click events to.
 */
package api;

public interface ClickEventPath {
    String CLICK_EVENT_PATH = "click/click/clickEvent";
}
