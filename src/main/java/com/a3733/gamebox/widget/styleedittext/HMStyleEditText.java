package com.a3733.gamebox.widget.styleedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.editor.ImageSpanReplacer;
import app.style.EditorSpanHandler;
import app.style.SpanStyle;
import app.text.StyleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rich-text editor: each style is bound to a tool button, receives the text changes, drawing and
 * touches, and the content is read and written as HTML. Text changes reach the styles only while
 * monitoring is on; code that rewrites the text itself stops it first and starts it again after.
 */
public class HMStyleEditText extends AppCompatEditText {

    /**
     * Receives the HTML of the content once every image has been uploaded, or the error.
     */
    public interface HtmlCallback {
        void onResult(String html, boolean success, String msg);
    }

    /**
     * Static, so stopping monitoring in one editor silences the styles of every editor until it is
     * started again.
     */
    private static boolean monitoring = true;

    /**
     * Insertion order is the order in which styles get text changes, drawing and touches; binding
     * the same view again replaces its style.
     */
    private final Map<View, EditorSpanHandler> bindingStyles = new LinkedHashMap<>();
    private int changeStart;
    private int changeEnd;

    public HMStyleEditText(Context context) {
        super(context);
        init();
    }

    public HMStyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HMStyleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static void startMonitor() {
        monitoring = true;
    }

    public static void stopMonitor() {
        monitoring = false;
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!monitoring) return;
                for (EditorSpanHandler style : bindingStyles.values()) {
                    // Gives the range about to be replaced: start 5 with count 3 gives 5 to 8.
                    style.beforeTextChanged(getText(), start, start + count);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved even while monitoring is off, because afterTextChanged gets no positions.
                // Two characters typed at 5 give 5 to 7.
                changeStart = start;
                changeEnd = start + count;
                if (!monitoring) return;
                for (EditorSpanHandler style : bindingStyles.values()) {
                    style.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!monitoring) return;
                for (EditorSpanHandler style : bindingStyles.values()) {
                    style.afterTextChanged(s, changeStart, changeEnd);
                }
            }
        });
    }

    /**
     * Binds a style to its tool button. A style that provides content (images) is asked for it on
     * each click; any other style is switched on and off, and the selected text, if any, gets or
     * loses the style with it.
     */
    public HMStyleEditText bindView(View view, EditorSpanHandler style) {
        bindingStyles.put(view, style);
        view.setOnClickListener(v -> {
            // Content providers never toggle, and their button's selected look is left as it is.
            if (style instanceof StyleProvider) {
                style.upload();
                return;
            }
            boolean enabled = !style.isActive();
            style.setEnabled(enabled);
            v.setSelected(enabled);
            int start = getSelectionStart();
            int end = getSelectionEnd();
            // A negative start means there is no selection, and an empty range is a bare caret;
            // both only flip the style and its button.
            if (style instanceof SpanStyle && start >= 0 && end > start) {
                SpanStyle spanStyle = (SpanStyle) style;
                if (enabled) {
                    spanStyle.applySpan(getText(), start, end, spanStyle.spanClass);
                } else {
                    spanStyle.removeSpans(getText(), start, end, spanStyle.spanClass);
                }
            }
        });
        return this;
    }

    public Map<View, EditorSpanHandler> getBindingStyles() {
        return bindingStyles;
    }

    /**
     * Number of characters typed, not counting the placeholders that carry images.
     */
    public int getTextLength() {
        Editable text = getText();
        if (text == null) return 0;
        // Html.fromHtml puts U+FFFC where an image stands, so "ab", an image and "c" count 3.
        return text.toString().replace("\uFFFC", "").length();
    }

    /**
     * Shows saved HTML; its remote images are then loaded one by one in place of the placeholders.
     */
    public void fromHtml(String html) {
        // Otherwise setText would reach the styles as an edit; monitoring is not turned back on
        // here.
        stopMonitor();
        // Null or empty HTML clears the editor.
        setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        new ImageSpanReplacer(this).loadImageSpans();
    }

    /**
     * Uploads the images not uploaded yet, then gives the content as HTML.
     */
    public void getHtml(HtmlCallback callback) {
        StyleProvider provider = null;
        // If several styles provide content, the last one bound is used.
        for (EditorSpanHandler style : bindingStyles.values()) {
            if (style instanceof StyleProvider) {
                provider = (StyleProvider) style;
            }
        }
        if (provider == null) {
            // Without a provider, the callback runs at once, before this method returns.
            callback.onResult(toHtml(), true, "");
            return;
        }
        // The HTML is built only when the provider reports; on failure the callback gets an empty
        // string.
        provider.getStyle((pos, success, msg) -> callback.onResult(success ? toHtml() : "", success, msg));
        provider.dismiss();
    }

    private String toHtml() {
        Editable text = getText();
        return text == null ? "" : Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (EditorSpanHandler style : bindingStyles.values()) {
            // Styles draw after the text, so their marks sit on top of it.
            style.draw(canvas);
        }
    }

    /**
     * A style answering false has handled the touch itself, and the editor then leaves it alone.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Styles see the touch in bind order; the first that answers false keeps it from the rest
        // and from the text view.
        for (EditorSpanHandler style : bindingStyles.values()) {
            if (!style.onTouchEvent(event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
