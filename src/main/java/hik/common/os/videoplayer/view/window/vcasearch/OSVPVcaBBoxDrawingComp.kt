/*
 * Pairs an OSVPVcaBBoxDrawingControl with an OSVPVcaBoundingBoxView under the
 * VAC_SEARCH_GRID_SELECTION_COVER key. The cover view starts hidden and stays hidden after
 * rotation, and the control decides when it appears.
 */
package hik.common.os.videoplayer.view.window.vcasearch

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

open class OSVPVcaBBoxDrawingComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {
    override val key: IComponentKey = ComponentKey.VAC_SEARCH_GRID_SELECTION_COVER
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    /**
     * False, so the cover does not show on its own; the control displays it when search mode turns
     * on or when playback starts in that mode.
     */
    override val displayViewOnLoad = false
    override val displayViewOnOrientate = false

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPVcaBBoxDrawingControl(playControl)
    }

    /**
     * Both orientations build the same view class, so drawing behaves the same in each.
     */
    override fun createLandView(context: Context): WindowAttView {
        return OSVPVcaBoundingBoxView(context)
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPVcaBoundingBoxView(context)
    }
}
