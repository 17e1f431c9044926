/*
 * Wraps the PlayM4 `Player` singleton for a single playback port that subclasses supply through
 * `getPlayPort`. Almost every method looks up that port, returns a failure value (false, -1 or
 * null) when it is null, and otherwise forwards to `Player`. For fisheye correction,
 * `prepareFishEye` builds the `FecFunction`/`FecController` pair and arms `mShouldFECEnable`, so
 * the next `createPortFEC` enables FEC before asking for a sub-port; `release` tears the pair down
 * again. Zoom requests and video size changes go through a lazily built `ZoomController`, gated by
 * `mIsZoomEnabled`.
 */
package hik.common.os.playersdk.stream.hiplayer.abs

import android.graphics.SurfaceTexture
import hik.common.os.hiplayer.param.Size
import hik.common.os.playersdk.internal.fec.function.FecController
import hik.common.os.playersdk.internal.fec.function.FecFunction
import hik.common.os.playersdk.stream.hiplayer.ZoomController
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import org.MediaPlayer.PlayM4.Player
import org.MediaPlayer.PlayM4.PlayerCallBack

abstract class AbsPlayCtrlWrapper {
    private val TAG = "AbsPlayCtrlWrapper"

    /**
     * Null means fisheye is not prepared; `prepareFishEye` only builds a new controller while this
     * is null.
     */
    internal var mFecController: FecController? = null
    /**
     * Reused by `prepareFishEye` when it is still set, with its `player` rebound to this wrapper
     * instead of building a new one.
     */
    private var mFecFunction: FecFunction? = null
    /**
     * Built on first use, so a wrapper that never zooms or reports a size never creates one.
     */
    private val mZoomController: ZoomController by lazy { ZoomController(this) }
    /**
     * Gates only `zoomScale`, `zoomMove` and size forwarding; `getZoomScale` and `zoomReset` reach
     * the controller regardless.
     */
    internal var mIsZoomEnabled = true
    /**
     * Stays 0 until the first size report arrives through `onVideoSizeChanged`.
     */
    var videoWidth = 0
    var videoHeight = 0
    abstract fun getPlayPort(): Int?
    abstract fun getMainPlayWndSize(): Pair<Int, Int>
    abstract fun getMainPlayWndTexture(): SurfaceTexture?

    fun onVideoSizeChanged(width: Int, height: Int) {
        // The controller is notified before the fields below are updated, so `videoWidth` and
        // `videoHeight` still hold the previous size during that call.
        if (mIsZoomEnabled) {
            mZoomController.onVideoSizeChanged(width, height)
        }
        videoWidth = width
        videoHeight = height
    }

    /**
     * `isArc` only matters when a new `FecFunction` is constructed; a reused one keeps whatever it
     * was built with.
     */
    fun prepareFishEye(isArc: Boolean) {
        if (mFecController == null) {
            var fecFunction = mFecFunction
            if (fecFunction != null) {
                fecFunction.player = this
            } else {
                fecFunction = FecFunction(this, isArc)
            }
            mFecFunction = fecFunction
            mFecController = FecController(fecFunction)
        }
        // Set even when the controller already existed, so every call re-arms `enableFEC` for the
        // next `createPortFEC`.
        mShouldFECEnable = true

    }

    fun release() {
        // The controller is closed before the function is released; with both nulled, a later
        // `prepareFishEye` builds a fresh pair.
        mFecController?.closeFec(true)
        mFecController = null
        mFecFunction?.onRelease()
        mFecFunction = null
    }

    fun refreshPlay(): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance().refreshPlay(port)
        }
        return false
    }

    fun setVideoWindowEx(surface: SurfaceTexture?): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance()
                .setVideoWindowEx(port, 0, surface)
        }
        return false
    }

    fun setDisplayEx(subPort: Int, surface: SurfaceTexture?): Boolean {
        val port = getPlayPort()
        if (port != null) {
            val setWndEx = Player.getInstance()
                .setWndEx(port, subPort, surface)
            if (setWndEx) {
                // Success is logged at error level as well, so both outcomes appear in the
                // submitted log.
                UserSubmitLog.e("OSPS-$TAG", "----------------setWnd")
            } else {
                UserSubmitLog.e(
                    "OSPS-$TAG",
                    "FEC_SetWnd is failed with: " + Player.getInstance()
                        .getLastError(port)
                )
            }
            return setWndEx
        }
        return false
    }

    /**
     * Starts true, so the first `createPortFEC` enables FEC even if `prepareFishEye` was never
     * called.
     */
    private var mShouldFECEnable = true

    fun createPortFEC(placeType: Int, correctType: Int): Int {
        val port = getPlayPort()
        if (port != null) {
            // The flag clears only when `enableFEC` succeeds. If it fails, the next call tries
            // again. `getPortFEC` runs either way.
            if (mShouldFECEnable && (Player.getInstance().enableFEC(port))) {
                mShouldFECEnable = false
            }
            return Player.getInstance()
                .getPortFEC(port, placeType, correctType)
        }
        // -1 signals that there is no port, the same failure value `getCurrentPTZPortFEC` uses.
        return -1
    }

    fun delPortFEC(subPort: Int): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance().delPortFEC(port, subPort)
        }
        return false
    }

    fun setFECDisplayCB(subPort: Int, displayCB: PlayerCallBack.PlayerFECDisplayCB?): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance().setFECDisplayCB(port, subPort, displayCB)
        }
        return false
    }

    fun setFish3DRotate(subPort: Int, param: Player.SRTRANS_PARAM): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance()
                .setFish3DRotate(port, subPort, param)
        }
        return false
    }

    fun getFish3DRotate(subPort: Int): Player.SRTRANS_PARAM? {
        val port = getPlayPort()
        if (port != null) {
            val outSrtrans = Player.SRTRANS_PARAM()
            // The nested element is allocated up front so the native call has an object to fill.
            outSrtrans.srtransElement = Player.SRTRANS_ELEMENT()
            val bFish3DRotate = Player.getInstance()
                .getFish3DRotate(port, subPort, outSrtrans)
            // On failure the partly filled object is discarded and null returned.
            if (bFish3DRotate) {
                return outSrtrans
            }
        }
        return null
    }

    fun setParamFEC(
        subPort: Int, updateType: Int, zoom: Float, wideScanOffset: Float,
        ptzPx: Float, ptzPy: Float, radiusLeft: Float,
        radiusRight: Float, radiusTop: Float, radiusBottom: Float
    ): Boolean {
        val port = getPlayPort()
        if (port != null) {
            val params = Player.FISHEYE_PARAM()
            params.updateType = updateType
            params.zoom = zoom
            params.wideScanOffset = wideScanOffset
            params.ptzParam = Player.PTZ_PARAM()
            params.ptzParam.ptzPositionX = ptzPx
            params.ptzParam.ptzPositionY = ptzPy
            params.cycleParam = Player.CYCLE_PARAM()
            params.cycleParam.radiusLeft = radiusLeft
            params.cycleParam.radiusRight = radiusRight
            params.cycleParam.radiusTop = radiusTop
            params.cycleParam.radiusBottom = radiusBottom
            return Player.getInstance().setParamFEC(port, subPort, params)
        }
        return false
    }


    fun setCurrentPTZPortFEC(subPort: Int): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance()
                .setCurrentPTZPort(port, subPort)
        }
        return false
    }

    fun getCurrentPTZPortFEC(panorama: Int, posX: Float, posY: Float): Int {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance().getCurrentPTZPort(port, panorama, posX, posY)
        }
        return -1
    }

    fun getFish3DRotateSpecialView(subPort: Int): Player.SRTRANS_PARAM? {
        val port = getPlayPort()
        if (port != null) {
            val outSrtrans = Player.SRTRANS_PARAM()
            outSrtrans.srtransElement = Player.SRTRANS_ELEMENT()
            // Same pattern as `getFish3DRotate`, but with a fixed third argument of 1.
            val bFish3DRotateSpecialView = Player.getInstance().getFish3DRotateSpecialView(
                port, subPort,
                1, outSrtrans
            )
            if (bFish3DRotateSpecialView) {
                return outSrtrans
            }
        }
        return null
    }

    fun setAnimation(subPort: Int, animationType: Int, curFrame: Int, totalFrames: Int): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance()
                .setAnimation(port, subPort, animationType, curFrame, totalFrames)
        }
        return false
    }

    fun setPTZoutLineShowMode(showMode: Int): Boolean {
        val port = getPlayPort()
        if (port != null) {
            return Player.getInstance().setPTZoutLineShowMode(port, showMode)
        }
        return false
    }

    fun setPTZToWindow(
        subPort: Int, ptzRefOrigin: Player.PTZ_PARAM?,
        ptzrefWindow: Player.PTZ_PARAM?, ptzWindow: Player.PTZ_PARAM?, out: Player.PTZ_PARAM
    ): Boolean {
        val port = getPlayPort()
        if (port != null) {
            val posX = Player.MPFloat()
            val posY = Player.MPFloat()
            // The native call reports the position through two `MPFloat` holders, which are copied
            // into `out`.
            val bPtz = Player.getInstance().setPTZ2Window(
                port, subPort, ptzRefOrigin, ptzrefWindow,
                ptzWindow, posX, posY
            )
            // `out` is written only on success, so on false it keeps whatever the caller put in
            // it.
            if (bPtz) {
                out.ptzPositionX = posX.fValue
                out.ptzPositionY = posY.fValue
            }
            return bPtz
        }
        return false
    }

    fun getParamFEC(subPort: Int): Player.FISHEYE_PARAM? {
        val port = getPlayPort()
        if (port != null) {
            val params = Player.FISHEYE_PARAM()
            // Both nested parameter objects must exist before the native call fills them.
            params.ptzParam = Player.PTZ_PARAM()
            params.cycleParam = Player.CYCLE_PARAM()
            val bFec = Player.getInstance().getParamFEC(port, subPort, params)
            if (bFec) {
                return params
            }
        }
        return null
    }

    fun setDisplayRegion(
        regionNum: Int, left: Int, top: Int,
        right: Int, bottom: Int
    ): Boolean {
        val port = getPlayPort()
        if (port != null) {
            val region = Player.MPRect()
            region.bottom = bottom
            region.left = left
            region.right = right
            region.top = top
            // The last argument is 1 when `left >= 0` and 0 otherwise; for example, `left = -1`
            // passes 0. The texture comes from the subclass and may be null.
            return Player.getInstance().setDisplayRegionEx(
                port, regionNum, region,
                getMainPlayWndTexture(), if (left >= 0) 1 else 0
            )
        }
        return false
    }

    /**
     * Not gated by `mIsZoomEnabled`, so it still reads the controller while zoom is disabled.
     */
    fun getZoomScale(regionNum: Int): Float = mZoomController.getZoomScale(regionNum)

    fun zoomReset(regionNum: Int) {
        mZoomController.zoomReset(regionNum)
    }

    /**
     * The centre defaults to (0, 0) when the caller gives none.
     */
    fun zoomScale(regionNum: Int, scale: Float, centerX: Float = 0f, centerY: Float = 0f) {
        if (mIsZoomEnabled) {
            mZoomController.zoomScale(regionNum, scale, centerX, centerY)
        }
    }

    fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float) {
        if (mIsZoomEnabled) {
            mZoomController.zoomMove(regionNum, deltaX, deltaY)
        }
    }

    /**
     * A null port maps to -1, so it reports not playing, while port 0 counts as playing.
     */
    val isPlaying: Boolean get() = (getPlayPort() ?: -1) >= 0

    /**
     * Reads the picture size from the player and forwards it; nothing happens when there is no
     * port or the query fails.
     */
    fun onVideoSizeChanged() {
        val size = Size()
        if (getVideoSize(size)) {
            onVideoSizeChanged(size.width, size.height)
        }
    }

    private fun getVideoSize(size: Size): Boolean {
        // `size` is written only when `getPictureSize` succeeds, so the caller's object is left
        // untouched on failure.
        var success = false
        getPlayPort()?.let {
            val width = Player.MPInteger()
            val height = Player.MPInteger()
            if (Player.getInstance().getPictureSize(it, width, height)) {
                size.width = width.value
                size.height = height.value
                success = true
            }
        }
        return success
    }

    abstract fun closeZoomIfOpen()
}
