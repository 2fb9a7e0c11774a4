/*
 * Holds a screen mode as two flags and writes it onto an activity's window only when applyTo runs;
 * the setters and register just record values and return the same object for chaining. applyTo
 * sets the full-screen window flag and system UI flags from statusBarVisible, sets the cutout mode
 * from cutoutEnabled, then reports both values to the listener. create gives a fresh object with
 * both flags true, while getInstance returns one lazily built object shared by every caller, so
 * its flags and listener carry over between callers.
 */
package screen

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import viewer.ViewerEvent
import viewer.ViewerListener

/**
 * Applies a screen mode to an activity's window: status bar shown or hidden (full screen), and
 * whether the content may extend into a display cutout.
 */
class ScreenManager private constructor() {
    private var statusBarVisible = true
    private var cutoutEnabled = true
    private var listener: ViewerListener? = null

    /** Keeps the listener, which is told each time this mode is applied to a screen. */
    fun register(activity: Activity, listener: ViewerListener?): ScreenManager {
        this.listener = listener
        return this
    }

    fun setStatusBarVisible(visible: Boolean): ScreenManager {
        statusBarVisible = visible
        return this
    }

    fun setCutoutEnabled(enabled: Boolean): ScreenManager {
        cutoutEnabled = enabled
        return this
    }

    fun applyTo(activity: Activity) {
        val window = activity.window
        if (statusBarVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        // Below API 28 the cutout flag is not written to the window, yet it is still reported to
        // the listener below.
        if (Build.VERSION.SDK_INT >= 28) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode = if (cutoutEnabled)
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            else
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            // The edited attributes are assigned back to the window so that the new cutout mode
            // takes effect.
            window.attributes = params
        }
        listener?.onEvent(ViewerEvent(statusBarVisible, cutoutEnabled))
    }

    companion object {
        /** A new setting, starting from the defaults. */
        @JvmStatic
        fun create(): ScreenManager = ScreenManager()

        private val sharedInstance: ScreenManager by lazy { ScreenManager() }

        @JvmStatic
        fun getInstance(): ScreenManager = sharedInstance
    }
}
