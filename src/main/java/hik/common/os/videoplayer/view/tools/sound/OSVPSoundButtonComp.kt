/*
 * Supplies the sound tool for the video player as a component under the sound key: it has no
 * landscape or portrait view of its own and exposes its behaviour through a button and a
 * per-window control. The framework builds one OSVPSoundControl per play control, and the button
 * reads and changes those controls.
 */
package hik.common.os.videoplayer.view.tools.sound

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
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

/**
 * 声音
 */
open class OSVPSoundButtonComp(fragment: BasePlayFragment) : BaseViewComp(
    fragment
),
    IOperationButtonContainer,
    IEditableButtonContainer {

    override val key: ComponentKey
        get() = ComponentKey.SOUND

    /**
     * The component's view is not shown automatically on load or on orientation change.
     */
    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE

    /**
     * Each play control gets its own sound control, so the sound preference and audio state are
     * kept per window.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPSoundControl(
            playControl
        )
    }

    /**
     * Both orientations return null, so the component shows only its button.
     */
    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    /**
     * Each access builds a new OSVPSoundEditableButton, and that button's init registers itself as
     * a controller-change listener on this component.
     */
    override val operationButton: IOperationButton? get() {
        return OSVPSoundEditableButton(this)
    }

    override val editableButton: ICustomEditableButton get() {
        return OSVPSoundEditableButton(this)
    }
}
