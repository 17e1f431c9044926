/*
 * Plugs the playback-speed feature into the player's component framework: it registers under the
 * SPEED key, supplies an editable speed button, and builds portrait and landscape pages plus an
 * OSVPSpeedControl that drives playback. The four display flags are all false, so neither its
 * pages nor its views are shown on load or when the orientation changes. Both view factories
 * return null, so the feature appears only through its fragment pages.
 */
package hik.common.os.videoplayer.view.speed

import android.content.Context

import hik.common.os.videoplayer.business.IOSVPPlaybackControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.speed.controller.OSVPSpeedControl
import hik.common.os.videoplayer.view.speed.page.OSVPSpeedLandFragment
import hik.common.os.videoplayer.view.speed.page.OSVPSpeedPortFragment
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.speed.OSVPPlaybackSpeedEditableButton

open class OSVPSpeedComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    IEditableButtonContainer {

    override val key: IComponentKey = ComponentKey.SPEED

    /**
     * The button gets this component as its container.
     */
    override val editableButton: ICustomEditableButton = OSVPPlaybackSpeedEditableButton(this)

    override val viewDisplayType = ViewDisplayType.MULTIPLE

    /**
     * This flag and the three below are all false.
     */
    override val displayPageOnLoad: Boolean = false

    override val displayPageOnOrientate = false

    override val displayViewOnLoad = false

    override val displayViewOnOrientate = false

    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPSpeedPortFragment()
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPSpeedLandFragment()
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        // The cast needs a playback-capable control; any other OSVPBasePlayControl throws
        // ClassCastException here.
        return OSVPSpeedControl(playControl as IOSVPPlaybackControl)
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

}
