/*
 * Registers the play-optimize component: its view is hidden on load and on orientation change, it
 * uses the single display type, and each play control gets its own OSVPPlayOptimizeControl.
 */
package hik.common.os.videoplayer.view.others

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * key = ComponentKey.PLAY_OPTIMIZE
 */
class OSVPPlayOptimizeComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {

    override val displayViewOnLoad = false

    override val displayViewOnOrientate = false

    override val viewDisplayType = ViewDisplayType.SINGLE

    override val key: IComponentKey = ComponentKey.PLAY_OPTIMIZE

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPPlayOptimizeControl(playControl)
    }

}
