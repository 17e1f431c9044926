/*
 * Cover shown while 360 PTZ follow is active. It holds a draggable positioning widget and forwards
 * the widget's captured start and end points to the follow control as a 3D positioning move.
 */
package hik.common.os.videoplayer.view.panoramicfollow

import android.content.Context
import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.PtzPosition3DView

/**
 * 360PTZ跟随的遮罩视图，在360PTZ跟随状态需要展示，并在其上展示移动图标，和监听移动事件等
 */
class OSVPPanoramicFollowCoverView(context: Context) :
    WindowAttView(context) {

    override val layerLevel: Int = 100

    private val draggableImageView: PtzPosition3DView
    private val container: View

    init {
        setContentView(R.layout.osvp_panoramic_follow_cover_view)
        container = findViewById(R.id.panoramic_follow_cover_root_layout)
        draggableImageView = findViewById(R.id.draggable_image_view)
        // Runs each time the widget reports a captured point pair. If no follow control is
        // attached, getControl returns null and the move is dropped.
        draggableImageView.onPointsCaptured = { startX, startY, endX, endY ->
            getControl()?.panoramicFollowMove(startX, startY, endX, endY)
        }
    }

    private fun getControl(): OSVPPanoramicFollowControl? {
        return compControl as OSVPPanoramicFollowControl?
    }

    override fun onDisplay() {
        super.onDisplay()
    }
}
