/*
 * Loads a URL into an ImageView through ImageLoader; a context that is not an Activity throws
 * ClassCastException.
 */
package app.view.ext

import android.app.Activity
import android.widget.ImageView
import image.ImageLoader

fun ImageView.loadImage(url:String){
    val activity = this.context as Activity
    ImageLoader.showUrl(activity, url, this)
}
