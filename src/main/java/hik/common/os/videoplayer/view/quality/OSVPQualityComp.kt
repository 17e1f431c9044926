/*
 * Defines the stream quality component for the video player. It wires a portrait bottom sheet, a
 * landscape side panel, an OSVPQualityControl for each play control and an
 * OSVPQualityChangeTipView for either orientation. Its flags keep both the selection page and the
 * tip view hidden when the component loads or the screen rotates. Whether the tip view shows on
 * one window or on several follows the current play mode.
 */
package hik.common.os.videoplayer.view.quality

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.tools.quality.OSVPQualityEditableButton

/**
 * 设置码流
 *
 */
open class OSVPQualityComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
                                                    IOperationButtonContainer,
                                                    IEditableButtonContainer {

    override val key = ComponentKey.QUALITY

    /**
     * A new OSVPQualityEditableButton is built on every read, so callers should not rely on
     * getting the same instance twice.
     */
    override val operationButton: IOperationButton
        get() = OSVPQualityEditableButton(this)

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPQualityPortFragment()
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPQualityLandFragment()
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPQualityControl(playControl)
    }

    /**
     * Portrait and landscape get the same tip view type, so the stream-change tip looks the same
     * in both orientations.
     */
    override fun createPortView(context: Context): WindowAttView {
        return OSVPQualityChangeTipView(context)
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPQualityChangeTipView(context)
    }

    /**
     * With all four flags false, the page and the tip view appear only when the control asks for
     * them, such as from showChangeStreamTipView.
     */
    override val displayPageOnLoad: Boolean = false

    override val displayViewOnLoad: Boolean = false

    override val displayPageOnOrientate: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    /**
     * A null play mode falls back to SINGLE. A binocular mode returns MULTIPLE so the tip view can
     * appear on every window rather than only one.
     */
    override val viewDisplayType: ViewDisplayType get() {
        val playMode = playMode ?: return ViewDisplayType.SINGLE
        return if (playMode.isBinocularPlay()) ViewDisplayType.MULTIPLE else ViewDisplayType.SINGLE
    }

    override val editableButton: ICustomEditableButton get() {
        return OSVPQualityEditableButton(this)
    }
}
