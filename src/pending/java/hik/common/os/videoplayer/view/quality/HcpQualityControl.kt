/*
 * Hands quality decisions to the play resource instead of choosing a stream itself. On a split
 * change, it passes the new window count, the main-stream limit and the play mode to
 * playResource.fixQualityOnWindowCountChanged. The success callback then writes the returned level
 * into window state and, for live view, switches the stream. setQualityMode converts the mode to
 * an evz video level and updates internal state only after the current play resource reports
 * success.
 */
package hik.common.os.videoplayer.view.quality

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.business.OSVPLiveViewControl
import hik.common.os.videoplayer.utils.getVideoLevel
import hik.common.os.videoplayer.utils.toOSVPQuality
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class HcpQualityControl(
  playControl: OSVPBasePlayControl
) : BaseQualityControl(playControl) {


  companion object {
    private val TAG = HcpQualityControl::class.simpleName
  }

  override val splitModeChangeListener: (WindowSplitMode, WindowSplitMode) -> Unit = { old, new ->
    fixQualityOnWindowCountChanged(old, new)
  }

  private fun fixQualityOnWindowCountChanged(
    oldWindowMode: WindowSplitMode,
    newWindowMode: WindowSplitMode
  ) {
    // The shared base check can end the work here before the resource is asked.
    if (noNeedFixQualityJudge(oldWindowMode, newWindowMode)) {
      return
    }

    val player = playControl.playResource
    player.fixQualityOnWindowCountChanged(newWindowMode.windowCount,
      playControl.maxMainStreamWindowCount,
      component?.playMode ?: 0x100,
      { videoLevel ->
        playControl.windowState.streamType = videoLevel.toOSVPQuality()
        (playControl as? OSVPLiveViewControl)?.changeStream(videoLevel.toOSVPQuality())
        onSetQualitySuccessInternal(true)
      },
      {
        onSetQualityFailed()
      })

  }

  override fun setQualityMode(mode: Int, playMode: Int, isUserAction: Boolean) {
    val evzVideoLevel = mode.getVideoLevel().evzVideoLevel
    // If the component or its current play resource is null, nothing happens and neither callback
    // runs.
    component?.curPlayResource?.setQualityMode(
      evzVideoLevel,
      playMode,
      isUserAction,
      {
        // Local quality state changes only after the resource accepts the new level.
        setQualityModeInternal(mode, isUserAction)
      },
      {
        // A failure message is shown as a toast only when it is not null; the failure handler runs
        // either way.
        it?.let {
          component?.curCompControl?.view?.showToast(it)
        }
        onSetQualityFailed()
      });
  }
}
