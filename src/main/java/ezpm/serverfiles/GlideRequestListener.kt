package ezpm.serverfiles

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listener of the gold-coin GIF in the points toast: kind 1 is PointGainDisplay's, kind 2
 * PointServiceImpl's. Both do the same.
 */
class GlideRequestListener(private val kind: Int) : RequestListener<GifDrawable> {

    /** A failed load leaves the toast to Glide's own error handling. */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean
    ): Boolean = false

    /**
     * Taken from the call sites' context (the GIF is decoded fresh for each toast, next to a bell
     * that plays once): the coin animation plays a single time. Glide still sets the resource.
     */
    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        resource.setLoopCount(1)
        return false
    }
}
