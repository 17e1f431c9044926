/*
 * Overlays a play window to turn pinch and drag gestures into zoom and pan, and shows the zoom
 * factor. Gestures go through CustomTouchListener to the OSVPZoomController in compControl, which
 * calls back onScale, onMove and onReset. With an OSVPZoomSdkController only the label changes;
 * otherwise the first play view's pivot, scale and translation are set here, with the translation
 * clamped so the image still covers its area. The view is visible only while correctMode is -1.
 * The label choice depends on the scaled flag and on refreshLayout.
 */
package hik.common.os.videoplayer.view.window.zoom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.zoom.CustomTouchListener
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomController
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomSdkController
import hik.common.os.videoplayer.view.tools.zoom.ZoomControllerCallback
import java.text.DecimalFormat

/**
 * isLandscapeWhenCreated ties this view to one orientation: refreshLayout ignores calls for the
 * other one, and visibility reports to the controller always pass it.
 */
@SuppressLint("ViewConstructor")
class OSVPZoomView
/**
 * check whether need update layout when zoom button visible when land screen
 */
constructor(context: Context, private val isLandscapeWhenCreated: Boolean) : WindowAttView(context), IOSVPPlayCallback, ZoomControllerCallback {
    private val scaleText1: TextView
    private val scaleText2: TextView
    private var scaled: Boolean = false /* is current window scaled */
    // Captured when a pinch starts, so onZoom asks for the gesture's relative scale times this;
    // for example, base 2 and a gesture of 1.5 give 3.
    var baseScale = 1f
    // Chooses which of the two scale labels is shown while zoomed.
    private var isMainStatusDisplaying = true
    // Uses a plain cast, so compControl must be an OSVPZoomController or null.
    val controller: OSVPZoomController?
        get() = compControl as OSVPZoomController?

    init {
        setContentView(R.layout.osvp_zoom_play_view)

        scaleText1 = findViewById(R.id.scale_text1)
        scaleText2 = findViewById(R.id.scale_text2)

        setOnTouchListener(object : CustomTouchListener(context) {
            override fun onStartZoom(distance: Float) {
                baseScale = controller?.scale ?: 1f
                val playMode = component.playMode
                // Mode 256 goes to the two preview analytics calls; any other or null mode goes to
                // the playback call.
                if (playMode != null && playMode == 256) {
                    VideoAnalytics.previewZoomClickLog(component.curPlayResource)
                    VideoAnalytics.previewVerticalFunctionClick("preview_touch_zoom_click")
                } else {
                    VideoAnalytics.playbackZoomClickLog(component.curPlayResource)
                }
            }

            override fun onStartDrag(x: Float, y: Float) {

            }

            override fun onZoom(scale: Float, distance: Float, centerX: Float, centerY: Float) {
                val needScale = scale * baseScale
                controller?.scale(needScale, centerX, centerY)
            }

            override fun onMove(deltaX: Float, deltaY: Float, x: Float, y: Float) {
                controller?.move(deltaX, deltaY)
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                controller?.let {
                    val mode = it.correctMode
                    val status = it.playStatus
                    // only handled while not dewarping, soft decoding and in play status 2 or 4
                    if (mode == -1 &&
                            !it.isHardDecode() &&
                            (status == 2 ||
                                    status == 4)) {
                        // When zoomed in, the parent may not take the touch stream, so a drag pans
                        // the image instead of being taken by a scrolling parent.
                        if (it.scale != 1f) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        return super.onTouch(v, event)
                    }
                }
                // Returning false leaves the event unhandled by this listener.
                return false
            }

            override fun onDown(x: Float, y: Float) {
            }
        })

        // Deferred with post so the first visibility update runs after construction, on a later
        // pass of the message loop.
        post { refreshVisible(controller?.correctMode) }
    }

    // Scales below 1.1 clear the label and the scaled flag; 2.5 gives "2.5X".
    private fun displayScale(scale: Float) {
        val s: String
        if (scale >= 1.1f) {
            s = SCALE_FORMAT.format(scale) + "X"
            scaled = true
        } else {
            s = ""
            scaled = false
        }

        scaleText2.text = s
        scaleText1.text = s

        refreshViewStatus()

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change returns the zoom to its reset state.
        controller?.reset()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A size change gives the controller the new size and resets, since the old translation
        // bounds no longer fit.
        if (changed) {
            controller?.setSize(r - l, b - t)
            controller?.reset()
        }
    }

    private val playView: View?
        get() {
            return compControl?.view?.getPlayViews()?.first()
        }

    override fun onReset() {

        // The SDK controller zooms the picture itself, so only the label is reset.
        if (controller is OSVPZoomSdkController) {
            displayScale(1f)
            return
        }

        val playView = (playView ?: return)

        // Undoes the pan, centres the pivot and returns to unit scale.
        playView.translationX = (0).toFloat()
        playView.translationY = (0).toFloat()
        playView.pivotX = playView.width / 2f
        playView.pivotY = playView.height / 2f
        playView.scaleX = 1f
        playView.scaleY = 1f

        displayScale(1f)
    }

    override fun onScale(newScale: Float, centerX: Float, centerY: Float) {

        if (controller is OSVPZoomSdkController) {
            displayScale(newScale)
            return
        }

        val playView: View? = playView ?: return

        val oldScale = controller?.scale ?: 1f
        // An unchanged scale returns early, skipping the label update and the clamping.
        if (oldScale == newScale) return
        playView?.apply {
            // The pivot follows the pinch centre, so zooming stays anchored under the fingers.
            pivotX = centerX
            pivotY = centerY
            scaleX = newScale
            scaleY = newScale
        }

        displayScale(newScale)

        judge(newScale)
    }

    // Pulls the translation back into the range where the scaled view still covers its bounds.
    // With width 1000, pivotX 500 and scale 2, translationX is kept within -500 to 500; at scale 1
    // both limits are 0.
    private fun judge(scale: Float) {
        if (playView == null) {
            return
        }
        val curView = playView!!
        val transX = curView.translationX
        val minTransX = (curView.pivotX - curView.width) * (scale - 1)
        val maxTransX = curView.pivotX * (scale - 1)
        if (transX < minTransX) {
            curView.translationX = (curView.pivotX - curView.width) * (scale - 1)
        } else if (curView.translationX > maxTransX) {
            curView.translationX = curView.pivotX * (scale - 1)
        }

        val transY = curView.translationY
        val minTransY = (curView.pivotY - curView.height) * (scale - 1)
        val maxTransY = curView.pivotY * (scale - 1)
        if (transY < minTransY) {
            curView.translationY = (curView.pivotY - curView.height) * (scale - 1)
        } else if (transY > maxTransY) {
            curView.translationY = curView.pivotY * (scale - 1)
        }
    }

    // Panning is left to the SDK controller when it is one; otherwise the new translation is
    // clamped to the same bounds that judge uses.
    override fun onMove(deltaX: Float, deltaY: Float) {
        if (controller is OSVPZoomSdkController) {
            return
        }
        val playView: View? = playView ?: return

        val scale = controller?.scale ?: 1f

        val minTransX = (playView!!.pivotX - playView.width) * (scale - 1)
        val maxTransX = playView.pivotX * (scale - 1)
        val newTransX = Math.max(minTransX, Math.min(playView.translationX + deltaX, maxTransX))

        val minTransY = (playView.pivotY - playView.height) * (scale - 1)
        val maxTransY = playView.pivotY * (scale - 1)
        val newTransY = Math.max(minTransY, Math.min(playView.translationY + deltaY, maxTransY))

        playView.translationX = newTransX
        playView.translationY = newTransY
    }

    override fun onSetCorrectMode(correctMode: Int) {
        refreshVisible(correctMode)
    }

    override fun onDisplay() {
        super.onDisplay()
        compControl?.registerCallback(this)
    }

    override fun onHide() {
        compControl?.unregisterCallback(this)
        super.onHide()
        (compControl as? OSVPZoomController)?.onZoomViewVisibleUpdate(false, isLandscapeWhenCreated)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return controller?.correctMode != -1
    }

    // Only correctMode -1 makes the view visible; null or any other mode makes it invisible, so it
    // keeps its layout space.
    private fun refreshVisible(correctMode: Int?) {
        visibility =
                if (correctMode == -1) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
    }

    override fun refreshLayout(isMainStatusDisplaying: Boolean, isLandscape: Boolean?) {
        // Calls for the other orientation are ignored; a null isLandscape never equals the stored
        // flag.
        if (isLandscape != isLandscapeWhenCreated) {
            return
        }
        this.isMainStatusDisplaying = isMainStatusDisplaying

        // In landscape with the main status showing, the first label moves down to 50dp; in every
        // other case it sits at 16dp.
        if (isLandscape == true && isMainStatusDisplaying) {
            val layoutParams = scaleText1.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = AppUtils2.dpToPx(50f)
            scaleText1.layoutParams = layoutParams
        } else {
            val layoutParams = scaleText1.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = AppUtils2.dpToPx(16f)
            scaleText1.layoutParams = layoutParams
        }

        refreshViewStatus()
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlaySuccess() {
    }

    override fun onPlayRetry() {
        super<IOSVPPlayCallback>.onPlayRetry()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    override fun onPlayResume() {
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onPlayStop() {
        // Stopping playback drops any zoom.
        controller?.reset()
    }

    override fun onPwdChanged(password: String) {
        super<IOSVPPlayCallback>.onPwdChanged(password)
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super<IOSVPPlayCallback>.onPlayFailure(entity)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super<IOSVPPlayCallback>.onStreamChanged(stream)
    }

    override fun onZoomViewVisibleChange(visible: Boolean, isLandscape: Boolean?) {
        super.onZoomViewVisibleChange(visible, isLandscape)
    }

    private fun refreshViewStatus() {
        // While zoomed, the second label shows when the main status is displayed and the first
        // otherwise. Each call reports the label state to the controller along with the creation
        // orientation.
        if (scaled) {
            scaleText1.visibility = if (isMainStatusDisplaying) View.INVISIBLE else VISIBLE
            scaleText2.visibility = if (isMainStatusDisplaying) VISIBLE else View.INVISIBLE

            (compControl as? OSVPZoomController)?.onZoomViewVisibleUpdate(true, isLandscapeWhenCreated)
        } else {
            scaleText1.visibility = View.GONE
            scaleText2.visibility = View.GONE

            (compControl as? OSVPZoomController)?.onZoomViewVisibleUpdate(false, isLandscapeWhenCreated)
        }
    }

    companion object {
        private val TAG = OSVPZoomView::class.java.simpleName
        /**
         * One decimal digit and at least one integer digit, as in "2.0".
         */
        private val SCALE_FORMAT: DecimalFormat by lazy {
            DecimalFormat("##0.0")
        }
    }
}
