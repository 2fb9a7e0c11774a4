// Stand-in for ExpandableTextView (com.ctetin:expandabletextviewlibrary, not served): a text view that
// shows its content folded to a few lines and unfolds or folds it again on a tap.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 4;

    private String content;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any tap toggles here; the library toggles on its own expand and fold labels.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyContent();
            }
        });
    }

    public void setContent(String content) {
        this.content = content;
        expanded = false;
        applyContent();
    }

    private void applyContent() {
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        setText(content);
    }
}
