/*
 * Connects the VCA bounding-box drawing control to the playback panel; the owning control
 * registers it in onLoad and removes it in onDetach. A drawn box goes first to the current
 * portrait panel page, then starts a smart search with the same rect. A cancelled drawing clears
 * the page and stops the search. Each step is skipped when the page or play control is not of the
 * expected type.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.graphics.RectF

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.window.vcasearch.OSVPVcaBBoxDrawingCallback

/**
 * vca 搜索框选回调
 */
class VcaSearchCoverCallback(
    private val owner: OSVPPlaybackCompControl,
    private val playControl: IOSVPPlayControl
) : OSVPVcaBBoxDrawingCallback{
    override fun onBoundingBoxDrawn(rectF: RectF) {
        (owner.component as? BaseFragmentComp)?.currentPage?.run {
            (this as? OSVPPlaybackPanelPortFragment)?.onBoundingBoxDrawn(rectF)
        }
        (playControl as? OSVPPlaybackControl)?.startSmartSearch(rectF)
    }

    override fun onDrawnCanceled() {
        (owner.component as? BaseFragmentComp)?.currentPage?.run {
            (this as? OSVPPlaybackPanelPortFragment)?.onBoundingBoxDrawCanceled()
        }
        (playControl as? OSVPPlaybackControl)?.stopSmartSearch()
    }

}
