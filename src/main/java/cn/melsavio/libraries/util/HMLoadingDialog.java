/*
 * Shows a loading dialog whose layout is inflated in the constructor, so the message view exists
 * right after creation. setMessage shows the given text, or a default loading text when the
 * message is null or empty.
 */
package cn.melsavio.libraries.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melsavio.libraries.R;

public class HMLoadingDialog extends Dialog {
    public TextView messageView;
    public final Context context;

    public HMLoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        init();
    }

    @SuppressLint({"MissingInflatedId", "InflateParams"})
    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_hm_loading, null);
        this.setContentView(contentView);
        messageView = contentView.findViewById(R.id.tvMessage);
    }

    public void setMessage(CharSequence message) {
        // Returns quietly if the layout has no tvMessage view.
        if (messageView == null) return;
        if (TextUtils.isEmpty(message)) {
            messageView.setText("加载中...");
        } else {
            messageView.setText(message);
        }
    }
}
