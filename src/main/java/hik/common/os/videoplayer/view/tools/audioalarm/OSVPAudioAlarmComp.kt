/*
 * Declares the audio alarm view component, which stays hidden on load and on orientation change
 * and is registered under AUDIO_ALARM with the MULTIPLE display type. Subclasses supply its
 * control.
 */
package hik.common.os.videoplayer.view.tools.audioalarm

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

/**
 * 声光报警设置的视图组件
 */
abstract class OSVPAudioAlarmComp(fragment: BasePlayFragment) : BaseViewComp(fragment), IEditableButtonContainer {

    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false

    override val key: ComponentKey = ComponentKey.AUDIO_ALARM

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE

    abstract override fun createControl(playControl: OSVPBasePlayControl): OSVPAudioAlarmControl?

    override val editableButton: ICustomEditableButton get() {
        // Each read builds a new button bound to this component, so two reads never return the
        // same instance.
        return OSVPAudioAlarmEditableButton(this)
    }


}
