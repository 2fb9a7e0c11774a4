/*
 * Shows a full-width, content-height dialog with one text field and a confirm button for sending a
 * line of text. Confirming trims the field; non-blank text goes to the OnTextSendListener, after
 * which the keyboard is hidden, the field cleared and the dialog dismissed, while blank text only
 * shows a toast. show() sets the window's soft-input mode and focuses the field. Every close path
 * goes through the overridden dismiss(), which also hides the keyboard; this includes the back
 * key, which EditTextPreIme catches before the IME. setOnTextSendListener must be called before a
 * non-blank confirm, since the listener is invoked without a null check.
 */
package com.privilin.hmcp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.view.EditTextPreIme;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class InputEditDialog extends Dialog {
    private static final String TAG = InputEditDialog.class.getSimpleName();
    private Context mContext;
    private EditTextPreIme messageTextView;
    private RelativeLayout rlDlg;
    private Button confirmBtn;

    /**
     * Obtained from the same service as inputManager; this one handles every hide call and is
     * returned by getInputMethodManager, while inputManager is used only for the delayed show in
     * showSoftKeyboard.
     */
    private InputMethodManager mInputMethodManager;
    private OnTextSendListener mOnTextSendListener;
    protected InputMethodManager inputManager;


    public InputEditDialog(Context context,
                           View.OnKeyListener keyListener,
                           TextView.OnEditorActionListener actionListener,
                           String hint) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        this.mContext = context;
        setContentView(R.layout.hm_dialog_input_edit);
        // Full width and content height, with a transparent window background so only the layout's
        // own views are drawn.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        messageTextView = (EditTextPreIme) findViewById(R.id.et_input_message);
        // Routes the back key to mKeyEventPreImeListener before the IME sees it, so back closes
        // the dialog even while the keyboard is up.
        messageTextView.setKeyEventListener(mKeyEventPreImeListener);
        messageTextView.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        messageTextView.setHint(hint);

        confirmBtn = (Button) findViewById(R.id.confrim_btn);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Trimming means "  hi " is sent as "hi", and a field of only spaces counts as empty and
        // gets the toast.
        confirmBtn.setOnClickListener(v -> {
            String strSend = messageTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(strSend)) {
                mOnTextSendListener.onTextSend(strSend);
                //隐藏软键盘
                mInputMethodManager.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                //清空输入框+隐藏对话框
                messageTextView.setText("");
                dismiss();
            } else {
                Toast.makeText(context, ResourceManager.getString(R.string.privilin_hmcp_input_content_empty), Toast.LENGTH_SHORT).show();
            }
            // Runs on both branches, so rejected blank input is wiped as well.
            messageTextView.setText(null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        messageTextView.setOnEditorActionListener(actionListener);
        // The current activity from HmIMEManager lets the field measure the visible window height,
        // and keyListener receives key events typed while no text precedes the cursor.
        messageTextView.setSoftKeyListener(HmIMEManager.getInstance().getCurrentActivity(), keyListener);
        // Each callback only returns false or does nothing, and onKeyBoardHide just logs; after
        // one hide report EditTextPreIme drops this listener.
        messageTextView.setHmKeyBoardListener(new HmIMEManager.HmKeyBoardListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onKeyBoardFlowMode() {
            }

            @Override
            public boolean onKeyBoardHide() {
                LogUtils.e(TAG, "==onKeyBoardHide====");
                return false;
            }

            @Override
            public boolean onKeyBoardShowHeight(int height) {
                return false;
            }
        });
        rlDlg = (RelativeLayout) findViewById(R.id.rl_outside_view);
        rlDlg.setOnClickListener(v -> {
            if (v.getId() != R.id.rl_inputdlg_view) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        LinearLayout reInputDlg = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        // Touching outside the window or pressing back cancels the dialog, which also ends in
        // dismiss().
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Taps on the inner layout also close the dialog, hiding the keyboard first.
        reInputDlg.setOnClickListener(v -> {
            mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //强制隐藏键盘
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Makes the field focusable and focused, then waits 50 ms before asking for the keyboard;
     * show() calls this before super.show(), so the posted request runs after the dialog has been
     * shown.
     */
    private void showSoftKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(() -> inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED), 50L);
    }

    /**
     * Hides the keyboard after the window is gone, using the field's window token, so every close
     * path also drops the keyboard.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
    }

    public InputMethodManager getInputMethodManager() {
        return mInputMethodManager;
    }

    public EditText getMessageEditText() {
        return messageTextView;
    }

    public void setOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
    }

    @Override
    public void show() {
        // Asks for a visible keyboard on open and resizes the window so the field stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showSoftKeyboard(messageTextView);
        super.show();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    /**
     * EditTextPreIme calls this for each back key event before the IME, so both the press and the
     * release reach dismiss().
     */
    private EditTextPreIme.KeyEventPreImeListener mKeyEventPreImeListener = new EditTextPreIme.KeyEventPreImeListener() {
        @Override
        public void onEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                InputEditDialog.this.dismiss();
            }
        }
    };


}
