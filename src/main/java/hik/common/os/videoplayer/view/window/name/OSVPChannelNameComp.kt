/*
 * Supplies the channel-name overlay for a play window: it wraps the play control in a plain
 * BaseCompControl and builds an OSVPChannelNameView for both landscape and portrait. Its
 * visibility is tied to the window split mode. Setting windowMode to ONE or TWO hides the view for
 * the current resource, and any other mode displays it. The orientation flag applies the same
 * rule, so showing after rotation matches what the setter decided.
 */
package hik.common.os.videoplayer.view.window.name

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPChannelNameComp(fragment: BasePlayFragment)
    : BaseViewComp(fragment) {

    override val key: IComponentKey = ComponentKey.CHANNEL_NAME
    override val displayViewOnLoad = true
    /**
     * Recomputed on every read from the current windowMode, so it never disagrees with the setter
     * below.
     */
    override val displayViewOnOrientate: Boolean
        get() = windowMode != WindowSplitMode.ONE && windowMode != WindowSplitMode.TWO
    override val viewDisplayType = ViewDisplayType.UNITY

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            // The base value is stored first, so windowMode and displayViewOnOrientate already
            // report the new mode while the view is hidden or shown.
            super.windowMode = value
            // For example, ONE or TWO hides the name, and every other mode shows it again.
            if (value == WindowSplitMode.ONE || value == WindowSplitMode.TWO) {
                hidePlayView(curPlayResource)
            } else {
                displayPlayView(curPlayResource)
            }
        }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    override fun createLandView(context: Context): WindowAttView {
        // The same view class serves both orientations, so the name looks identical after
        // rotation.
        return OSVPChannelNameView(context)
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPChannelNameView(context)
    }

}
