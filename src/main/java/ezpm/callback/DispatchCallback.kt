package ezpm.callback

import android.widget.ImageView
import ezpm.util6.ImageLoadUtils

/**
 * Result callbacks bound to an image view, a default drawable id and the loaded URL, one object per
 * kind. Written from its one builder: kind 9 takes the device-type icon that
 * app.image.PictureLoader.loadPicture hands back (DispatchFunction1 kind 7): the cropped picture's
 * map (width, height, path), or null when the load failed.
 */
class DispatchCallback(
    @JvmField val view: ImageView,
    @JvmField val defaultRes: Int,
    @JvmField val url: String,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            9 -> {
                val path = (result as? Map<*, *>)?.get("path") as? String
                // The cropped file is shown, with the default drawable while loading and on
                // failure; without one the icon's URL is loaded the plain way, as kind 7 does
                // outside a FragmentActivity.
                ImageLoadUtils.loadImage(defaultRes, view, if (!path.isNullOrEmpty()) path else url)
            }
            else -> throw IllegalStateException("DispatchCallback kind $kind is no action")
        }
    }
}
