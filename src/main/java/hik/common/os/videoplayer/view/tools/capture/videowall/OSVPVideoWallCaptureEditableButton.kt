/*
 * Provides the video-wall capture button for the shortcut bar. A click runs the capture control of
 * the selected window after a runtime permission check. Each refresh works out whether the button
 * is enabled. Both paths read the selected video-wall context from the owning component, so they
 * act on whichever window is selected at that moment.
 */
package hik.common.os.videoplayer.view.tools.capture.videowall

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.videowall.OSVPVideoWallSelectedContext
import hik.common.os.videoplayer.view.videowall.selectedVideoWallContext
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal class OSVPVideoWallCaptureEditableButton(
  private val component: BaseViewComp
) : CustomEditableButton(
    component
) {
  override var addShortcutButtonEventId = 0
  override var buttonActivated = false
  override var buttonEnable = false
  override var buttonId = "main_live_capture"
  override var imageRes = R.drawable.osvp_ic_opt_screenshot
  override var isVisible = true
  override var buttonNameRes = R.string.kOSCVGCapture
  override val clickKey: Int
    get() = 0
  override val landscapeClickKey: Int
    get() = 0
  /**
   * The button appears only in the shortcut bar and never in the more-button bar.
   */
  override val isVisibleInMoreButtonBar: Boolean
    get() = false
  override val isVisibleInShortcutButtonBar: Boolean
    get() = true

  override fun onButtonOperationClick() {
    super.onButtonOperationClick()
    val context: OSVPVideoWallSelectedContext = component.selectedVideoWallContext()
    // Nothing happens if the context has no resource or no capture control. Capture runs only
    // inside the permission callback, so it does not run if the check never calls back.
    context.resource
        ?.let { resource ->
          val control = context
              .compControl(ComponentKey.CAPTURE) as OSVPCaptureControl?
          control?.let {
            // Permission 4 gates capturing
            resource.checkRuntimePermission(4) {
              control.capture()
            }
          }
        }
  }

  override fun onRefreshButton(
    playResource: IOSVPPlayResource?,
    windowMode: WindowSplitMode
  ) {
    val context: OSVPVideoWallSelectedContext = component.selectedVideoWallContext()
    // The selected window's resource takes priority, and the playResource argument is used only
    // when the context has none.
    val resource: IOSVPPlayResource? = context.resource ?: playResource
    val control =
      context.compControl(ComponentKey.CAPTURE) as OSVPCaptureControl?
    // Capture needs permission 4, ability 10 and a control in play status 2 or 4
    this.buttonEnable =
        resource != null && resource.getPermission(4) && resource.getAbility(10) &&
        (control?.playStatus == 2 || control?.playStatus == 4)

    // Visibility is set to true on every refresh, so only the enabled state changes.
    this.isVisible = true
  }
}
