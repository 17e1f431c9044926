/*
 * Registers the event-playback cover as a view component under the EVENT_PLAY_COVER key. It builds
 * the same OSVPEventCoverView for portrait and landscape, wraps the play control in a plain
 * BaseCompControl, and keeps the last playback error for the cover view.
 */
package hik.common.os.videoplayer.view.window.eventcover

import android.content.Context
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

open class OSVPEventCoverComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {
    override val key: IComponentKey = ComponentKey.EVENT_PLAY_COVER
    override val viewDisplayType = ViewDisplayType.UNITY
    override val displayViewOnLoad = true
    override val displayViewOnOrientate = true
    override fun createPortView(context: Context): WindowAttView = OSVPEventCoverView(context)
    override fun createLandView(context: Context): WindowAttView = OSVPEventCoverView(context)
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    /**
     * Set by OSVPEventCoverView.onPlayFailure and read again in its onDisplay. It stays null until
     * the first failure.
     */
    var lastError: ErrorEntity? = null
}
