/*
 * Both methods reach the input method service through the field's own context.
 */
package com.vc.videosdk.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows and hides the soft keyboard for the input field.
 */
object KeyboardUtil {
    fun showSoftInput(editText: EditText) {
        // The field is made focusable and given focus first, because the input method only shows
        // the keyboard for the view that has focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    fun hideSoftInput(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hides the keyboard of the field's window however it was shown, forced or not.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
