/*
 * Declares the recording component of the player. It builds the same share fragment and the same
 * record view for both orientations, and it creates an OSVPRecordControl for each play control it
 * is given. It also exposes an editable button and an operation button, both bound to itself. The
 * page and the view are hidden on load and stay hidden on orientation change until a control shows
 * them. In binocular play the view type is MULTIPLE, and recordFiles gathers each window's
 * finished recording until the control's binocular result page reads and clears it.
 */
package hik.common.os.videoplayer.view.record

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
import hik.common.os.videoplayer.view.tools.record.OSVPRecordButton
import hik.common.os.videoplayer.view.tools.record.OSVPRecordEditableButton
import hik.common.os.videoplayer.view.window.record.OSVPRecordView

open class OSVPRecordComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment),
    IEditableButtonContainer,
    IOperationButtonContainer {

    override val key = ComponentKey.RECORD

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPRecordShareFragment()
    }

    override fun createLandFragment(): IBaseCompFragment {
        return OSVPRecordShareFragment()
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPRecordView(context)
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPRecordView(context)
    }

    /**
     * All four flags are false, so the record page and view appear only when OSVPRecordControl
     * calls displayPlayView or displayPage.
     */
    override val displayPageOnLoad = false
    override val displayViewOnLoad = false
    override val displayPageOnOrientate = false
    override val displayViewOnOrientate = false
    override val viewDisplayType: ViewDisplayType
        get() {
            // When playMode is null the safe call yields null, which is not true, so the type
            // falls back to SINGLE.
            val isBinocular = playMode?.isBinocularPlay()
            return if (isBinocular == true) {
                ViewDisplayType.MULTIPLE
            } else {
                ViewDisplayType.SINGLE
            }
        }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPRecordControl(playControl)
    }

    override val editableButton: ICustomEditableButton = OSVPRecordEditableButton(this)

    override val operationButton: IOperationButton? = OSVPRecordButton(this)

    /**
     * Keyed by record file path, with the thumbnail path as the value. A second finish with the
     * same record path replaces the earlier entry instead of adding one.
     */
    val recordFiles = mutableMapOf<String, String>()

}
