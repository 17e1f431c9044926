/*
 * Keeps stream quality in step with the window split. When the new window count exceeds the
 * main-stream limit, it drops to the low stream. Otherwise it restores the stream type remembered
 * in windowState.preStreamType. Only user actions update that remembered value, so a forced drop
 * never overwrites the user's choice.
 */
package hik.common.os.videoplayer.view.quality

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class HcbQualityControl(
  playControl: OSVPBasePlayControl
) : BaseQualityControl(playControl) {


  companion object {
    private val TAG = HcbQualityControl::class.simpleName
  }

  override val splitModeChangeListener: (WindowSplitMode, WindowSplitMode) -> Unit = { old, new ->
    fixQualityOnWindowCountChanged(old, new)
  }

  private fun fixQualityOnWindowCountChanged(
    oldWindowMode: WindowSplitMode,
    newWindowMode: WindowSplitMode
  ) {
    if (noNeedFixQualityJudge(oldWindowMode, newWindowMode)) {
      return
    }

    // For example, with a limit of 4, switching to 9 windows forces the low stream with
    // isUserAction false.
    if (newWindowMode.windowCount > playControl.maxMainStreamWindowCount) {
      setQualityMode(
        getSupportLowStream(),
        component?.playMode ?: 0x100,
        isUserAction = false
      )
    } else {
      // When no choice is remembered, the resource's default stream type is used.
      val preStreamType =
        playControl.windowState.preStreamType ?: playControl.playResource.defaultStreamType
      // The stream is set again only if it differs, and as a user action, so preStreamType is
      // written with that same value.
      if (preStreamType != playControl.windowState.streamType) {
        setQualityMode(
          preStreamType,
          component?.playMode ?: 0x100,
          isUserAction = true
        )
      }
    }
  }

  /**
   * The playMode argument is not used here.
   */
  override fun setQualityMode(mode: Int, playMode: Int, isUserAction: Boolean) {
    setQualityModeInternal(mode, isUserAction)
    if (isUserAction) {
      playControl.windowState.preStreamType = mode
    }
  }
}
