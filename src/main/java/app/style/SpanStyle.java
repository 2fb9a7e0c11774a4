/*
 * Base for a character style that is kept applied or stripped as the editor's text changes. The
 * constructor takes the span class from the subclass's type argument. While enabled,
 * afterTextChanged merges the changed range into adjoining spans through applySpan. While
 * disabled, it splits matching spans around that range. afterTextChanged also turns the style off
 * when a trailing span has become empty.
 */
package app.style;

import android.graphics.Canvas;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SpanStyle<E> implements EditorSpanHandler {

    public Class<E> spanClass;
    public boolean enabled;

    @SuppressWarnings("unchecked")
    public SpanStyle() {
        // Works only for a direct subclass that names a concrete class. For example, BoldStyle
        // extends SpanStyle<HMBoldSpan> gives HMBoldSpan.class, and anything else fails the casts
        // with an exception.
        ParameterizedType parameterizedType = (ParameterizedType) getClass()
                .getGenericSuperclass();
        Type[] types = parameterizedType.getActualTypeArguments();
        spanClass = (Class<E>) types[0];
    }

    @Override
    public boolean matches(CharacterStyle span) {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void beforeTextChanged(Editable text, int start, int end) {
    }

    @Override
    public void afterTextChanged(Editable text, int start, int end) {
        if (isActive()) {
            Object[] spans = text.getSpans(start, end, spanClass);
            Object lastSpan = null;

            // A non-empty range gets the style. An empty one only checks for a span that has
            // become empty.
            if (end > start) {
                if (spans.length > 0) {
                    lastSpan = spans[0];
                }

                if (lastSpan != null) {
                    int spanStart = text.getSpanStart(lastSpan);
                    int spanEnd = text.getSpanEnd(lastSpan);

                    // 局部已应用,则跳过
                    if (spanStart <= start && spanEnd >= end) {
                        return;
                    }
                }

                applySpan(text, start, end, spanClass);
            } else {
                if (spans.length > 0) {
                    lastSpan = spans[0];
                    int lastStart = text.getSpanStart(lastSpan);

                    // Keeps the span whose start is largest, and ties keep the earlier one in the
                    // array. For example, of spans starting at 0 and 8, the one at 8 is chosen.
                    for (Object span : spans) {
                        int spanStart = text.getSpanStart(span);

                        if (spanStart > lastStart) {
                            lastSpan = span;
                            lastStart = spanStart;
                        }
                    }

                    if (text.getSpanStart(lastSpan) >= text.getSpanEnd(lastSpan)) {
                        // 移除已为空的尾部Span，并关闭样式
                        text.removeSpan(lastSpan);
                        setEnabled(false);
                    }
                }
            }
        } else {
            // 样式未启用时，从新添加的文字中去掉该样式
            if (end > start) {
                // 得到范围内的所有 Span
                CharacterStyle[] spans = text.getSpans(start, end, CharacterStyle.class);

                // 循环每个 Span
                for (CharacterStyle span : spans) {
                    // matches returns false by default, so only subclasses that override it strip
                    // anything here.
                    if (matches(span)) {
                        // 得到 Span 所对应的位置
                        int spanStart = text.getSpanStart(span);
                        int spanEnd = text.getSpanEnd(span);

                        // 移除 Span
                        text.removeSpan(span);

                        // 分别添加前段应用样式 Span 与 后端应用样式 Span
                        if (spanStart < start) {
                            text.setSpan(createSpan(),
                                    spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (spanEnd > end) {
                            text.setSpan(createSpan(),
                                    end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            } else {
                if (end != start) {
                    Object[] spans = text.getSpans(start, end, spanClass);

                    if (spans.length > 0) {
                        Object firstSpan = spans[0];

                        // Span 仍有内容时重新启用样式
                        if (firstSpan != null && text.getSpanStart(firstSpan) < text.getSpanEnd(firstSpan)) {
                            // 重置样式应用状态
                            setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public abstract E createSpan();

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * 应用样式
     */
    public final void applySpan(Editable text, int start, int end, Class<E> spanClass) {
        // The spans touching start and end are the merge candidates.
        Object[] beforeStartSpans = text.getSpans(start, start, spanClass);
        Object beforeSpan = beforeStartSpans.length > 0 ? beforeStartSpans[0] : null;

        Object[] afterEndSpans = text.getSpans(end, end, spanClass);
        Object afterSpan = afterEndSpans.length > 0 ? afterEndSpans[0] : null;

        // These are read before removeSpans, which can detach these same spans when they overlap
        // start..end.
        int beforeStart = text.getSpanStart(beforeSpan);
        int afterEnd = text.getSpanEnd(afterSpan);

        // All spans of the class inside start..end are cleared, then one new span covers the
        // union. For example, an adjoining span at 0..5, new text at 5..8 and nothing after give a
        // single span 0..8.
        removeSpans(text, start, end, spanClass);

        // 既应用于前面,也应用于后面
        if (beforeSpan != null && afterSpan != null) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets text typed at the span's end extend it, but text typed
            // before its start does not.
            text.setSpan(createSpan(), beforeStart, afterEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 仅与前面的 Span 合并
        else if (beforeSpan != null) {
            text.setSpan(createSpan(), beforeStart, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 仅与后面的 Span 合并
        else if (afterSpan != null) {
            text.setSpan(createSpan(), start, afterEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 都没有应用的情况，直接应用选择区域
        else {
            text.setSpan(createSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch event by default.
        return true;
    }

    @Override
    public void upload() {

    }

    public final void removeSpans(Editable text, int start, int end, Class<E> spanClass) {
        start = Math.max(start, 0);
        end = Math.min(end, text.length());
        Object[] spans = text.getSpans(start, end, spanClass);
        for (Object span : spans) {
            text.removeSpan(span);
        }
    }

}
