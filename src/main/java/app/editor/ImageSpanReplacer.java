/*
 * Replaces image spans in an editor's text with HMImageSpan images, one at a time. loadImageSpans
 * collects every ImageSpan that is not already an HMImageSpan, finds the bound
 * ImageSpanTouchHandler and passes the list to loadNextSpan. loadNextSpan pops the list's head,
 * skips sources not starting with "http", and hands the next source with a callback to the
 * handler's uploadFileName. Each non-null drawable replaces its span, and the chain recurses on
 * the shrinking list. currentSpan, touchHandler and that list are shared by these calls, so
 * loadImageSpans must run first to set touchHandler.
 */
package app.editor;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import app.image.ImageLoader;

import app.style.EditorSpanHandler;
import app.style.ImageSpanTouchHandler;

import com.a3733.gamebox.widget.styleedittext.HMStyleEditText;
import com.a3733.gamebox.widget.styleedittext.span.HMImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐个加载网络图片，并把原有的图片 span 替换为 HMImageSpan
 */
public class ImageSpanReplacer {

    public final HMStyleEditText editText;
    /**
     * Captured at construction. Once any span has been taken from the list, the empty-list path
     * sets this Editable back on the editor.
     */
    public final Editable originalText;
    public ImageSpan currentSpan;
    public ImageSpanTouchHandler touchHandler;

    public ImageSpanReplacer(HMStyleEditText editText) {
        this.editText = editText;
        this.originalText = editText.getText();
    }

    /**
     * 查找已绑定的图片样式
     */
    public final ImageSpanTouchHandler findStyle() {
        // Gives null when the editor, its bindings or any ImageSpanTouchHandler entry is missing.
        // Otherwise it gives the first match in the map's iteration order.
        if (editText != null && editText.getBindingStyles() != null) {
            for (EditorSpanHandler style : editText.getBindingStyles().values()) {
                if (style instanceof ImageSpanTouchHandler) {
                    return (ImageSpanTouchHandler) style;
                }
            }
        }
        return null;
    }

    /**
     * 替换为真实图片
     */
    public final void loadNextSpan(List<ImageSpan> spans) {
        // Monitoring is restarted only on the empty-list path. The other early returns below, and a
        // load callback that never fires, leave it stopped.
        try {
            if (spans == null || spans.isEmpty()) {
                if (currentSpan != null) {
                    editText.setText(originalText);
                }
                currentSpan = null;
                HMStyleEditText.startMonitor();
                return;
            }

            // 获取当前要处理的 span
            currentSpan = spans.remove(0);
            String source = currentSpan.getSource();
            // A non-http source is skipped, and the chain moves on to the spans still in the
            // list.
            if (TextUtils.isEmpty(source) || !source.startsWith("http")) {
                loadNextSpan(spans);
                return;
            }

            if (touchHandler == null) {
                return;
            }

            touchHandler.uploadFileName(source, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoaded(Drawable drawable, boolean replace) {
                    if (drawable == null) {
                        return;
                    }

                    replaceSpanWithImage(drawable, currentSpan, source);
                    loadNextSpan(spans);
                }
            });
        } catch (Exception e) {
            // A thrown exception ends the chain without calling startMonitor, so any spans still
            // in the list are not processed.
            currentSpan = null;
            e.printStackTrace();
        }
    }

    public final void replaceSpanWithImage(Drawable drawable, ImageSpan span, String source) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }

        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);

        // The span must still be attached (start is -1 otherwise), end within the text, and cover
        // at least one character. Otherwise nothing changes.
        if (start >= 0 && text.length() >= end && start < end) {
            HMImageSpan newSpan = new HMImageSpan(source, drawable);

            // The old span is detached and its characters are deleted before the new span is
            // inserted at start, so the new image keeps the same offset.
            text.removeSpan(span);
            text.delete(start, end);
            touchHandler.insertSpan(newSpan, start);
        }
    }

    /**
     * 入口方法
     */
    public void loadImageSpans() {
        if (originalText == null) {
            HMStyleEditText.startMonitor();
            return;
        }

        ImageSpan[] spans = originalText.getSpans(0, originalText.length(), ImageSpan.class);
        if (spans.length > 0) {
            List<ImageSpan> errs = new ArrayList<>();
            for (ImageSpan span : spans) {
                // 只处理尚未替换为 HMImageSpan 的图片
                if (!(span instanceof HMImageSpan)) {
                    errs.add(span);
                }
            }

            // If every span is already an HMImageSpan, errs is empty and loadNextSpan only
            // restarts monitoring.
            touchHandler = findStyle();
            loadNextSpan(errs);
        } else {
            HMStyleEditText.startMonitor();
        }
    }

}
