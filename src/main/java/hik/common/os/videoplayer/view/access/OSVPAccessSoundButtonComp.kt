/*
 * An access variant of the sound button component. It creates OSVPAccessSoundControl as its
 * control. It returns one OSVPAccessSoundEditableButton, built around this component, as both the
 * editable and the operation button.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.sound.OSVPSoundButtonComp

class OSVPAccessSoundButtonComp(fragment: BasePlayFragment) : OSVPSoundButtonComp(fragment) {

    /**
     * Created once at construction, so both getters below hand out this same instance.
     */
    private val accessButton =  OSVPAccessSoundEditableButton(this)

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl =
        OSVPAccessSoundControl(playControl)

    override val editableButton: ICustomEditableButton get() {
        return accessButton
    }

    override val operationButton: IOperationButton? get() {
        return accessButton
    }
}
