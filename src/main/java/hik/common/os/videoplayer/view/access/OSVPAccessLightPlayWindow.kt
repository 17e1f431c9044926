/*
 * A light video-wall play window for the access screen that plugs access-specific info and
 * selection layers into the base class's factory hooks.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.util.AttributeSet
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallInfoLayer
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallLightPlayWindow
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallSelectionOverlay

internal class OSVPAccessLightPlayWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OSVPVideoWallLightPlayWindow(context, attrs, defStyleAttr) {

    override fun createInfoLayer(): OSVPVideoWallInfoLayer {
        // The lambda reads playResource each time it is called, so the info layer sees the current
        // resource rather than the one present at creation.
        return OSVPAccessInfoLayer(this, contentLayerRef()) { playResource }
    }

    override fun createSelectionOverlay(): OSVPVideoWallSelectionOverlay {
        return OSVPAccessSelectionOverlay(context, contentLayerRef())
    }
}
