/*
 * Replaces the capture component's buttons with one video-wall capture button, used as both its
 * operation button and its editable button.
 */
package hik.common.os.videoplayer.view.tools.capture.videowall

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.capture.OSVPCaptureComp
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton

class OSVPVideoWallCaptureComp(fragment: BasePlayFragment) : OSVPCaptureComp(fragment) {
  /**
   * Created once with this component as owner, so both getters return the same instance.
   */
  private val videoWallButton: OSVPVideoWallCaptureEditableButton =
      OSVPVideoWallCaptureEditableButton(this)

  override val operationButton: IOperationButton?
    get() = videoWallButton
  override val editableButton: ICustomEditableButton
    get() = videoWallButton
}
