/*
 * Bottom-anchored comment and reply input sheet that opens with the soft keyboard shown. Text can
 * be sent from the confirm button or from the keyboard's action key. Either path sends the trimmed
 * text to OnTextSendListener, clears the box and closes the dialog, while empty input only shows a
 * toast. The dialog also closes when the keyboard is hidden or Back is pressed. Every close path
 * goes through the overridden dismiss, which resets the stored keyboard height and calls the
 * listener's dismiss callback.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ToastUtils2;

/**
 * Views are found in initViews and the window is set up in initWindow. Both run from the
 * constructor in that order, so the setters below are valid as soon as the object exists.
 */
public class InputTextMsgDialog extends AppCompatDialog {
    public InputMethodManager inputMethodManager;

    public TextView tvUserName;
    public TextView tvNumber;
    public TextView tvReplyTip;
    public EditText etInput;
    public TextView tvConfirm;
    public RelativeLayout rlInputDialog;
    public Context context;
    //软键盘高度
    public int mkeyboarHeight = 0;
    /**
     * Only setMaxNumber writes this, and it is used there to set the counter label.
     */
    public int maxNumber = 4000;

    //文字发送及关闭回调
    public OnTextSendListener textSendListener;

    public InputTextMsgDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
        initWindow();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        setContentView(R.layout.dialog_input_text_msg);
        etInput = (EditText) this.findViewById(R.id.et_input_message);
        tvNumber = this.findViewById(R.id.tv_test);
        tvUserName = this.findViewById(R.id.tvUserName);
        tvReplyTip = this.findViewById(R.id.tvTip);
        View inputDialogView = (LinearLayout) this.findViewById(R.id.rl_inputdlg_view);//绑定视图
        // afterTextChanged reads tvConfirm, which is assigned only further down this method. Any
        // programmatic text change must therefore come after that assignment.
        etInput.requestFocus();
        //监听输入时间
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm background switches between the active and disabled shapes based on
                // length. Because it checks the raw length, whitespace-only text still looks
                // active even though sending trims it.
                if (s.length() > 0) {
                    tvConfirm.setBackgroundResource(R.drawable.shape_ffe139_r30);
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.shape_gray_disable_r13);
                }
            }
        });
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//软键盘管理类
        //发送监听
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                String textMsg = etInput.getText().toString().trim();
                // Trimmed text is checked, so input of only spaces gets the toast and is not sent.
                if (TextUtils.isEmpty(textMsg)) {
                    ToastUtils2.show(context, context.getString(R.string.please_enter_text));
                } else {
                    // The send callback runs before the box is cleared and the dialog is closed,
                    // so the listener receives onTextSend first and then dismiss.
                    textSendListener.onTextSend(textMsg);
                    //显示软键盘
                    inputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                    //隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                    etInput.setText("");
                    InputTextMsgDialog.this.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //键盘发送按钮监听
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both accepted codes share the send-or-toast logic and return true, so the editor
                // does not run its own action afterwards.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        String textMsg = etInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(textMsg)) {
                            textSendListener.onTextSend(textMsg);
                            //隐藏软键盘
                            inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                            etInput.setText("");
                            InputTextMsgDialog.this.dismiss();
                        } else {
                            ToastUtils2.show(context, context.getString(R.string.please_enter_text));
                        }
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        // A Send action is handled by calling this method again with the Done
                        // action id, so both keys behave the same.
                        return onEditorAction(v, EditorInfo.IME_ACTION_DONE, event);
                }
                return false;
            }
        });

        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // 可见区域底部回到屏幕底部（软键盘收起）时关闭对话框
        inputDialogView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                Rect r1 = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r1);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // With a 2400px root, an open keyboard that leaves the visible bottom at 1500
                // gives 900. When the keyboard closes, the bottom returns to 2400 and the result
                // is 0.
                int heightDifference = screenHeight - r1.bottom;
                // The dialog closes only on a change from a positive gap to zero or less. The
                // first layout with the keyboard still closed does not close it, because the
                // stored height starts at 0.
                if (heightDifference <= 0 && mkeyboarHeight > 0) {
                    dismiss();
                }
                mkeyboarHeight = heightDifference;
            }
        });
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first Back event closes the dialog, not key repeats. Returning false
                // still lets the default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    InputTextMsgDialog.this.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 初始化窗口属性
     */
    public final void initWindow() {
        Window window = this.getWindow();
        // Anchors the sheet to the bottom edge at full width, so it sits directly above the
        // keyboard.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        // Asks for the soft keyboard to be shown when this window gains focus, so typing can start
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    //设置输入框监听
    public void setmOnTextSendListener(OnTextSendListener textSendListener) {
        this.textSendListener = textSendListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The height is reset so that a reopened dialog is not closed by the first layout pass
        // using the stale value from last time.
        mkeyboarHeight = 0;
        // Every close path comes through here, including sending, Back, a hidden keyboard and
        // cancel, so the listener learns of each close.
        if (textSendListener != null) {
            textSendListener.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Callbacks for sent text and for every close of the dialog.
     */
    public interface OnTextSendListener {
        //输入框内容回调
        void onTextSend(String msg);

        //对话框关闭回调
        void dismiss();
    }

    @SuppressLint("SetTextI18n")
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        // Resets the counter label to zero out of the new limit; for example, 200 shows 0/200.
        tvNumber.setText("0/" + maxNumber);
    }

    public void setReply(String name) {
        // Reply and comment modes differ only in the prefix text placed before the user name.
        tvReplyTip.setText(R.string.replying);
        tvUserName.setText(name);
    }

    public void setComment(String name) {
        tvReplyTip.setText(R.string.comment_to);
        tvUserName.setText(name);
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }
}
