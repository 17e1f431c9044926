/*
 * Drives fish-eye correction for one player by creating up to four correction sub-ports through
 * the wrapped player, binding each to a TextureView's SurfaceTexture, and turning touch and pinch
 * gestures into correction calls chosen by correctType. Work that touches the player is wrapped in
 * Call objects, and most of it is posted to one single-thread executor, so opening, surface
 * binding and scaling run in order. Sub-port deletion fans out on a separate pool and then joins.
 * Gestures do nothing until openFec has filled fecSubPorts, because every handler returns early on
 * a -1 slot. Touch down records the reference point and parameters that the following move events
 * read.
 */
package hik.common.os.playersdk.internal.fec.function

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.annotation.CheckResult
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.BaseCall
import hik.common.os.playersdk.internal.fec.call.Call
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.view.ITextureEvent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import org.MediaPlayer.PlayM4.Player

/**
 * Also listens for PTZ sub-port selection through FecPTZSelectedListener; isArc only changes how
 * correctType 3 is created.
 */
class FecFunction(internal var player: AbsPlayCtrlWrapper, private val isArc: Boolean) : FecPTZSelectedListener {
    private val TAG: String = "FecFunction"

    /**
     * Receives the onOpenFec, onFecClosed, onFecScale and onPTZSubPortSelected notifications
     * raised below.
     */
    internal val listenerWrapper = FecListenerWrapper()

    /**
     * openFec clears this before queuing work; openFecInternal sets it through setReady on each
     * path, and on the open path it does so before the sub-ports are created.
     */
    var isReady = false
        private set

    /**
     * Serializes open, surface binding and scaling, and also runs the animation loops, so a long
     * animation delays queued work; onRelease interrupts the running task through shutdownNow.
     */
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * One thread per slot, so destroyFecSubPorts can delete all sub-ports in parallel.
     */
    internal val deletePortExecutor: ExecutorService = Executors.newFixedThreadPool(SUB_PORT_COUNT)

    /**
     * Time of the last throttled refresh; onFecTouchUp resets it to 0 so the next throttled
     * refresh is not held back.
     */
    private val lastRefreshPlayTime = AtomicLong(0L)
    private val refreshPlayThrottleMs = 60L

    /**
     * -1 after creation, 0 while the zoom loop in setFish3DRotate runs, 1 after that loop or when
     * the arc path sets it; setFish3DRotate reads it to decide on the extra -0.5 and on starting
     * the loop.
     */
    private var scaleAnimFlag = -1
    /**
     * Views, listeners and surfaces are indexed by slot, the same index used for fecSubPorts.
     */
    private val fecPlayViews = arrayOfNulls<TextureView>(SUB_PORT_COUNT)

    /**
     * Kept so the listener can be removed when a slot's view is replaced.
     */
    private val fecPlayViewListeners = arrayOfNulls<TextureView.SurfaceTextureListener>(SUB_PORT_COUNT)

    /**
     * The surface last passed to setDisplayEx per slot; setFecSurface compares against it to skip
     * rebinding the same surface.
     */
    private val fecSurfaces = arrayOfNulls<SurfaceTexture>(SUB_PORT_COUNT)

    /**
     * -1 means closed; closeFec and clearFecState reset it, and openFecInternal sets it before
     * checking whether the player is playing.
     */
    internal var correctType = -1

    internal var placeType = 3

    /**
     * -1 marks an empty slot; isOpen and createFecSubPorts test slot 0 only.
     */
    private val fecSubPorts: IntArray = IntArray(SUB_PORT_COUNT) { -1 }

    /**
     * Normalized x and y per slot; initFecMovePositions sets the start values and
     * setFecMovePosition stores the last converted output.
     */
    private var fecMovePositions: Array<Array<Float>> = Array(SUB_PORT_COUNT) { arrayOf(0f, 0f) }

    /**
     * Last absolute pinch factor per slot, reset to 1 whenever sub-ports are destroyed or state is
     * cleared.
     */
    private val fecTouchScales: Array<Float> = Array(SUB_PORT_COUNT) { 1f }

    private val SCALABLE_TYPES: Set<Int> = setOf(8, 9, 32767, 0, 4, 5, 20)

    /**
     * Draggable types are the scalable ones plus 1, 2 and 11.
     */
    private val DRAGGABLE_TYPES: Set<Int> = SCALABLE_TYPES + setOf(1, 2, 11)

    /**
     * Set only on the arc path of correctType 3.
     */
    private var latFlag: Boolean = false

    /**
     * Last touch coordinates. The scroll path updates them on every move; the offset path leaves
     * them at the touch-down point, so getFecOffset measures the whole drag.
     */
    private var xDistance: Float = 0f
    private var yDistance: Float = 0f
    /**
     * Port returned by getCurrentPTZPortFEC on touch down and targeted by onFecTouchMove in its
     * fallback branch.
     */
    private var selectedSubPort: Int = 0
    /**
     * Results of the last two rotate calls; onFecTouchUp starts an auto-rotation when the axis
     * matching the type failed.
     */
    private var scrollResultX: Boolean = false
    private var scrollResultY: Boolean = false
    private var moveUp: Boolean = false
    private var moveLeft: Boolean = false
    private var normalPlayView: TextureView? = null

    internal var ptzSelectedListener: FecPTZSelectedListener? = null

    /**
     * Correction parameters cached on touch down; currentOffSet is the last offset sent, so
     * unchanged offsets are skipped.
     */
    private var fecParam: Player.FISHEYE_PARAM? = null
    private var currentOffSet = 0f

    private var currentPtzParam: Player.PTZ_PARAM? = null

    /**
     * Normalized touch-down point; setFecMovePosition does nothing until it is set.
     */
    private var refPtzParam: Player.PTZ_PARAM? = null

    val shouldShowPtzOutLine: Boolean
        get() = correctType == 2 || correctType == 11

    fun getCorrectType(): Int = correctType

    fun getPlaceType(): Int = placeType

    /**
     * An index past the array yields -1, but a negative index still throws.
     */
    fun subPort(index: Int): Int {
        if (index >= fecSubPorts.size) return -1
        return fecSubPorts[index]
    }

    fun setMainPlayView(playView: TextureView?) {
        normalPlayView = playView
    }

    /**
     * Acts only when the slot gets a different view. It detaches the old listener, installs a new
     * one that rebinds the slot's surface on the executor, and binds any surface the view already
     * has.
     */
    fun setFecPlayView(index: Int, playView: TextureView?) {
        if (fecPlayViews[index] != playView) {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecPlayView index=$index pre=${fecPlayViews[index]} now=" + playView)

            // release previous listener
            (fecPlayViews[index] as? ITextureEvent)?.run {
                // The stored listener is unwrapped with !!, which relies on it having been set
                // when this same view was attached.
                removeSurfaceTextureListener(fecPlayViewListeners[index]!!)
            }

            fecPlayViews[index] = playView

            if (playView != null) {
                val listener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onSurfaceTextureAvailable $index $width $height")
                        // Binding runs on the executor; setFecSurfaceSize posts its own work there
                        // too.
                        setFecSurface(index, surface, false).async(executor).execute(null)
                        setFecSurfaceSize(index, width, height)
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onSurfaceTextureDestroyed $index")
                        setFecSurface(index, null, false).async(executor).execute(null)
                        // Returning true lets the TextureView release the SurfaceTexture itself.
                        return true
                    }

                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onSurfaceTextureSizeChanged $index $width $height")
                        setFecSurfaceSize(index, width, height)
                        // This refresh runs directly on the calling thread, not on the executor.
                        player.refreshPlay()
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
                }
                fecPlayViewListeners[index] = listener

                (playView as? ITextureEvent)?.addSurfaceTextureListener(listener)

                // Binds a surface that already exists now rather than waiting for a listener
                // callback.
                playView.surfaceTexture?.run {
                    setFecSurface(index, this, false).async(executor).execute(null)
                }
            }
        }
    }

    fun isFecScalable(): Boolean = correctType in SCALABLE_TYPES

    fun isFecDraggable(): Boolean = correctType in DRAGGABLE_TYPES

    fun isPTZ(): Boolean = correctType == 32767 || correctType == 0

    fun getFecScale(index: Int): Float = fecTouchScales[index]

    /**
     * Requires playback and a sub-port in slot 0.
     */
    fun isOpen(): Boolean = player.isPlaying() && fecSubPorts[0] != -1

    @CheckResult
    internal fun closeFec(stopPlay: Boolean): Call<Unit, PlayerSDKException> {
        return BaseCall<Unit, PlayerSDKException> call@{
            correctType = -1
            placeType = 0
            if (!player.isPlaying()) return@call
            if (!stopPlay) {
                listenerWrapper.onFecClosed()
            }
            destroyFecSubPorts().execute(null)
        }
    }

    /**
     * Views are detached first so their listeners are removed, then both executors are shut down;
     * queued tasks are dropped and running ones are interrupted.
     */
    fun onRelease() {
        fecPlayViews.forEachIndexed { index, textureView ->
            if (textureView != null) {
                setFecPlayView(index, null)
            }
        }
        executor.shutdownNow()
        deletePortExecutor.shutdownNow()
    }

    /**
     * Maps a native port back to its slot; ports not held here give -1 from indexOf and are
     * ignored.
     */
    override fun onSelectSubPort(subPort: Int) {
        val index = fecSubPorts.indexOf(subPort)
        if (index >= 0) listenerWrapper.onPTZSubPortSelected(index)
    }

    /**
     * Caches the slot's correction parameters. For PTZ types whose position is exactly RADIUS_4PTZ
     * on both axes, for example 0.5 and 0.5, it writes RADIUS_4PTZ_OFFSET (0.4999) through
     * setParamFEC with 8 and reads the parameters again. A failed write is only logged, and a null
     * read leaves the cache as it was.
     */
    private fun getFecParam(index: Int) {
        if (player.isPlaying()) {
            if (fecSubPorts[index] != -1) {
                val param = player.getParamFEC(fecSubPorts[index])
                if (param != null) {
                    val ptzParam = param.ptzParam
                    if ((correctType == 32767 || correctType == 0) && ptzParam.ptzPositionX == RADIUS_4PTZ && ptzParam.ptzPositionY == RADIUS_4PTZ) {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.e("OSPS-$TAG", "getFecParam setParamFEC RADIUS_4PTZ_OFFSET")
                        if (!player.setParamFEC(
                                fecSubPorts[index],
                                8,
                                param.zoom,
                                param.wideScanOffset,
                                RADIUS_4PTZ_OFFSET,
                                RADIUS_4PTZ_OFFSET,
                                param.cycleParam.radiusLeft,
                                param.cycleParam.radiusTop,
                                param.cycleParam.radiusRight,
                                param.cycleParam.radiusBottom
                            )
                        ) {
                            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "getFecParam setParamFEC return fail")
                        }
                        fecParam = player.getParamFEC(fecSubPorts[index])
                    } else {
                        fecParam = param
                    }
                }
            }
        }
    }

    /**
     * Fetches the parameters lazily, then sends a new wide-scan offset with 4 only when it differs
     * from the last one sent.
     */
    private fun setFecMoveOffset(index: Int, x: Float, maxOffSet: Float) {
        if (fecParam == null) {
            getFecParam(index)
        }
        val offset = getFecOffset(index, x, maxOffSet)
        if (currentOffSet == offset) {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.e("OSPS-$TAG", "setFecMoveOffset offset return")
            return
        }

        if (fecSubPorts[index] != -1) {
            currentOffSet = offset
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecMoveOffset offset:$offset")
            if (!player.setParamFEC(fecSubPorts[index], 4, 0f, currentOffSet, 0f, 0f, 0f, 0f, 0f, 0f)) {
                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecMoveOffset setParamFEC return fail")
            }
        }
    }

    /**
     * The offset grows in proportion to the drag. With maxOffSet 360, width 1080, dx 540 and a
     * stored offset of 10: 360/1080*540+10 = 190, and 190 % 360 = 190. Kotlin's % keeps the sign,
     * so dx -1080 gives -350. Zero width, no movement or no cached parameters return the current
     * offset, which the caller then skips.
     */
    private fun getFecOffset(index: Int, x: Float, maxOffSet: Float): Float {
        val width = fecPlayViews[index]?.width ?: 0
        if (width == 0 || x == xDistance || fecParam == null) return currentOffSet
        val dx = x - xDistance
        return (maxOffSet / width * dx + fecParam!!.wideScanOffset) % maxOffSet
    }

    /**
     * Normalizes a touch to 0..1 of the view and clamps it, so x 1200 on a width of 1080 becomes
     * 1. The view must be set, because it is dereferenced with !!.
     */
    private fun getPtzPosition(index: Int, x: Float, y: Float): Player.PTZ_PARAM {
        val param = Player.PTZ_PARAM()
        param.ptzPositionX = x / fecPlayViews[index]!!.width
        param.ptzPositionY = y / fecPlayViews[index]!!.height
        param.ptzPositionX = param.ptzPositionX.coerceAtMost(1f).coerceAtLeast(0f)
        param.ptzPositionY = param.ptzPositionY.coerceAtMost(1f).coerceAtLeast(0f)

        return param
    }

    /**
     * Needs a touch-down reference and a non-zero view. setPTZToWindow converts the cached PTZ,
     * the reference and the current point into out, which is sent with 8. out is stored in
     * fecMovePositions even when either call fails.
     */
    private fun setFecMovePosition(index: Int, x: Float, y: Float) {
        if (fecPlayViews[index]!!.width == 0 || fecPlayViews[index]!!.height == 0 || refPtzParam == null) return
        if (fecSubPorts[index] == -1) return
        val param = getPtzPosition(index, x, y)
        currentPtzParam = param
        if (fecParam == null) {
            getFecParam(index)
        }
        fecParam?.run {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "$index setFecMovePosition x:${param.ptzPositionX}, y:${param.ptzPositionY}")
            val out = Player.PTZ_PARAM()
            if (!player.setPTZToWindow(fecSubPorts[index], ptzParam, refPtzParam, param, out)) {
                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecMovePosition setPTZToWindow return fail")
            }
            if (!player.setParamFEC(fecSubPorts[index], 8, 0f, 0f, out.ptzPositionX, out.ptzPositionY, 0f, 0f, 0f, 0f)) {
                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecMovePosition setParamFEC return fail")
            } else if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecMovePosition setParamFEC return success")
            fecMovePositions[index][0] = out.ptzPositionX
            fecMovePositions[index][1] = out.ptzPositionY
        }
    }

    // Refreshes only while the stream is stuck, and at most once per refreshPlayThrottleMs
    private fun throttledRefreshPlay() {
        if (player.isStreamStuck) {
            val currentTime = System.currentTimeMillis()
            val lastTime = lastRefreshPlayTime.get()
            if (currentTime - lastTime >= refreshPlayThrottleMs) {
                // compareAndSet lets only one racing caller refresh per window. With a last time
                // of 1000, a call at 1059 is skipped and a call at 1060 refreshes.
                if (lastRefreshPlayTime.compareAndSet(lastTime, currentTime)) {
                    player.refreshPlay()
                }
            }
        }
    }

    /**
     * Rotates with two separate calls, one per axis, so each result is recorded on its own;
     * vertical motion feeds fAxisX and horizontal motion feeds fAxisY. A 40 px drag becomes 40/400
     * = 0.1.
     */
    private fun onFecTouchScroll(index: Int, dx: Float, dy: Float) {
        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchScroll index:$index,dx:$dx,dy:$dy")

        val param = createSrTransParam()
        param.srtransElement.fAxisX = dy / 400
        scrollResultX = player.setFish3DRotate(fecSubPorts[index], param)
        param.srtransElement.fAxisX = 0f
        param.srtransElement.fAxisY = dx / 400
        scrollResultY = player.setFish3DRotate(fecSubPorts[index], param)
        val scrollResult = scrollResultX && scrollResultY

        // The direction is kept for the auto-rotation chosen in onFecTouchUp.
        moveUp = dy > 0
        moveLeft = dx > 0

        if (!scrollResult) {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchScroll setFish3DRotate return fail")
        }
    }

    /**
     * Turns absolute touch positions into deltas since the previous event, then moves the
     * reference forward.
     */
    private fun setFecTouchScroll(index: Int, x: Float, y: Float) {
        val dx = x - xDistance
        val dy = y - yDistance
        xDistance = x
        yDistance = y

        onFecTouchScroll(index, dx, dy)
    }

    /**
     * An index outside the array does nothing; otherwise the slot's port becomes the current PTZ
     * port and a throttled refresh follows.
     */
    private fun selectSubPort(index: Int) {
        fecSubPorts.getOrNull(index)?.also {
            player.setCurrentPTZPortFEC(it)
            throttledRefreshPlay()
        }
    }

    @CheckResult
    fun onFecTouchMove(index: Int, x: Float, y: Float): Call<Unit, PlayerSDKException> = BaseCall<Unit, PlayerSDKException> {
        if (player.isPlaying() && fecSubPorts[index] != -1) {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchMove index:$index,x:$x,y:$y")
            when (correctType) {
                0, 32767 -> setFecMovePosition(index, x, y)
                1, 3 -> setFecMoveOffset(index, x, 360f)
                4, 5, 8, 9, 20 -> setFecTouchScroll(index, x, y)
                else -> if (correctType == 2 && !isV2) {
                    setFecMoveOffset(index, x, 360f)
                } else if (!player.setParamFEC(
                        selectedSubPort, 8, 0f, 0f, x / fecPlayViews[index]!!.width, y / fecPlayViews[index]!!.height, 0f, 0f, 0f, 0f
                    )
                ) {
                    if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchMove setParamFEC return fail, code: ${Player.getInstance().getLastError(player.playPort!!)}")
                }
            }
            // Runs after every branch, including failed ones.
            throttledRefreshPlay()
        }
    }

    /**
     * Runs on the caller's thread and prepares the state the move events read: the start point for
     * every type, plus the reference, parameters or selected port depending on the type.
     */
    fun onFecTouchDown(index: Int, x: Float, y: Float) {
        if (player.isPlaying() && fecSubPorts[index] != -1) {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchDown index:$index,x:$x,y:$y")
            xDistance = x
            yDistance = y

            when (correctType) {
                0, 32767 -> {
                    refPtzParam = getPtzPosition(index, x, y)
                    getFecParam(index)
                    selectSubPort(index)
                }
                1, 3 -> getFecParam(index)
                // Scroll types need only the start point stored above.
                4, 5, 8, 9, 20 -> return
                else -> if (correctType == 2 && !isV2) {
                    getFecParam(index)
                } else {
                    // Asks the player which port lies under the normalized point and forwards it
                    // to the listener.
                    selectedSubPort =
                        player.getCurrentPTZPortFEC(0, x / fecPlayViews[index]!!.width, y / fecPlayViews[index]!!.height)
                    ptzSelectedListener?.onSelectSubPort(selectedSubPort)
                }
            }
        }
    }

    @CheckResult
    fun onFecTouchUp(index: Int): Call<Unit, PlayerSDKException> {
        return BaseCall<Unit, PlayerSDKException> {
            if (player.isPlaying() && fecSubPorts[index] != -1) {
                if (!scrollResultX && correctType == 9) {
                    playAutoRotateAnimation(index, if (moveUp) -0.005f else 0.005f)
                } else if (!scrollResultY && correctType == 8) {
                    playAutoRotateAnimation(index, axisY = if (moveLeft) -0.005f else 0.005f)
                }
                lastRefreshPlayTime.set(0L)
                player.refreshPlay()
            }
        }
    }

    /**
     * Sends the same step every 10 ms and stops early on interrupt, which sleepSafely preserves.
     */
    private fun playAutoRotateAnimation(index: Int, axisX: Float = 0f, axisY: Float = 0f, steps: Int = 50) {
        val param = createSrTransParam()
        param.srtransElement.fAxisX = axisX
        param.srtransElement.fAxisY = axisY
        for (i in 0 until steps) {
            if (Thread.currentThread().isInterrupted) break
            player.setFish3DRotate(fecSubPorts[index], param)
            sleepSafely(10)
        }
    }

    /**
     * Ignores non-scalable types and repeated factors. Rotate-based types get the ratio to the
     * previous factor, for example 1.8/1.5 = 1.2; other types get the absolute factor. The
     * listener hears the absolute factor at once, before the queued call runs.
     */
    fun onFecTouchScale(index: Int, scaleFactor: Float, maxScale: Float) {
        if (!isFecScalable()) return

        val preScale = fecTouchScales[index]
        if (preScale == scaleFactor) return // ignore the same scale

        fecTouchScales[index] = scaleFactor

        val factor = if (correctType == 4 || correctType == 5 || correctType == 8 || correctType == 9 || correctType == 20) {
            scaleFactor / preScale // relative to the previous scale
        } else {
            scaleFactor
        }

        onFecTouchScaleInternal(index, factor, maxScale).async(executor).execute(null)

        listenerWrapper.onFecScale(index, scaleFactor)
    }

    @CheckResult
    private fun onFecTouchScaleInternal(index: Int, scaleFactor: Float, maxScale: Float): Call<Unit, PlayerSDKException> {
        return BaseCall<Unit, PlayerSDKException> {
            if (player.isPlaying() && isFecScalable() && fecSubPorts[index] != -1) {
                when (correctType) {
                    0, 32767 -> {
                        // Factor 2 with maxScale 3 gives (2-1)/3 ≈ 0.333; factor 5 is capped to 3
                        // and gives 0.667; factor 1 gives 0.
                        val factor = (minOf(scaleFactor, maxScale) - 1) / maxScale
                        if (!player.setParamFEC(fecSubPorts[index], 2, factor, 0f, 0f, 0f, 0f, 0f, 0f, 0f)) {
                            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFecScale setParamFEC return fail")
                        }
                    }

                    4, 5 -> {
                        val param = createSrTransParam()
                        // A ratio of 1.2 gives -0.4 and a ratio of 0.8 gives 0.4.
                        param.srtransElement.fValue = (1 - scaleFactor) * 2
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFECTouchScale setFish3DRotate scaleFactor: ${param.srtransElement.fValue}")
                        if (!player.setFish3DRotate(fecSubPorts[index], param)) {
                            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFECTouchScale setFish3DRotate return fail")
                        }
                    }

                    else -> {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchScale index:$index,scaleFactor:$scaleFactor")

                        val scale = (1 - scaleFactor) * 2
                        var preValue = player.getFish3DRotate(fecSubPorts[index])
                        // Applies only while the current value is below maxScale or the change is
                        // non-positive. It caps the sent value so current plus sent does not
                        // exceed maxScale: with current 1.4, max 1.55 and scale 0.4, 1.8 exceeds
                        // 1.55, so 0.15 is sent.
                        if (preValue != null && (preValue.srtransElement.fValue < maxScale || scale <= 0)) {
                            val params = createSrTransParam()
                            params.srtransElement.fValue = if (preValue.srtransElement.fValue + scale > maxScale) {
                                maxScale - preValue.srtransElement.fValue
                            } else {
                                scale
                            }

                            if (!player.setFish3DRotate(fecSubPorts[index], params)) {
                                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "onFecTouchScale setFish3DRotate return fail")
                            }
                        }
                    }
                }
                throttledRefreshPlay()
            }
        }
    }

    /**
     * Resets the types, surfaces and scales without calling the player; sub-port handles and
     * positions are kept.
     */
    internal fun clearFecState() {
        correctType = -1
        placeType = 0
        fecSubPorts.forEachIndexed { index, _ ->
            fecSurfaces[index] = null
            fecTouchScales[index] = 1f
        }
    }

    fun saveFecStatus(action: (Int, Int) -> Unit) {
        if (isOpen()) action(correctType, placeType)
    }

    /**
     * Opens fish-eye correction asynchronously on [executor] and reports the result to [callback].
     */
    fun openFec(fecCorrectType: Int, fecPlaceType: Int, reopen: Boolean = false, callback: Callback<Boolean, PlayerSDKException>? = null, onBeforeCreateFecSubPorts: (() -> Unit)? = null) {
        // Cleared before queuing, so callers can see that an open is pending.
        isReady = false
        openFecInternal(fecCorrectType, fecPlaceType, reopen, onBeforeCreateFecSubPorts).async(executor).execute(callback)
    }

    @CheckResult
    internal fun openFecInternal(fecCorrectType: Int, fecPlaceType: Int, reopen: Boolean, onBeforeCreateFecSubPorts: (() -> Unit)? = null): Call<Boolean, PlayerSDKException> {
        return BaseCall<Boolean, PlayerSDKException> call@{
            // if same, return
            if (!reopen && correctType == fecCorrectType && placeType == fecPlaceType) {
                setReady()
                return@call true
            }

            // change placeType and correctType first, then close the old fec
            placeType = fecPlaceType
            correctType = fecCorrectType

            // player is closed return
            if (!player.isPlaying()) {
                setReady()
                return@call true
            }

            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "openFec: fecPlaceType:$fecPlaceType, fecCorrectType:$fecCorrectType")

            // Only a type of 0 or more with a place of 1 or more opens; anything else closes.
            if (fecCorrectType > -1 && fecPlaceType > 0) {
                listenerWrapper.onOpenFec(fecCorrectType, fecPlaceType)
                player.closeZoomIfOpen()
                if (latFlag) {
                }
                // Destruction finishes before creation starts, because destroyFecSubPorts joins
                // all its deletions.
                destroyFecSubPorts().execute(null)

                // Type 8 waits an extra 60 ms between destroy and create.
                if (fecCorrectType == 8) sleepSafely(60)
                setReady()
                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "start wait @${this@FecFunction}")
                // The hook runs on the executor thread and may block before creation, as the wait
                // logs around it show.
                onBeforeCreateFecSubPorts?.invoke()
                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "end wait @${this@FecFunction}")
                return@call createFecSubPorts(fecCorrectType, fecPlaceType)
            }

            // closeFec resets correctType to -1 and placeType to 0, overwriting the values
            // assigned above, and fires onFecClosed.
            closeFec(false).execute(null)
            setReady()
            true
        }
    }

    private fun setReady() {
        isReady = true
    }

    /**
     * The interrupt is caught here and the flag restored, so callers' loops can stop.
     */
    private fun sleepSafely(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Zero sizes are ignored; otherwise a rotation reset is queued on the executor.
     */
    private fun setFecSurfaceSize(index: Int, width: Int, height: Int) {
        if (width != 0 && height != 0) {
            resetFish3DRotate(index).async(executor).execute(null)
        }
    }

    @CheckResult
    private fun setFecSurface(index: Int, surface: SurfaceTexture?, forceOpen: Boolean): Call<Unit, PlayerSDKException> {
        return BaseCall<Unit, PlayerSDKException> {
            if (player.isPlaying() && fecSubPorts[index] != -1 && surface != null) {
                if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "fecSurfaces[index]: ${fecSurfaces[index]}, surface:$surface")
                if (forceOpen || fecSurfaces[index] != surface) {
                    if (fecSurfaces[index] != null) {
                        player.setDisplayEx(fecSubPorts[index], null)
                    }
                    fecSurfaces[index] = surface

                    player.setDisplayEx(fecSubPorts[index], surface)
                    player.refreshPlay()
                }
            }
        }
    }

    @CheckResult
    private fun destroyFecSubPorts(): Call<Unit, PlayerSDKException> {
        return BaseCall<Unit, PlayerSDKException> {
            initFecMovePositions()
            val futures = fecSubPorts.mapIndexed { index, subPort ->
                CompletableFuture.runAsync({
                    if (subPort != -1) {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "destroyFEC index=$index, thread: ${Thread.currentThread().name}")
                        player.delPortFEC(subPort)
                        fecSubPorts[index] = -1
                    }
                    if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "destroyFecSubPorts: $index")
                    fecSurfaces[index] = null
                    fecTouchScales[index] = 1f
                }, deletePortExecutor)
            }.toTypedArray()
            CompletableFuture.allOf(*futures).join()
        }
    }

    /**
     * A near-square slot-0 view, with a difference under 50 px such as 1080x1080, uses MAX_SCALE
     * 1.55; 1080x1920 uses 1.25. A missing view counts as 0x0 and uses 1.55.
     */
    private fun getMaxScale(): Float {
        return if (Math.abs((fecPlayViews[0]?.width ?: 0) - (fecPlayViews[0]?.height
                ?: 0)) < 50
        ) MAX_SCALE else 1.25f
    }

    @CheckResult
    private fun createFecSubPorts(fecCorrectType: Int, fecPlaceType: Int): Boolean {
        if (player.isPlaying() && fecSubPorts[0] == -1) {
            scaleAnimFlag = -1
            latFlag = false
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "createFEC fecCorrectType=$fecCorrectType fecPlaceType=$fecPlaceType")
            initFecMovePositions()

            when (fecCorrectType) {
                0 -> fecSubPorts.forEachIndexed { index, _ ->
                    fecSubPorts[index] = player.createPortFEC(fecPlaceType, fecCorrectType)
                    if (fecSubPorts[index] != -1) {
                        if (!player.setParamFEC(fecSubPorts[index], 24, 0f, 0f, fecMovePositions[index][0], fecMovePositions[index][1], 0f, 0f, 0f, 0f, PTZ_COLORS[index])) {
                            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setParamFEC $index return fail")
                        }
                        setFecSurface(index, fecPlayViews[index]?.surfaceTexture, true).execute()
                    } else {
                        throwFecCreateError()
                    }
                }
                1, 2, 4, 5, 8, 11 -> createSinglePortFecSubPort(fecPlaceType, fecCorrectType)
                // The arc variant creates the port with 8, sets scaleAnimFlag to 1 so
                // setFish3DRotate skips its zoom loop, then starts the player animation.
                3 -> if (isArc) {
                    latFlag = true
                    createSinglePortFecSubPort(fecPlaceType, 8) {
                        scaleAnimFlag = 1
                        setFish3DRotate(0)
                        player.setAnimation(fecSubPorts.first(), 2, 100, 100)
                    }
                } else {
                    createSinglePortFecSubPort(fecPlaceType, fecCorrectType)
                }
                // Type 9 defers its animation until the port reports a displayed frame.
                9 -> createSinglePortFecSubPort(fecPlaceType, fecCorrectType) { startFish3DAnimation(0) }
                // Queued behind the current executor task; after 500 ms it steps setAnimation
                // through i = 0..15 of 15, 20 ms apart.
                20 -> createSinglePortFecSubPort(fecPlaceType, fecCorrectType) {
                    executor.execute {
                        sleepSafely(500)
                        for (i in 0 until 16) {
                            if (Thread.currentThread().isInterrupted) break
                            player.setAnimation(fecSubPorts.first(), 10, i, 15)
                            sleepSafely(20)
                        }
                    }
                }
                // Creates one port with type 0 in slot 0 and gives it the first colour and start
                // position.
                32767 -> createSinglePortFecSubPort(fecPlaceType, 0) { subPort ->
                    if (!player.setParamFEC(subPort, 24, 0f, 0f, fecMovePositions[0][0], fecMovePositions[0][1], 0f, 0f, 0f, 0f, PTZ_COLORS[0])) {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setParamFEC return fail")
                    }
                }
            }

            // isV2 is shared by all instances; it enables the outline mode for types 2 and 11 and
            // queues selection of slot 0 for PTZ types.
            if (isV2) {
                if (shouldShowPtzOutLine) {
                    if (!player.setPTZoutLineShowMode(2)) {
                        if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setPTZLineShowMode return fail")
                    }
                }
                if (isPTZ()) {
                    executor.execute { selectSubPort(0) }
                }
            }
        }
        return true
    }

    private fun throwFecCreateError() {
        // Uses the last error of the play port, or of port 0 when the play port is null.
        throw PlayerSDKException(ErrorEnum.PlayCtrl, Player.getInstance().getLastError(player.playPort ?: 0), null)
    }

    /**
     * Type 0 takes precedence and gets four quadrant points. Otherwise placeType 3, 1 or 2 sets
     * every slot to one point, for example (0.5, 0.2) for 3; other combinations keep the previous
     * values.
     */
    private fun initFecMovePositions() {
        when {
            correctType == 0 -> {
                fecMovePositions[0] = arrayOf(0.3f, 0.3f)
                fecMovePositions[1] = arrayOf(0.7f, 0.3f)
                fecMovePositions[2] = arrayOf(0.3f, 0.7f)
                fecMovePositions[3] = arrayOf(0.7f, 0.7f)
            }
            placeType == 3 -> fecMovePositions.forEachIndexed { _, pos ->
                pos[0] = 0.5f
                pos[1] = 0.2f
            }
            placeType == 1 -> fecMovePositions.forEachIndexed { _, pos ->
                pos[0] = 0.5f
                pos[1] = 0.5f
            }
            placeType == 2 -> fecMovePositions.forEachIndexed { _, pos ->
                pos[0] = 0.5f
                pos[1] = 0.1f
            }
        }
    }

    /**
     * Creates slot 0 only. It throws before the hook on -1, passes the new port to the hook, and
     * then force-binds slot 0's surface.
     */
    private fun createSinglePortFecSubPort(fecPlaceType: Int, fecCorrectType: Int, onCreated: ((subPort: Int) -> Unit)? = null): Boolean {
        fecSubPorts[0] = player.createPortFEC(fecPlaceType, fecCorrectType)
        if (fecSubPorts[0] == -1) {
            throwFecCreateError()
        }

        onCreated?.invoke(fecSubPorts[0])

        setFecSurface(0, fecPlayViews.firstOrNull()?.surfaceTexture, true).execute()

        return true
    }

    private fun createSrTransParam(): Player.SRTRANS_PARAM {
        // Each transform carries exactly one element.
        return Player.SRTRANS_PARAM().apply {
            srtransElement = Player.SRTRANS_ELEMENT()
            nTransCount = 1
        }
    }

    /**
     * subPort is a slot index here, not a port number.
     */
    private fun startFish3DAnimation(subPort: Int) {
        if (player.isPlaying()) {
            if (fecSubPorts[subPort] != -1) {
                // the animation starts on the executor once the port reports a displayed frame
                player.setFECDisplayCB(fecSubPorts[subPort]) { _, _ ->
                    executor.execute { animateFish3DToBest(subPort) }
                }
            }
        }
    }

    // Steps the 3D rotation towards the special view over up to 100 frames
    private fun animateFish3DToBest(index: Int) {
        try {
            if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "startFec3DAnimToBest")

            // Removing the callback makes the animation start only once per open.
            player.setFECDisplayCB(fecSubPorts[index], null)
            val params = createSrTransParam()
            var lastWidth = 0
            var i = 0
            while (true) {
                if (player.isPlaying()) {
                    // Recomputes the step only when the slot-0 width changed since the last
                    // computation; lastWidth starts at 0, so the first pass computes. The computed
                    // params are then reused each frame.
                    if (lastWidth != fecPlayViews[0]!!.width && 100 != i) {
                        if (i > 0) {
                            sleepSafely(50)
                        }

                        val preValue3D = player.getFish3DRotate(fecSubPorts[index])
                        val preValue3D2 = player.getFish3DRotateSpecialView(fecSubPorts[index])
                        if (preValue3D != null && preValue3D2 != null) {
                            lastWidth = fecPlayViews[0]!!.width
                            // Landscape uses 0.33; portrait 1080x1920 gives 1080*0.38/1920 ≈
                            // 0.214; a zero dimension, reached only when width ≤ height, gives
                            // 0.28.
                            val padding = if (fecPlayViews[0]!!.width > fecPlayViews[0]!!.height) {
                                0.33f
                            } else if (fecPlayViews[0]!!.height != 0 && fecPlayViews[0]!!.width != 0) {
                                fecPlayViews[0]!!.width * 0.38f / fecPlayViews[0]!!.height
                            } else {
                                0.28f
                            }
                            // Spreads the remaining distance over the frames left, so at i = 0 it
                            // sends a hundredth of it.
                            params.srtransElement.fValue = (preValue3D2.srtransElement.fValue - preValue3D.srtransElement.fValue - padding) / (100 - i)
                        }
                    }

                    player.setFish3DRotate(fecSubPorts[index], params)
                    sleepSafely(10)
                }

                // The loop runs i = 0..100, which is 101 passes; while not playing, passes advance
                // without sleeping.
                if (i == 100 || Thread.currentThread().isInterrupted) break
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @CheckResult
    private fun resetFish3DRotate(preSubPort: Int): Call<Unit, PlayerSDKException> {
        return BaseCall<Unit, PlayerSDKException> {
            if (player.isPlaying()) {
                when (correctType) {
                }
            }
        }
    }

    /**
     * Takes a slot index. It sends getMaxScale() minus the current value, or minus DEFAULT_SCALE
     * when the value can't be read. For a square view at 2.0 that is -0.45, and -0.95 after the
     * extra 0.5 subtracted when scaleAnimFlag is not 1.
     */
    private fun setFish3DRotate(subPort: Int) {
        if (player.isPlaying()) {
            if (fecSubPorts[subPort] != -1) {
                var preValue = player.getFish3DRotate(fecSubPorts[subPort])

                val params = createSrTransParam()
                params.srtransElement.fValue = if (preValue != null) {
                    getMaxScale() - preValue.srtransElement.fValue
                } else {
                    getMaxScale() - DEFAULT_SCALE
                }

                if (scaleAnimFlag != 1) {
                    params.srtransElement.fValue -= 0.5f
                    if (scaleAnimFlag != 0) {
                        // Queued behind the current executor task; it runs 150 steps of factor
                        // 0.994, each sending (1-0.994)*2 = 0.012 through onFecTouchScaleInternal
                        // with a cap of 4.
                        executor.execute {
                            scaleAnimFlag = 0
                            for (i in 0 until 150) {
                                if (Thread.currentThread().isInterrupted) break
                                onFecTouchScaleInternal(subPort, 0.994f, 4f).execute(null)
                                sleepSafely(10)
                            }
                            scaleAnimFlag = 1
                        }
                    }
                }

                if (!player.setFish3DRotate(fecSubPorts[subPort], params)) {
                    if (UserSubmitLog.isLogOpen()) UserSubmitLog.d("OSPS-$TAG", "setFish3DRotate return fail")
                }
            }
        }
    }

    companion object {
        /**
         * getMaxScale and setFish3DRotate read these two values.
         */
        private const val MAX_SCALE = 1.55f
        private const val DEFAULT_SCALE = 2f

        /**
         * getFecParam compares against RADIUS_4PTZ and writes RADIUS_4PTZ_OFFSET.
         */
        private const val RADIUS_4PTZ = 0.5f
        private const val RADIUS_4PTZ_OFFSET = 0.4999f
        /**
         * One colour per slot, indexed like fecSubPorts.
         */
        internal val PTZ_COLORS = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

        /**
         * Sizes every per-slot array and the deletion pool.
         */
        private const val SUB_PORT_COUNT = 4
        const val isSelectFirstWhenOpen4PTZ = true
        /**
         * Held in the companion, so it is shared by every FecFunction instance.
         */
        internal var isV2 = false
    }
}
