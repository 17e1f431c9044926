/*
 * Drives the noise-reduction tool button. A refresh sets visibility from the resource's ability
 * and picks the button id by play mode. A click opens the component's page and logs a preview or
 * playback analytics event. The button registers itself as the callback on the current control
 * when it is built, so a denoising level change refreshes both the button and its bar.
 */
package hik.common.os.videoplayer.view.tools.denoising

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.denoising.IOSVPDenoisingControlCallback
import hik.common.os.videoplayer.view.denoising.OSVPDenoisingControl
import hik.common.os.videoplayer.view.denoising.OSVPDenoisingLevel
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPDenoisingEditableButton(
  val component: BaseFragmentComp
) : CustomEditableButton(
    component
                                                                ), BaseCompControlCallback,
  IOSVPDenoisingControlCallback
{

  override var buttonId = "main_noise_cancel"
  override var buttonActivated = false
  override var imageRes = R.drawable.osvp_denoising_level3

  override var isVisible = false

  override var buttonEnable = false

  override val clickKey: Int
    get() = 0
  override val landscapeClickKey: Int
    get() = 0

  override var addShortcutButtonEventId = 0
  override var buttonNameRes = R.string.osvp_noise_reduction_name

  init {
    // Assigned at construction, so this button receives the current control's callback events from
    // the start.
    callbackOnCurrent = this
  }

  override fun onButtonOperationClick() {
    super.onButtonOperationClick()
    component.displayPage()
    // Play mode 256 is the preview mode
    if (playMode != 256) {
      VideoAnalytics.previewVerticalFunctionClick("playback_noise_reduction_click")
    } else {
      VideoAnalytics.previewVerticalFunctionClick("preview_noise_reduction_click")
    }
  }

  override fun onRefreshButton(
    playResource: IOSVPPlayResource?,
    windowMode: WindowSplitMode
  ) {
    val playMode = component.playMode
    val control =
      component.curCompControl as? OSVPDenoisingControl
    // Ability 16 marks support for noise reduction
    isVisible = when (playMode) {
      256 -> {
        buttonId = "main_noise_cancel"
        playResource != null && playResource.getAbility(16)
      }
      else -> {
        buttonId = "main_playback_noise"
        playResource != null && playResource.getAbility(16)
      }
    }
    // The enabled state and icon are updated only while the button is visible, so a hidden button
    // keeps its earlier values.
    if (this.isVisible) {
      this.buttonEnable = component.curCompControl?.isPlaying() == true
      this.imageRes =
        control?.currentNoiseLevel?.resource ?: OSVPDenoisingLevel.ONE.resource
    }
  }

  override fun onNoiseCancellingLevelChange(level: OSVPDenoisingLevel) {
    refreshButtonAndNotifyBar()
  }
}
