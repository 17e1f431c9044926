package hik.common.os.arinfodisplay.common.helpers

import android.app.Activity
import android.view.WindowManager
import com.google.ar.core.TrackingState

/**
 * Keeps the screen on while the AR camera is tracking and lets it turn off again when tracking
 * pauses or stops. Called on the GL thread every frame; the window is changed on the UI thread and
 * only when the state changes.
 */
class TrackingStateHelper(private val activity: Activity) {

    private var previousTrackingState: TrackingState? = null

    fun updateKeepScreenOnFlag(trackingState: TrackingState) {
        if (trackingState == previousTrackingState) {
            return
        }
        previousTrackingState = trackingState
        when (trackingState) {
            TrackingState.TRACKING -> activity.runOnUiThread {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            TrackingState.PAUSED, TrackingState.STOPPED -> activity.runOnUiThread {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
