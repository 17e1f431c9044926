package hik.common.os.videoplayer.view.window.vcasearch

import android.graphics.RectF
import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * Told by OSVPVcaBBoxDrawingControl when the user finishes drawing a VCA search box on the play
 * window, or cancels it.
 */
interface OSVPVcaBBoxDrawingCallback : BaseCompControlCallback {

    fun onBoundingBoxDrawn(rectF: RectF)

    fun onDrawnCanceled()
}
