/*
 * Shows one icon over a play window while the attached OSVPPtzControl reports a zoom, focus or
 * iris operation, and hides it one second after that operation stops. The callback is registered
 * with the control in onDisplay and removed in onHide, so icon updates only arrive between those
 * two calls. Each shown operation first re-reads the control's zoom view and status layout
 * visibility to shift the icon's margins, then sets the image. A main-looper Handler holds the
 * delayed hide, and a new operation cancels any pending hide.
 */
package hik.common.os.videoplayer.view.window.ptz

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback

@SuppressLint("ViewConstructor")
class OSVPPtzOperationView(context: Context, isLandscapeWhenCreated: Boolean) : WindowAttView(context) {

    /**
     * Posting to the main looper keeps the delayed hide on the UI thread, and removeCallbacks can
     * cancel it there.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val isLandscapeWhenCreated = isLandscapeWhenCreated

    private val ptzOperationView: ImageView

    /**
     * One shared Runnable instance, so removeCallbacks in onPtzOperation cancels exactly the hide
     * that an earlier stop posted.
     */
    private val delayHideRunnable = Runnable { ptzOperationView.visibility = GONE }

    private val ptzCallback = object : OSVPPtzControlCallback {

        override fun onPtzOperationViewRefresh() {
            refreshPTzPlayViewPosition()
        }

        // Unmapped codes return without changing visibility. For example, operation 9 with isStop
        // false shows the zoom-in icon at once, and the same code with isStop true hides it 1000
        // ms later.
        override fun onPtzOperation(operation: Int, isStop: Boolean) {
            if (isStop) {
                //停止操作时隐藏
                handler.postDelayed(delayHideRunnable, 1000)
                return
            }

            val operationResource = when (operation) {
                9 -> R.drawable.osvp_ptz_zoom_in_white
                10 -> R.drawable.osvp_ptz_zoom_out_white
                14 -> R.drawable.osvp_ptz_focus_in_white
                15 -> R.drawable.osvp_ptz_focus_out_white
                16 -> R.drawable.osvp_ptz_iris_in_white
                17 -> R.drawable.osvp_ptz_iris_out_white
                else -> return
            }
            refreshPtzPlayView(operationResource)
            // Without this, a hide posted by an earlier stop would remove the icon while this
            // operation is still running.
            handler.removeCallbacks(delayHideRunnable)
            ptzOperationView.visibility = VISIBLE
        }
    }

    init {
        setContentView(R.layout.osvp_ptz_play_view)
        // The positioning code casts this view's layoutParams to ConstraintLayout.LayoutParams, so
        // the layout must keep it inside a ConstraintLayout.
        ptzOperationView = findViewById(R.id.ptz_tip1)
        ptzOperationView.visibility = GONE
    }

    /**
     * Does nothing unless compControl is an OSVPPtzControl. The start margin is 60dp beside the
     * zoom view or 16dp otherwise, and the top margin is 48dp below the status layout or 16dp
     * otherwise. Assigning layoutParams back makes the view lay out again.
     */
    private fun refreshPTzPlayViewPosition() {
        when (val ptzControl = compControl) {
            is OSVPPtzControl -> {
                val isZoomControlDisplay = ptzControl.isZoomViewVisible
                val isStatusLayoutDisplay = ptzControl.isStatusLayoutVisible
                val ptzIconLayoutParams = ptzOperationView.layoutParams as ConstraintLayout.LayoutParams
                if (isZoomControlDisplay) {
                    ptzIconLayoutParams.marginStart = AppUtils2.dpToPx(60F)
                } else {
                    ptzIconLayoutParams.marginStart = AppUtils2.dpToPx(16F)
                }
                if (isStatusLayoutDisplay) {
                    ptzIconLayoutParams.topMargin = AppUtils2.dpToPx(48F)
                } else {
                    ptzIconLayoutParams.topMargin = AppUtils2.dpToPx(16F)
                }
                ptzOperationView.layoutParams = ptzIconLayoutParams
            }
        }
    }

    private fun refreshPtzPlayView(@DrawableRes operationResource: Int) {
        refreshPTzPlayViewPosition()
        ptzOperationView.setImageResource(operationResource)
    }

    override fun onDisplay() {
        super.onDisplay()
        (compControl as? OSVPPtzControl)?.registerCallback(ptzCallback)
    }

    override fun onHide() {
        // Unregisters before super.onHide, while compControl is still reachable here.
        compControl?.unregisterCallback(ptzCallback)
        super.onHide()
    }
}
