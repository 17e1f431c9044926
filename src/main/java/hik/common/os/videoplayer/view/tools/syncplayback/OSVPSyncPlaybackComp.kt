/*
 * Adds sync playback to the player as a component with no view of its own. Both view factories
 * return null, and nothing is shown on load or on orientation change. Its only visible part is the
 * editable button, and each play control gets its own SyncPlaybackControl.
 */
package hik.common.os.videoplayer.view.tools.syncplayback

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

class OSVPSyncPlaybackComp(fragment: BasePlayFragment) : BaseViewComp(fragment),
    IEditableButtonContainer {

    override val displayViewOnOrientate: Boolean
        get() = false
    override val displayViewOnLoad: Boolean
        get() = false
    override val key: ComponentKey
        get() = ComponentKey.SOUND

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return SyncPlaybackControl(playControl)
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE

    /**
     * Each read builds a new OSVPSyncPlaybackButton, so a caller that needs its state, such as a
     * refreshed sequence id, must keep the instance it got.
     */
    override val editableButton: ICustomEditableButton get() {
        return OSVPSyncPlaybackButton(this)
    }


}
