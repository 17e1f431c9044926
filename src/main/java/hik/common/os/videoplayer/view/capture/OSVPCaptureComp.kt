/*
 * Registers the capture feature in the fragment-component framework under ComponentKey.CAPTURE. It
 * supplies an OSVPCaptureControl for each play control, the operation and editable buttons, and
 * OSVPCaptureShareFragment as the page for both orientations, with no window views. The page is
 * never shown on load or on orientation change and opens only when displayPage is called.
 * captureFiles is shared state that the controls fill while collecting captures in binocular play.
 */
package hik.common.os.videoplayer.view.capture

import android.content.Context
import android.os.Bundle
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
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
import hik.common.os.videoplayer.view.tools.capture.OSVPCaptureButton
import hik.common.os.videoplayer.view.tools.capture.OSVPCaptureEditableButton

public open class OSVPCaptureComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment),
    IEditableButtonContainer,
    IOperationButtonContainer {

    /**
     * Each control later finds this component by casting its component to OSVPCaptureComp, which
     * is how captureFiles is reached.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl =
        OSVPCaptureControl(playControl)

    override val key: ComponentKey = ComponentKey.CAPTURE
    override val displayPageOnLoad: Boolean = false
    override val displayPageOnOrientate: Boolean = false
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.MULTIPLE
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    /**
     * Portrait and landscape use the same page display time.
     */
    override val portPageDisplayTime: Int = 3
    override val landPageDisplayTime: Int = 3
    override val operationButton: IOperationButton? = OSVPCaptureButton(this)
    override val editableButton: ICustomEditableButton = OSVPCaptureEditableButton(this)

    /**
     * OSVPCaptureControl.onCaptureSuccess appends paths here and clears the list after opening the
     * page. Because it is shared by every control of this component, paths from several windows
     * accumulate until enough have arrived.
     */
    val captureFiles: MutableList<String> = mutableListOf()

    /**
     * Both view factories return null because this component shows only its page fragments.
     */
    override fun createPortView(context: Context): WindowAttView? = null

    override fun createLandView(context: Context): WindowAttView? = null

    override fun createPortFragment(): IBaseCompFragment = OSVPCaptureShareFragment()

    override fun createLandFragment(): IBaseCompFragment = OSVPCaptureShareFragment()

    /**
     * arg carries the "file_path" string list built by OSVPCaptureControl.
     */
    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
    }
}
