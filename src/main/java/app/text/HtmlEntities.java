/*
 * Converts between editor text and HTML, turning numeric character references for CJK unified
 * ideographs back into literal characters. decodeNumericEntities runs before Html.fromHtml and
 * after Html.toHtml, and other references stay as written.
 */
package app.text;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlEntities {

    // 匹配数字实体，例如 &#21462; /&#x53D6;
    public static final Pattern ENTITY_PATTERN = Pattern.compile("&#(x)?([0-9a-fA-F]+);");

    /**
     * 核心：筛选替换
     */
    public static String decodeNumericEntities(String html) {
        Matcher matcher = ENTITY_PATTERN.matcher(html);
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            String hexFlag = matcher.group(1); // x
            String value = matcher.group(2);

            // Digits too long for an int make Integer.parseInt throw, and the catch then keeps the
            // reference as written.
            try {
                int codePoint;
                // Only code points U+4E00 to U+9FFF are decoded, so for example &#65; is kept as
                // written.
                if (hexFlag != null) {
                    // 16进制
                    codePoint = Integer.parseInt(value, 16);
                } else {
                    // 10进制
                    codePoint = Integer.parseInt(value);
                }

                // 判断范围（保留的）
                if (codePoint >= 0x4E00 && codePoint <= 0x9FFF) {
                    // 中文范围 → 转字符
                    String ch = new String(Character.toChars(codePoint));
                    // The decoded ideograph holds no '$' or '\\', so appendReplacement takes it
                    // literally. For example, &#21462; and &#x53D6; both give code point 21462
                    // (0x53D6).
                    matcher.appendReplacement(sb, ch);
                } else {
                    // 不在范围 → 保留原样
                    matcher.appendReplacement(sb, matcher.group(0));
                }

            } catch (Exception e) {
                // 异常也保留
                matcher.appendReplacement(sb, matcher.group(0));
            }
        }

        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * HTML → 富文本（显示用）
     */
    public static Spanned fromHtml(String html) {
        String decoded = decodeNumericEntities(html);
        return Html.fromHtml(decoded, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * 输入框内容 → HTML
     */
    public static String toHtmlText(Editable editable) {
        // Html.toHtml writes characters beyond ASCII as numeric references, which the decode step
        // turns back into ideographs.
        String rawHtml = Html.toHtml(editable, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        return decodeNumericEntities(rawHtml);
    }
}
