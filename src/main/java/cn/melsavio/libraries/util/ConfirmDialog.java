/*
 * Shows a confirm/cancel dialog with a title, inflating its layout in onCreate and sizing its
 * window to 80% of the screen width. Clicks on the two buttons and a long press on the title are
 * forwarded to a ConfirmListener. The handlers call it without a null check, so it must be set
 * with setClicklistener before the user interacts. Each button click is also reported to the
 * analytics click tracker after the listener returns.
 */
package cn.melsavio.libraries.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.melsavio.libraries.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmDialog extends Dialog {
    public Context context;
    public String title, confirmText, cancelText;
    public ConfirmListener listener;

    public ConfirmDialog(Context context, String title, String confirmText, String cancelText) {
        // The strings are only stored here; init pushes them into the views once onCreate runs.
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void init() {
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // width is set on the window instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.comon_dialog, null);
        this.setContentView(contentView);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        title.setText(this.title);
        confirm.setText(this.confirmText);
        cancel.setText(this.cancelText);
        title.setOnLongClickListener(new TitleLongClickListener());
        confirm.setOnClickListener(new ButtonClickListener());
        cancel.setOnClickListener(new ButtonClickListener());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes and the height keeps its existing value; for example, a 1080 px
        // wide screen gives 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度为屏幕80%
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because init runs here and not in the constructor, the views exist only once the dialog
        // is first created.
        init();
    }

    public class TitleLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            listener.onTitleLongClick(true);
            // Returning false marks the long press as not consumed.
            return false;
        }
    }

    public class ButtonClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            // Both buttons share one listener class and are told apart by view id.
            if (id == R.id.confirm) {
                listener.onConfirm();
            } else if (id == R.id.cancel) {
                listener.onCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
    public interface ConfirmListener {
        void onTitleLongClick(boolean longClick);
        void onCancel();
        void onConfirm();
    }

    public void setClicklistener(ConfirmListener listener) {
        this.listener = listener;
    }
}
