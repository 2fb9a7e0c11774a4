/*
 * Builds styled text for TextViews: a rounded tag drawn as an image after possibly truncated
 * content, and colored, underline-free clickable spans over every occurrence of given substrings.
 * setTextWithTag posts applyTagSpan so it runs once the TextView has a layout whose ellipsis count
 * can be read. The span builders scan with a moving offset so each match gets absolute positions
 * in the original string.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util2.DensityUtil;

import java.util.List;

public class TextSpanUtils {

    /**
     * Empty content returns without touching the view, so any earlier text stays. An empty tag
     * just sets the plain content.
     */
    public static void setTextWithTag(Context context, TextView textView, String content,
                                      String tagText, int tagBg, String tagColor) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (TextUtils.isEmpty(tagText)) {
            textView.setText(content);
            return;
        }
        // Posting defers the work until after layout; before that, the getLayout call in
        // applyTagSpan can return null.
        textView.post(() ->
                applyTagSpan(content, tagText, textView, context, tagBg, tagColor));
    }

    public static void applyTagSpan(String content, String tagText, TextView textView, Context context, int tagBg, String tagColorStr) {
        try {
            String oldContent = content + tagText;
            String newContent = oldContent;
            // Setting the full text first lets the layout report how many characters of the last
            // line were ellipsized.
            textView.setText(newContent);
            int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
            if (ellipsisCount > 0) {
                // Drops the ellipsized characters plus room for the tag, then pads with seven
                // dots. For content "abcdefgh", tag "HOT" and ellipsisCount 4: 11-4-3 = 4 keeps
                // "abcd", giving "abcd......." of length 11.
                newContent = oldContent.substring(0, oldContent.length() - ellipsisCount - tagText.length());
                newContent += ".......";
            }

            LinearLayout linearLayout = new LinearLayout(context);
            TextView tagTextView = new TextView(context);
            tagTextView.setText(tagText);
            tagTextView.setBackgroundDrawable(DrawableUtils.createRoundRect(tagBg, DensityUtil.dpToPx(3f)));
            tagTextView.setTextSize(11);
            // parseColor throws on an unrecognized color string; the catch then leaves the plain
            // text set above.
            tagTextView.setTextColor(Color.parseColor(tagColorStr));
            tagTextView.setIncludeFontPadding(false);
            tagTextView.setPadding(DensityUtil.dpToPx(4), DensityUtil.dpToPx(2),
                    DensityUtil.dpToPx(4), DensityUtil.dpToPx(2));
            tagTextView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams tiv_Params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tiv_Params.leftMargin = DensityUtil.dpToPx(4);
            tiv_Params.bottomMargin = DensityUtil.dpToPx(3);
            linearLayout.addView(tagTextView, tiv_Params);

            linearLayout.setDrawingCacheEnabled(true);
            linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            // Width adds 6 dp to the label: its 4 dp left margin plus 2 dp of space after it.
            linearLayout.layout(0, 0, tagTextView.getMeasuredWidth()
                    + DensityUtil.dpToPx(6), tagTextView.getMeasuredHeight());
            // Copies the drawing cache so the bitmap survives destroyDrawingCache on the next
            // line.
            Bitmap cacheBitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
            linearLayout.destroyDrawingCache();

            ImageSpan span = new ImageSpan(context, cacheBitmap);
            SpannableStringBuilder builder = new SpannableStringBuilder(newContent);
            // The image covers the last tagText.length characters. That is the tag text itself
            // when nothing was ellipsized, otherwise the final dots, so the example above shows
            // "abcd...." followed by the tag.
            int start = newContent.length() - tagText.length();
            int end = newContent.length();
            // EXCLUSIVE_INCLUSIVE lets text appended at the end extend the image span.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every non-overlapping occurrence of clickText, left to right. onClick is empty, so the
     * span only recolors the text and removes the underline.
     */
    public static SpannableString createClickableText(String content, String clickText, int textColor) {

        SpannableString spannableString = new SpannableString(content);

        // An empty clickText would match at index 0 on every pass, so it returns the unstyled
        // string.
        if (clickText.isEmpty() || !content.contains(clickText)) return spannableString;

        int length = 0;
        while (true) {
            if (!content.contains(clickText)) {
                break;
            }
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                    ds.setUnderlineText(false);
                }
            };
            // content is the remaining suffix and length is its start in the original. For "a-b-a"
            // with "a": span 0..1, then length 1 and content "-b-a". The next match gives 2+1..3+1
            // = 3..4.
            spannableString.setSpan(clickableSpan, content.indexOf(clickText) + length,
                    content.indexOf(clickText) + length + clickText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int next = content.indexOf(clickText) + clickText.length();
            length += next;
            content = content.substring(next);
        }

        return spannableString;
    }

    /**
     * Same scan as createClickableText, repeated per entry. Empty or absent entries are skipped,
     * all entries share textColor, and spans from different entries may overlap.
     */
    public static SpannableString createClickableSpans(String content, List<String> clickTexts, int textColor) {
        SpannableString spannableString = new SpannableString(content);

        for (int i = 0; i < clickTexts.size(); i++) {
            final String text = clickTexts.get(i);

            if (text.isEmpty() || !content.contains(text)) {
                continue;
            }

            int offset = 0;
            String remaining = content;
            while (remaining.contains(text)) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textColor);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan,
                        remaining.indexOf(text) + offset,
                        remaining.indexOf(text) + offset + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int next = remaining.indexOf(text) + text.length();
                offset += next;
                remaining = remaining.substring(next);
            }
        }

        return spannableString;
    }

    /**
     * Each entry takes the color at its own index in textColors, read when the span is drawn.
     * textColors therefore needs an entry at every clickTexts position that matches.
     */
    public static SpannableString createColoredClickableSpans(String content, List<String> clickTexts, List<Integer> textColors) {
        SpannableString spannableString = new SpannableString(content);

        for (int i = 0; i < clickTexts.size(); i++) {
            final String text = clickTexts.get(i);

            if (!content.contains(text)) {
                continue;
            }

            int offset = 0;
            String remaining = content;
            while (remaining.contains(text)) {
                // A final copy of i is needed for the anonymous span to capture it.
                final int index = i;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textColors.get(index));
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan,
                        remaining.indexOf(text) + offset,
                        remaining.indexOf(text) + offset + text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int next = remaining.indexOf(text) + text.length();
                offset += next;
                remaining = remaining.substring(next);
            }
        }

        return spannableString;
    }
}
