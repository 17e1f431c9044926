/*
 * Adapts the generic sound button component to the video wall. A single
 * OSVPVideoWallSoundEditableButton serves as both the operation button and the editable button.
 * Each play control gets an OSVPVideoWallSoundControl, whose on/off flag starts from the window's
 * audio state and is then kept in that control.
 */
package hik.common.os.videoplayer.view.tools.sound.videowall

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundButtonComp

class OSVPVideoWallSoundButtonComp(fragment: BasePlayFragment) : OSVPSoundButtonComp(fragment) {
    /**
     * Created once with this component, so both getters below hand out the same instance.
     */
    private val videoWallButton = OSVPVideoWallSoundEditableButton(this)

    override val operationButton: IOperationButton?
        get() = videoWallButton
    override val editableButton: ICustomEditableButton
        get() = videoWallButton

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPVideoWallSoundControl(playControl)
    }
}
