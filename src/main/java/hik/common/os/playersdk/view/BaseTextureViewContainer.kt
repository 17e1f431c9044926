package hik.common.os.playersdk.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

import hik.common.os.playersdk.internal.fec.function.FecController
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.view.control.VideoControl

import kotlin.Pair

/**
 * Base of the player's texture containers (TextureViewContainer, EzTextureViewContainer): one
 * layout that holds the main play view, four fisheye (FEC) views and a selection border over each
 * of them. Subclasses name the layout and the ids and call initializeViews() from their init block.
 *
 * As a VideoControl it hands zoom requests to the player that plays into it. While a player is
 * attached (onPlayStart to onPlayStop) it follows that player's FEC controller through
 * FecStateListener, which swaps the play view for the FEC views when fisheye correction opens.
 */
abstract class BaseTextureViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoControl {

    abstract val layoutResId: Int

    abstract val playViewId: Int

    /**
     * Four ids, indexed 0 to 3 in the order of fecViewIds.
     */
    abstract val borderViewIds: IntArray

    abstract val fecViewIds: IntArray

    lateinit var playView: TextureView
        private set

    /**
     * The view a player renders the normal (uncorrected) picture into.
     */
    val mainSubView: TextureView
        get() = playView

    internal var borderViews: Array<View?> = emptyArray()
        private set

    internal var fecViews: Array<TextureView?> = emptyArray()
        private set

    /**
     * The player attached by onPlayStart; null once it stops.
     */
    internal var mPlayCtrl: AbsPlayCtrlWrapper? = null

    /**
     * The attached player's first FEC controller, or its second one when this container shows the
     * second FEC view.
     */
    internal var fecController: FecController? = null

    var videoTextureViewListener: VideoTextureViewListener? = null

    private var secondFecView = false

    val isSecondFecView: Boolean
        get() = secondFecView

    /**
     * True until the FEC views are bound to the current controller in four-view mode.
     */
    internal var isFirstTimeOpenFec = true

    /**
     * Visibility of FEC views 1 to 3 (shown with view 0 when the correction gives four PTZ views).
     */
    internal var ptz4ViewVisibility = View.GONE
        set(value) {
            field = value
            runOnMain {
                for (index in 1 until fecViews.size) {
                    fecViews[index]?.visibility = value
                }
            }
        }

    private val fecListener = FecStateListener(this)

    private val touchGestureListener = TouchGestureListener(context, this)

    /**
     * Region of the main play view that zoom gestures act on.
     */
    internal val playViewRegionNum: Int
        get() = (playView as? PlayTextureView)?.regionNum ?: 0

    /**
     * Inflates layoutResId into this container and looks up the views by the subclass's ids. Must
     * run from the subclass's init block, after its properties are set.
     */
    protected fun initializeViews() {
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        playView = findViewById(playViewId)
        borderViews = Array(borderViewIds.size) { findViewById<View>(borderViewIds[it]) }
        fecViews = Array(fecViewIds.size) { findViewById<TextureView>(fecViewIds[it]) }
        (playView as? ITextureEvent)?.setDispatchTouchEventListener { v, event ->
            touchGestureListener.onTouch(v, event)
        }
        fecViews.forEachIndexed { index, view ->
            val listener = FecTouchListener(context, this, index)
            (view as? ITextureEvent)?.setDispatchTouchEventListener { v, event ->
                onFecTouch(this, listener, v, event)
            }
        }
        borderViews.forEach { it?.visibility = View.GONE }
        for (index in 1 until fecViews.size) {
            fecViews[index]?.visibility = ptz4ViewVisibility
        }
    }

    fun getFecSubView(index: Int): TextureView? {
        return fecViews.getOrNull(index)
    }

    /**
     * Marks this container as the one that shows the second FEC view. A change detaches it from
     * the controller it followed; the next onPlayStart attaches it to the matching one.
     */
    fun setSecondFecView(isSecond: Boolean) {
        if (secondFecView == isSecond) {
            return
        }
        secondFecView = isSecond
        detachFecController()
    }

    /**
     * Shows the border of the selected FEC view; borders show only while the four PTZ views do.
     */
    internal fun refreshBorder(index: Int) {
        runOnMain {
            val show = ptz4ViewVisibility == View.VISIBLE
            borderViews.forEachIndexed { i, border ->
                border?.visibility = if (show && i == index) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getMainPlayWndTexture(): SurfaceTexture? {
        return playView.surfaceTexture
    }

    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return Pair(playView.width, playView.height)
    }

    override fun zoomScale(regionNum: Int, scale: Float, centerX: Float, centerY: Float) {
        mPlayCtrl?.zoomScale(regionNum, scale, centerX, centerY)
    }

    override fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float) {
        mPlayCtrl?.zoomMove(regionNum, deltaX, deltaY)
    }

    /**
     * 1 (no zoom) while no player is attached.
     */
    override fun getZoomScale(regionNum: Int): Float {
        return mPlayCtrl?.getZoomScale(regionNum) ?: 1F
    }

    override fun zoomReset(regionNum: Int) {
        mPlayCtrl?.zoomReset(regionNum)
    }

    /**
     * A stream is about to start here: the plain play view is shown, as no FEC is open yet.
     */
    override fun onPlayPreStart() {
        runOnMain { showPlayView() }
    }

    override fun onPlayStart(player: AbsPlayCtrlWrapper) {
        mPlayCtrl = player
        val controller = if (secondFecView) player.mFecController2 else player.mFecController
        if (controller !== fecController) {
            detachFecController()
            fecController = controller
        }
        controller?.internalControllerListener = fecListener
    }

    override fun onPlayStop() {
        detachFecController()
        mPlayCtrl = null
        runOnMain { showPlayView() }
    }

    private fun detachFecController() {
        fecController?.let {
            // The controller holds one listener; another container's is left in place.
            if (it.internalControllerListener === fecListener) {
                it.internalControllerListener = null
            }
        }
        fecController = null
        isFirstTimeOpenFec = true
    }

    private fun showPlayView() {
        playView.visibility = View.VISIBLE
        playView.bringToFront()
        borderViews.forEach { it?.visibility = View.GONE }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            post { action() }
        }
    }

    /**
     * Gestures on the main play view, reported after the container has handled them. isZoom is
     * true for an electronic-zoom gesture and false for one passed to FEC.
     */
    interface VideoTextureViewListener {
        fun onDown(container: BaseTextureViewContainer)

        fun onDrag(container: BaseTextureViewContainer, isZoom: Boolean, dx: Float, dy: Float)

        fun onScale(container: BaseTextureViewContainer, isZoom: Boolean, scale: Float)

        fun onUp(container: BaseTextureViewContainer)
    }

    /**
     * Touches on FEC view [index], passed to the FEC controller for that view.
     */
    class FecTouchListener internal constructor(
        context: Context,
        private val owner: BaseTextureViewContainer,
        private val index: Int
    ) : PlayTouchListener(context) {

        private var baseScale = 1F

        override fun onDown(x: Float, y: Float) {
            owner.fecController?.onFecTouchDown(index, x, y)
        }

        override fun onStartDrag(x: Float, y: Float) {
            val controller = owner.fecController ?: return
            if (controller.isFecDraggable) {
                controller.onFecTouchDown(index, x, y)
            }
        }

        override fun onDrag(dx: Float, dy: Float, x: Float, y: Float): Boolean {
            val controller = owner.fecController ?: return false
            if (!controller.isFecDraggable) {
                return false
            }
            controller.onFecTouchMove(index, x, y)
            return true
        }

        override fun onStartScale() {
            baseScale = owner.fecController?.getFecScale(index) ?: 1F
        }

        override fun onScale(scale: Float, cx: Float, cy: Float): Boolean {
            val controller = owner.fecController ?: return false
            if (!controller.isFecScalable) {
                return false
            }
            controller.onFecTouchScale(index, baseScale * scale, 4F)
            return true
        }

        override fun onUp(x: Float, y: Float) {
            owner.fecController?.onFecTouchUp(index)
        }
    }

    companion object {
        /**
         * Dispatch hook of the FEC views: touches are handled only while FEC is open, otherwise
         * they pass on to the view.
         */
        @JvmStatic
        fun onFecTouch(
            container: BaseTextureViewContainer,
            listener: FecTouchListener,
            v: View,
            event: MotionEvent
        ): Boolean {
            if (container.fecController?.isOpen != true) {
                return false
            }
            return listener.onTouch(v, event)
        }
    }
}
