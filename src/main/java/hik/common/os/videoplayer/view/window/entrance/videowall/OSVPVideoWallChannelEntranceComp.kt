/*
 * Registers the video-wall channel entrance as the CHANNEL_ENTRANCE component, shown on load and
 * on orientation change. A separate OSVPVideoWallChannelEntranceView is built for portrait and for
 * landscape. A plain BaseCompControl wraps the play control, so the view receives play status and
 * play callbacks with no extra logic of its own.
 */
package hik.common.os.videoplayer.view.window.entrance.videowall

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

class OSVPVideoWallChannelEntranceComp(
    fragment: BasePlayFragment,
) : BaseViewComp(fragment) {

    override val key: IComponentKey = ComponentKey.CHANNEL_ENTRANCE
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val displayViewOnLoad: Boolean = true
    override val displayViewOnOrientate: Boolean = true

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPVideoWallChannelEntranceView(context)
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPVideoWallChannelEntranceView(context)
    }
}
