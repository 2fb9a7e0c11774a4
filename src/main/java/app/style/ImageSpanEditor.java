/*
 * Lets an editor hold images. The user picks up to ten from the gallery, each is loaded in turn
 * with a maxWidth-by-imageSize request, and each is inserted at the cursor as an image span over a
 * placeholder character. dismiss uploads every HMImageSpan in the text and sends one combined
 * result to the callback given through getStyle. The HMStyleEditText monitor is stopped while
 * images load and restarted when the pick queue empties. Deleting text also removes image spans
 * that have collapsed to zero width.
 */
package app.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.image.ImageLoader;
import app.text.StyleCallback;
import app.text.StyleProvider;
import app.util2.FileUtils;
import app.util2.ToastUtils2;

import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.widget.styleedittext.HMStyleEditText;
import com.a3733.gamebox.widget.styleedittext.span.HMImageSpan;

import java.util.ArrayList;
import java.util.List;

public class ImageSpanEditor<E> extends SpanStyle<E> implements StyleProvider {

    public EditText editText;
    public final Context context;
    /**
     * Static, so all instances share the last measured size; both values stay 0 until the posted
     * measurement runs.
     */
    public static int maxWidth;
    public static int imageSize;
    public StyleCallback uploadCallback;
    /**
     * Counters for one dismiss round; they are reset at its start and updated by each span's
     * callback.
     */
    public int pendingCount;
    public int uploadedCount;
    public int totalCount;

    public ImageSpanEditor(EditText editText) {
        this.editText = editText;
        this.context = editText.getContext();
        // Posted so the width is read after layout. Example: a width of 1080 with 40 px padding on
        // each side gives maxWidth 1000 and imageSize (int)(1000 / 3.23) = 309.
        editText.post(new Runnable() {
            @Override
            public void run() {
                maxWidth = editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
                imageSize = (int) (maxWidth / 3.23f);
            }
        });
    }

    @Override
    public E createSpan() {
        // No span is created through the style path; images enter the text only through
        // insertSpan.
        return null;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only pure deletions trigger cleanup. For example, removing one character at 5 gives
        // start 5, before 1, count 0.
        if (before > 0 && count == 0) {
            removeStaleSpans(start, before);
        }
    }

    @Override
    public void beforeTextChanged(Editable s, int start, int count) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    public synchronized void insertSpan(ImageSpan imageSpan, int index) {
        Editable editable = editText.getText();
        // U+FFFC, the object replacement character, is the text that the image span covers.
        CharSequence placeholder = "\uFFFC";

        // A negative index appends at the end, and an index beyond the length is clamped to it.
        if (index < 0) {
            index = editable.length();
        }
        index = Math.min(index, editable.length());
        editable.insert(index, placeholder);

        int endIndex = index + placeholder.length();
        if (endIndex <= editable.length()) {
            // Exclusive at both ends, so text typed next to the image does not join its span.
            editable.setSpan(imageSpan, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public SpanStyle<E> getStyle(StyleCallback callback) {
        // Keeps the callback for dismiss and returns this same instance as the style.
        this.uploadCallback = callback;
        return this;
    }

    public boolean reachedLimit(int limit) {
        CharSequence text = editText.getText();
        try {
            // Counts every ImageSpan, not only HMImageSpan; an exception counts as the limit not
            // being reached.
            ImageSpan[] spans = editText.getText().getSpans(0, text.length(), ImageSpan.class);
            if (spans.length >= limit) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void upload() {
        try {
            // At most ten images. With 3 already present, the gallery is asked for up to 10 - 3 =
            // 7.
            if (reachedLimit(10)) {
                ToastUtils2.show(context, "限制上传10张图片");
                return;
            }
            // Needs the EditText's context to be an AppCompatActivity; otherwise the cast throws
            // and the exception is only printed.
            GalleryMagic.openGalleryWithSelection((AppCompatActivity) context, new GalleryMagic.ImageListCallback() {
                @Override
                public void onError(String err) {
                    ToastUtils2.show(editText.getContext(), err);
                }

                @Override
                public void success(List<GalleryMagic.BeanImage> list) {
                    uploadQueue(list);
                }
            }, 10 - getSpanCount(), new ArrayList<>());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both loaders stop the editor monitor and request the shared maxWidth-by-imageSize bounds;
     * one sets a url, the other a local path. Only the empty-list branch of uploadQueue restarts
     * the monitor.
     */
    public void uploadFileName(String fname, @NonNull ImageLoader.ImageLoadCallback callback) {
        HMStyleEditText.stopMonitor();
        ImageLoader.ImageRequest request = new ImageLoader.ImageRequest(maxWidth, imageSize);
        request.url = fname;
        new ImageLoader(context, request).load2(callback);
    }

    public final void uploadPath(String path, @NonNull ImageLoader.ImageLoadCallback callback) {
        HMStyleEditText.stopMonitor();
        ImageLoader.ImageRequest request = new ImageLoader.ImageRequest(maxWidth, imageSize);
        request.path = path;
        new ImageLoader(context, request).load2(callback);
    }

    @Override
    public void dismiss() {
        Editable editable = editText.getText();
        // With no text there is nothing to upload, so success is reported at once.
        if (editable == null) {
            if (uploadCallback != null) {
                uploadCallback.onResult(0, true, "");
            }
            return;
        }

        HMImageSpan[] spans = editable.getSpans(0, editable.length(), HMImageSpan.class);
        pendingCount = spans.length;
        uploadedCount = 0;
        totalCount = spans.length;

        if (spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                HMImageSpan span = spans[i];
                // A callback is attached only when the span has none, so any existing callback
                // stays in place.
                if (span.getCallback() == null) {
                    span.setUploadCallback(new StyleCallback() {
                        @Override
                        public void onResult(int pos, boolean success, String err) {
                            pendingCount--;
                            if (success) {
                                uploadedCount++;
                            } else {
                                if (!TextUtils.isEmpty(err)) {
                                    ToastUtils2.show(context, err);
                                }
                            }
                            // The outer callback fires once, after the last span answers, and
                            // reports success only if every span succeeded. Example: with 3 spans
                            // and one failure, it ends with onResult(pos of the last reply, false,
                            // err of the last reply).
                            if (pendingCount == 0) {
                                if (uploadCallback != null) {
                                    uploadCallback.onResult(pos, uploadedCount == totalCount, err);
                                }
                            }
                        }
                    });
                }
                // The loop index is the position that comes back through onResult.
                span.upload(i);
            }
        } else {
            // With no images, success is reported straight away with position 0.
            if (uploadCallback != null) {
                uploadCallback.onResult(0, true, "");
            }
        }
    }

    public int getSpanCount() {
        CharSequence text = editText.getText();
        if (text == null) {
            return 0;
        }
        ImageSpan[] spans = editText.getText().getSpans(0, text.length(), ImageSpan.class);
        return spans.length;
    }

    /**
     * Removes image spans left inside the deleted range. Once the text is gone that range has
     * closed up at index, so only spans collapsed there are removed, whatever the deleted length.
     */
    public final void removeStaleSpans(int index, int deletedLength) {
        try {
            Editable editable = editText.getText();
            if (editable == null) {
                return;
            }
            // Looks only at the window [index - 1, index] and removes spans that start after index
            // - 1 and end by index, meaning empty spans at index. Example: deleting a placeholder
            // at 4..5 gives start 4, and its span, now 4..4, is removed. A live image at 3..4 is
            // kept, because its start is not above 3.
            int safeStart = Math.max(index - 1, 0);
            int safeEnd = Math.min(index, editable.length());
            ImageSpan[] staleSpans = editable.getSpans(safeStart, safeEnd, ImageSpan.class);
            if (staleSpans.length == 0) {
                return;
            }
            for (ImageSpan span : staleSpans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (spanStart > safeStart && spanEnd <= safeEnd) {
                    editable.removeSpan(span);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onImageLoaded(GalleryMagic.BeanImage beanImage, List<GalleryMagic.BeanImage> list, Drawable drawable, boolean success) {
        HMImageSpan span = new HMImageSpan(context, beanImage, drawable);
        // The span is inserted at the cursor whether or not loading succeeded, and then the next
        // image starts, so images load one after another.
        insertSpan(span, editText.getSelectionStart());
        uploadQueue(list);
    }

    public final void uploadQueue(List<GalleryMagic.BeanImage> list) {
        try {
            if (list == null || list.isEmpty()) {
                // Queue finished. setText re-applies the text but resets the cursor, so the saved
                // selection end is restored before the monitor restarts.
                int selectionEnd = editText.getSelectionEnd();
                editText.setText(editText.getText());
                editText.setSelection(selectionEnd);
                HMStyleEditText.startMonitor();
                return;
            }
            // Removes the head of the caller's list, so that list shrinks as the queue advances.
            GalleryMagic.BeanImage image = list.remove(0);
            if (image != null) {
                String path = image.getPath();
                // Files over 5 MB are skipped with a toast, and the queue moves on to the next
                // image.
                if (FileUtils.exceedsSizeMb(image.getPath(), 5)) {
                    ToastUtils2.show(context, "图片大小限制5M以内，请重新上传");
                    uploadQueue(list);
                    return;
                }
                uploadPath(path, (drawable, success) -> onImageLoaded(image, list, drawable, success));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
