/*
 * Wraps Html.fromHtml in legacy mode, optionally after String.format, and builds a full HTML page
 * whose style caps images at container width and zeroes the body margin.
 */
package app.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    public static Spanned fromHtml(String content) {
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned fromHtmlFormat(String contentFormat, Object... args) {
        // Arguments are inserted before parsing, so any markup in them is parsed as HTML too.
        String content = String.format(contentFormat, args);
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
    }

    private final static String HTML_HEADER = "<html ><head><style>img{max-width: 100%!important;height:auto!important;}" +
            "</style></head><body style='margin:0%;' >";

    public static String wrapHtml(String htmlBody) {
        return HTML_HEADER + htmlBody + "</body></html>";
    }
}
