/*
 * Registers a top-page playback component under the AI-event download key. It supplies no fragment
 * or view for either orientation and stays hidden both on load and on rotation. What it
 * contributes is a download control built on the play control, plus an AI-event download button
 * that acts as its entry point. The class is open, so subclasses can override any of these
 * choices.
 */
package hik.common.os.videoplayer.view.downloadaievent

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.download.controller.OSVPDownloadControl
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.tools.download.OSVPAiEventDownloadButton

open class OSVPPlaybackDownloadAiEventComp(playFragment: BasePlayFragment) :
    BaseFragmentComp(playFragment), IOperationButtonContainer {
    override val key: IComponentKey
        get() = ComponentKey.AI_EVENT_DOWNLOAD
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE
    override val displayViewOnLoad: Boolean
        get() = false
    override val displayViewOnOrientate: Boolean
        get() = false
    override val pageDisplayType: PageDisplayType
        get() = PageDisplayType.TOP
    override val displayPageOnOrientate: Boolean
        get() = false
    override val displayPageOnLoad: Boolean
        get() = false

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPDownloadControl(playControl)
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    /**
     * The getter creates a new button bound to this component on every read, so callers that need
     * a stable instance must keep the first one they get.
     */
    override val operationButton: IOperationButton?
        get() = OSVPAiEventDownloadButton(this)
}
