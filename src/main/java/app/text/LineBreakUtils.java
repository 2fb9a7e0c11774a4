/*
 * Converts editor text to HTML with newlines written as <br> tags. Each newline becomes a
 * placeholder, the text is converted, and the placeholder is swapped back.
 */
package app.text;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * <p>
 * 富文本换行处理
 */
public class LineBreakUtils {

    public static final String BR_TAG = "<br>";
    public static final String BR_PLACEHOLDER = "@@BR@@";

    /**
     * 替换\n为占位符
     */
    public static void replaceNewlines(SpannableStringBuilder builder) {
        int start = 0;
        while (start < builder.length()) {
            char c = builder.charAt(start);
            if (c == '\n') {
                builder.replace(start, start + 1, BR_PLACEHOLDER);
                // Skips past the inserted placeholder. For example, "a\nb" becomes "a@@BR@@b", and
                // scanning resumes at b.
                start += BR_PLACEHOLDER.length();
            } else {
                start++;
            }
        }
    }

    /**
     * 将占位符替换为<br>
     */
    public static String restoreBr(String html) {
        return html.replaceAll(BR_PLACEHOLDER, BR_TAG);
    }

    /**
     * EditText转为HTML
     */
    public static String toHtml(Editable editable) {
        if (editable == null || editable.length() == 0) {
            return "";
        }

        // Works on a copy, so the editor's own text keeps its newlines.
        SpannableStringBuilder spannable = new SpannableStringBuilder(editable);
        replaceNewlines(spannable);

        String html = HtmlEntities.toHtmlText(spannable);
        return restoreBr(html);
    }

}
