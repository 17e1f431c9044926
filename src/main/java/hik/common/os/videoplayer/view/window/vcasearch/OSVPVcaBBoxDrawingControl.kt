/*
 * Drives the VCA search drawing cover. On load the control finds the playback panel control and
 * listens for search-mode changes, showing the cover in VCA search mode and hiding it otherwise.
 * Playback start and playback failure also toggle the cover. Boxes drawn or canceled in the view
 * are relayed to each registered callback that implements OSVPVcaBBoxDrawingCallback. The panel
 * listener is added in onLoad and removed in onDetach.
 */
package hik.common.os.videoplayer.view.window.vcasearch

import android.graphics.RectF
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControlCallback

class OSVPVcaBBoxDrawingControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl),
        OSVPVcaBBoxDrawingCallback {
    private var playbackCompControl: OSVPPlaybackCompControl? = null

    // Shows or hides the drawing cover when the playback panel switches search mode
    private val playbackCompControlCallback by lazy {
        // Being lazy, this is a single instance, so onDetach unregisters the same object that
        // onLoad registered.
        object : OSVPPlaybackCompControlCallback {
            override fun onSearchModeChanged(isVcaSearch: Boolean) {
                super.onSearchModeChanged(isVcaSearch)
                if (!isVcaSearch) {
                    component?.hidePlayView(playControl.playResource)
                } else {
                    component?.displayPlayView(playControl.playResource)
                }
            }
        }
    }

    override fun onBoundingBoxDrawn(rectF: RectF) {
        callbacks.forEach {
            if (it is OSVPVcaBBoxDrawingCallback) it.onBoundingBoxDrawn(rectF)
        }
    }

    override fun onDetach() {
        super.onDetach()
        playbackCompControl?.unregisterCallback(playbackCompControlCallback)
    }

    override fun onDrawnCanceled() {
        callbacks.forEach {
            if (it is OSVPVcaBBoxDrawingCallback) it.onDrawnCanceled()
        }
    }

    override fun onLoad() {
        super.onLoad()
        // Stays null when no PLAYBACK_PANEL control is found; then nothing is registered, and the
        // safe call in onDetach does nothing.
        playbackCompControl =
                getComponentControl(ComponentKey.PLAYBACK_PANEL) as OSVPPlaybackCompControl?
        playbackCompControl?.registerCallback(playbackCompControlCallback)
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super<BaseCompControl>.onPlayFailure(error)
        // In VCA search mode, the code vcaPlayNoRecord keeps the cover visible. Any other code
        // hides it, and so does a null error, because its code reads as null and differs.
        if (playbackState.vcaSearchMode && (error?.code != "vcaPlayNoRecord")) {
            component?.hidePlayView(playControl.playResource)
        }
    }

    override fun onPlayStart() {
        if (playbackState.vcaSearchMode) {
            component?.displayPlayView(playControl.playResource)
        }
    }
}
