/*
 * Manages the soft keyboard and key input for one shared EditText through a lazily created
 * singleton. initEditText must run first: it stores the field that showKeyboard and hideKeyBoard
 * act on and attaches the key, editor-action and text listeners. Enter presses and the Done action
 * call editFinish. Text changes are logged from the edit position onward, except for the one
 * change right after showKeyboard.
 */
package com.vc.videosdk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.vc.videosdk.xlog.XLogUtil

class SteamKeyboardUtil {
    companion object {
        private var  singleInstance: SteamKeyboardUtil? = null

        /**
         * This method is not synchronized itself, but its only caller is the synchronized
         * getInstance, so two threads cannot each create an instance.
         */
        private fun getSingleInstance(): SteamKeyboardUtil {
            if (singleInstance == null)
                singleInstance = SteamKeyboardUtil()

            return singleInstance!!
        }

        @Synchronized
        fun getInstance(): SteamKeyboardUtil {
            return getSingleInstance()
        }
    }

    /**
     * This stays null until initEditText runs, and showKeyboard and hideKeyBoard skip their work
     * while it is null.
     */
    private var mEdtKeybroad : EditText? = null

    private var mActivity: Activity? = null
    /**
     * showKeyboard sets this flag, and the watcher's next onTextChanged clears it and returns
     * early, so exactly one text change after showing the keyboard goes unlogged.
     */
    private var isAutoEdit = false

    fun editFinish() {
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initEditText(edt : EditText) {
        mEdtKeybroad = edt
        edt.setOnKeyListener { view, keyCode, event ->
            if (event == null) {
                return@setOnKeyListener false
            }
            XLogUtil.d("SteamKeyboardUtils setOnKeyListener KeyEvent:" +  event)
            // Returning false lets delete presses reach the EditText after they are logged
            // here.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                XLogUtil.d("SteamKeyboardUtils KeyEvent.KEYCODE_DEL")
                false
            } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                XLogUtil.d("SteamKeyboardUtils KeyEvent.KEYCODE_ENTER")
                this.editFinish()
                // Returning true consumes the Enter key, so the EditText does not process it
                // further.
                true
            }else {
                false
            }
        }
        edt.setOnEditorActionListener { view, actionId, event ->
            XLogUtil.d("SteamKeyboardUtils actionId:" + actionId + ", " + event)
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this.editFinish()
            }
            // Returning false keeps the default editor-action handling, even after Done has called
            // editFinish.
            false
        }
        // Removing the watcher first stops repeated initEditText calls on the same field from
        // attaching it twice.
        edt.removeTextChangedListener(mTextWatcher)
        edt.addTextChangedListener(mTextWatcher)
    }

    fun showKeyboard(activity: Activity) {
        isAutoEdit = true
        if (mEdtKeybroad != null) {
            XLogUtil.d( "SteamKeyboardUtil showKeyBoard");
            try {
                KeyboardUtil.showSoftInput(mEdtKeybroad!!)
            }catch (e: java.lang.Exception) {
                Log.d("AAAAA", "showSoftInput Exception:" + e.message)
            }
        }
    }

    fun hideKeyBoard(isSocketMessage: Boolean) {
        XLogUtil.d("SteamKeyboardUtil hideKeyBoard");
        if (mEdtKeybroad != null) {
            KeyboardUtil.hideSoftInput(mEdtKeybroad!!)
        }
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (isAutoEdit) {
                isAutoEdit = false
                return
            }
            try {
                if (!TextUtils.isEmpty(charSequence)) {
                    XLogUtil.d("SteamKeyboardUtils onTextChanged editTextData:" + charSequence + ", start:" + start + ",before" + before + ":,count:" + count)
                    // The code logs the text from index start + before onward; for example,
                    // "hello" with start 2 and before 1 logs "lo".
                    if (charSequence.length > start + before) {
                        val editTextData = charSequence.toString().substring(start + before)
                        Log.d("AAAAA", "editTextData:" + editTextData)
                    } else {
                        charSequence.length
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }

    }
}
