/*
 * Registers the play/pause button as a view component under PLAY_BUTTON. It builds no portrait or
 * landscape view and shows no view on load or rotation, so its role is to supply an
 * OSVPPlayButtonControl for the given play control and to hand button objects to toolbar
 * containers.
 */
package hik.common.os.videoplayer.view.tools.play

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

/**
 * 播放暂停开关
 */
open class OSVPPlayButtonComp(fragment: BasePlayFragment) : BaseViewComp(fragment), IOperationButtonContainer,
    IEditableButtonContainer {

    override val key: IComponentKey = ComponentKey.PLAY_BUTTON

    override fun createLandView(context: Context): WindowAttView? = null

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl = OSVPPlayButtonControl(playControl)

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override fun createPortView(context: Context): WindowAttView? = null

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    /**
     * Each read creates a fresh OSVPPlayEditableButton, so the editable and operation buttons are
     * separate objects. State held inside a button, such as its click-to-stop flag, is not shared
     * between them or between reads.
     */
    override val editableButton: ICustomEditableButton get() {
        return OSVPPlayEditableButton(this)
    }

    override val operationButton: IOperationButton? get() {
        return OSVPPlayEditableButton(this)
    }
}
