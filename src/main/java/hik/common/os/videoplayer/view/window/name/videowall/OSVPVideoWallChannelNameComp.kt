/*
 * Video-wall variant of the channel-name component, sharing the CHANNEL_NAME key, load-time
 * display and UNITY display type. Unlike OSVPChannelNameComp, it does not override windowMode, so
 * a split change never hides it. It also reports true on every orientation change. Both
 * orientations get an OSVPVideoWallChannelNameView.
 */
package hik.common.os.videoplayer.view.window.name.videowall

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 电子墙通道名称组件。
 */
class OSVPVideoWallChannelNameComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {

    override val key: IComponentKey = ComponentKey.CHANNEL_NAME
    override val displayViewOnLoad: Boolean = true
    /**
     * Always true, whatever the split mode, so the name is shown again after each rotation.
     */
    override val displayViewOnOrientate: Boolean
        get() = true
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPVideoWallChannelNameView(context)
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPVideoWallChannelNameView(context)
    }

}
