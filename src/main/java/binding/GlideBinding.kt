package binding

import android.app.Activity
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import image.ImageLoader

/**
 * Glide 图片加载 DataBinding 绑定适配器
 *
 * 在 DataBinding 中直接使用 XML 属性绑定图片 URL，无需逐个设置 ImageView。
 *
 * 使用方式（XML 布局中）：
 * ```xml
 * <ImageView bind:glideSrc="@{item.cover}" />
 * <ImageView bind:glideRoundSrc="@{item.cover}" bind:radius="@{12f}" />
 * ```
 */
object GlideBinding {

    /** 普通矩形图片加载 */
    @JvmStatic
    @BindingAdapter("glideSrc")
    fun loadSrc(view: ImageView, url: String?) {
        // Assumes the view's context is an Activity; a non-Activity context makes the cast throw.
        // A null URL is passed as an empty string.
        ImageLoader.showUrl(view.context as Activity, url ?: "", view)
    }

    /** 圆角图片加载 */
    @JvmStatic
    @BindingAdapter("glideRoundSrc", "radius")
    fun loadRoundSrc(view: ImageView, url: String?, radius: Float) {
        // Both attributes are required for this adapter to apply. The trailing 0 is passed through
        // unchanged.
        ImageLoader.showRoundedUrl(view.context as Activity, url ?: "", view, radius, 0)
    }
}
