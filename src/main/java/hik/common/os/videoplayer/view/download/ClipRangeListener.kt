/*
 * Connects the clip time bar to the download screen. While a clip edge is dragged, it stops any
 * running playback, shows the selected length in the hint and seeks the preview to the moved edge.
 * On release, it restarts playback over the clipped range, asking for a secret key first when the
 * activity needs one. The clip bounds are snapshotted into the activity's lastClipStartTime and
 * lastClipEndTime on touch down, and later move and up events compare the bar against them.
 */
package hik.common.os.videoplayer.view.download

import app.core.AppUtils2
import hik.common.os.timebar.ClipTimeBar
import hik.common.os.videoplayer.R

internal class ClipRangeListener(private val activity: OSVPRecordDownloadActivity) :
        ClipTimeBar.onRangeListener {

    override fun onRange(
            lowTime: Long, bigTime: Long, validTime: Long,
            moveState: Int
    ) {
        var lowTime = lowTime
        // Any change to the range halts a running playback and resets the player view, so the old
        // clip never keeps playing under a new range.
        if (activity.presenter != null && activity.presenter!!.isPlaying) {
            activity.presenter?.stopPlayback()
            activity.showPlaybackInit()
        }
        activity.binding.clipHint.text = activity.getDisplayTime(validTime)
        activity.mValidTime = validTime
        // A moveState of 0 only refreshes the hint and mValidTime, with no toast and no seek.
        if (moveState == 0) {
            return
        }
        if (validTime <= 3000) {
            val currentTimeMillis = System.currentTimeMillis()
            // The toast is throttled to once per 5000 ms: with lastMinDuration 10000 and now
            // 13000, the gap of 3000 suppresses it.
            if (currentTimeMillis - activity.lastMinDuration >= 5000) {
                activity.showToast(AppUtils2.getAppContext().getString(R.string.osvp_download_clip_at_least_toast))
                activity.lastMinDuration = currentTimeMillis
            }
        }
        // A moveState of 1 seeks to the low edge and 2 to the big edge; any other value seeks to
        // 0.
        lowTime = when (moveState) {
            1 -> lowTime
            2 -> bigTime
            else -> 0L
        }
        activity.presenter?.onTimeBarScroll(lowTime, false)
    }

    override fun onAction(action: Int, vaildMoveing: Boolean) {
        // This compares against the snapshot taken on action 0, so a tap without dragging leaves
        // clipMoved false.
        val clipMoved =
                activity.lastClipStartTime != activity.binding.timebar.clipStartMillis || activity.lastClipEndTime != activity.binding.timebar.clipEndMillis
        when (action) {
            0 -> {
                //onActionDown
                activity.lastClipStartTime = activity.binding.timebar.clipStartMillis
                activity.lastClipEndTime = activity.binding.timebar.clipEndMillis
            }
            2 -> {
                //onActionMove
                if (clipMoved) {
                    activity.presenter?.onTimeBarScroll(activity.binding.timebar.clipStartMillis, false)
                }
            }
            1 -> {
                //onActionUp
                if (!activity.isNeedSecretKey) {
                    activity.presenter?.onTimeBarScroll(null, true)
                }
                if (!clipMoved) {
                    return
                }
                if (!activity.canPlayback()) {
                    return
                }
                // The dialog's callback goes to onSecretKeyConfirmed, which starts playback
                // itself, so this path returns here.
                if (activity.isNeedSecretKey) {
                    activity.getVerifyCodeDialog { key -> onSecretKeyConfirmed(key) }.show(
                            activity.supportFragmentManager, "OSVPVerifyCodeDialog"
                    )
                    return
                }
                // The current playback is stopped before the new range is started.
                activity.presenter?.stopPlayback()
                activity.presenter?.startPlayback(
                        activity.verifyCode, activity.binding.timebar.clipStartMillis, activity.binding
                        .timebar.clipEndMillis
                )
            }
        }
    }

    private fun onSecretKeyConfirmed(secretKey: String) {
        // Clearing the flag lets later releases skip the dialog, and storing verifyCode lets the
        // direct start path reuse the key.
        activity.isNeedSecretKey = false
        activity.verifyCode = secretKey
        activity.presenter?.startPlayback(
                secretKey, activity.binding.timebar.clipStartMillis, activity.binding
                .timebar.clipEndMillis
        )
    }
}
