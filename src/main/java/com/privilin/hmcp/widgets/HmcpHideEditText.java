package com.privilin.hmcp.widgets;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.privilin.hmcp.utils.HmIMEManager;

/**
 * The hidden edit box that holds the phone's soft keyboard for a cloud game: hardware keys go to
 * its key listener first, and closing the keyboard with Back is reported.
 */
public class HmcpHideEditText extends EditText {

    public interface OnHmKeyListener {
        boolean onKeyDown(int keyCode, KeyEvent event);

        boolean onKeyUp(int keyCode, KeyEvent event);
    }

    private OnHmKeyListener mOnHmKeyListener;
    private HmIMEManager.HmKeyBoardListener mKeyBoardListener;

    public HmcpHideEditText(Context context) {
        super(context);
    }

    public void setOnHmKeyListener(OnHmKeyListener listener) {
        this.mOnHmKeyListener = listener;
    }

    public void setKeyBoardListener(HmIMEManager.HmKeyBoardListener listener) {
        this.mKeyBoardListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Read once so the check and the call use the same listener.
        OnHmKeyListener listener = mOnHmKeyListener;
        // A listener returning true consumes the key. False leaves it to the normal EditText
        // handling.
        if (listener != null && listener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        OnHmKeyListener listener = mOnHmKeyListener;
        if (listener != null && listener.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** Back while the keyboard is up closes it: tell the listener. */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        HmIMEManager.HmKeyBoardListener listener = mKeyBoardListener;
        // Only the up event is reported, so one Back press calls onKeyBoardHide once. The event
        // still goes to super and is not consumed here.
        if (listener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            listener.onKeyBoardHide();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /** Drops the listeners and the focus. */
    public void release() {
        // After release, keys go straight to EditText and Back is no longer reported.
        mOnHmKeyListener = null;
        mKeyBoardListener = null;
        clearFocus();
    }
}
