/*
 * Plays one local recorded file through a HiFilePlayer that draws into the main sub-view of every
 * configured play view, and reports outcomes to a LocalFilePlayListener. Play, seek, pause, audio,
 * snapshot and record calls go to the player or its displayControl. On failure they store an
 * ErrorEntity in ErrorManager and return false. Calls that need displayControl store a "not
 * started" error while it is null. Player callbacks drive state: the display callback prepares
 * zoom, fisheye and the view, then sends message 301, and finishing sends 302. sendMsg and
 * sendError always deliver on the main thread.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View

import androidx.annotation.MainThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiFilePlayer
import hik.common.os.hiplayer.player.sdk.IHiFilePlayerCallback
import hik.common.os.hiplayer.player.stream.HiFileStream
import hik.common.os.playersdk.IFilePlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.LocalFilePlayListener
import hik.common.os.playersdk.error.ErrorUtil
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.param.FilePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.hiplayer.abs.AbsPlayCtrlWrapper
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.TextureViewContainer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import threading.ThreadChecker

/**
 * 录像回放播放控制类
 */
internal class LocalFilePlayer(private val filePlayerParam: FilePlayerParam,
							   internal val filePlayListener: LocalFilePlayListener) : AbsPlayCtrlWrapper(), IFilePlayer {
	companion object {
		private const val TAG = "FilePlayer"
	}

	/**
	 * Zoom checks, snapshots and view start/stop use only the first play view's container, so
	 * construction fails if playViews is empty.
	 */
	private val mVideoView: TextureViewContainer  = filePlayerParam.playViews[0].viewContainer

	/**
	 * Created on first access, which can be recycle() if play never started; the surfaces are
	 * passed in playViews order.
	 */
	private val mPlayer: HiFilePlayer by lazy { HiFilePlayer(filePlayerParam.playViews.map { it.viewContainer.mainSubView }.toTypedArray()) }

	private var mTransferFileDisposable: Disposable? = null

	/**
	 * Seeded from PlayerSDK in init and replaced by setHardDecode; only isHardDecodeFirst is
	 * passed to start().
	 */
	private var isHardDecodeFirst = false
	private var isHardDecodeForce = false

	/**
	 * One shared entity, reused every time a displayControl-dependent call runs before the player
	 * is started.
	 */
	private val mPlayerNoStartError = ErrorEntity(2, 13, mapOf(Pair("desc", "player is not started yet.")))

	/**
	 * Last applied manual zoom; a width of 0 means no manual zoom is active, and electricZoom
	 * compares against it to choose between rescaling and panning.
	 */
	private var mManualZoomWidth = 0f
	private var mManualZoomCenterX = 0f
	private var mManualZoomCenterY = 0f

	private val mHiFilePlayerCallback = object : IHiFilePlayerCallback {

		// Forwarded as operation type 1 on the callback's own thread, not posted to the main
		// thread; a null error is dropped.
		override fun recordErrorOccurred(player: HiFilePlayer?, error: HiPlayerError?) {
			error?.let {
				filePlayListener.didOperateFail(this@LocalFilePlayer,
						1,
						ErrorUtil.createErrorEntityByHiPlayerError(it))
			}
		}

		override fun freeDiskSpace(player: HiFilePlayer?): Long {
			return filePlayListener.getFreeDiskSpace(this@LocalFilePlayer)
		}

		override fun recordNewFile(player: HiFilePlayer?): String {
			return filePlayListener.getRecordNewFilePath(this@LocalFilePlayer)
		}

		// The 302 message is sent before the view is told that playback stopped.
		override fun didFinishPlay(player: HiFilePlayer?, error: HiPlayerError?) {
			sendMsg(302)
			onPlayStop()
		}

		// Order matters: size is updated, then zoom state is reset and fisheye and the view are
		// started, and only then is 301 sent with the play view whose sub-view matches
		// textureView.
		override fun displayCallBack(player: HiFilePlayer?, textureView: TextureView?) {
			onVideoSizeChanged()
			onPlayStarted()
			sendMsg(301, textureView)
		}
	}

	/**
	 * Fisheye open results are not passed on to the listener.
	 */
	private val openFecCallback = object : Callback<Unit, PlayerSDKException>() {
		override fun onResult(model: Unit) {

		}

		override fun onError(error: PlayerSDKException) {
			super.onError(error)
		}
	}

	@MainThread
	override fun changePlayView(view: PlayView) {
		super.changePlayView(view)
	}

	/**
	 * Off the main thread the visibility change is posted, so it may land after the constructor
	 * returns.
	 */
	init {
		if (ThreadChecker.isMainThread(Thread.currentThread())) {
			filePlayerParam.playViews.forEach {
				it.viewContainer.visibility = View.VISIBLE
				it.videoView.visibility = View.GONE
			}
		} else {
			GlobalHolder.MAIN_HANDLER.post{
				filePlayerParam.playViews.forEach {
					it.viewContainer.visibility = View.VISIBLE
					it.videoView.visibility = View.GONE
				}
			}
		}
		PlayerSDK.run {
			this@LocalFilePlayer.isHardDecodeFirst = PlayerSDK.isHardDecodeFirst
			this@LocalFilePlayer.isHardDecodeForce = PlayerSDK.isHardDecodeForce
		}
	}

	override val param: PlayerParam get() = filePlayerParam

	override val fetchStreamType: Int get() = 2

	/**
	 * Enabling reapplies the current video size so zoom is set up, and disabling resets any zoom
	 * above 1x; repeating the same value does nothing.
	 */
	override fun enableZoom(enable: Boolean) {
		if (enable == mIsZoomEnabled) {
			return
		}
		mIsZoomEnabled = enable
		if (mIsZoomEnabled) {
			onVideoSizeChanged(videoWidth, videoHeight)
		} else {
			closeZoomIfOpen()
		}
	}

	override fun setSubText(isShow: Boolean) {
		super.setSubText(isShow)
	}

	override fun setPosBGRectColor(x: Int, y: Int, width: Int, height: Int) {
		super.setPosBGRectColor(x, y, width, height)
	}

	override fun setOverlayFontPath(fontPath: String) {
		super.setOverlayFontPath(fontPath)
	}

	override fun getCapacitySupport(item: SupportItem): Boolean {
		return super.getCapacitySupport(item)
	}

	override val isHardDecode: Boolean get() {
		return super.isHardDecode
	}

	/**
	 * New flags only take effect on the next startPlay.
	 */
	override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
		this.isHardDecodeFirst = isHardDecodeFirst
		this.isHardDecodeForce = isHardDecodeForce
	}

	/**
	 * The callback is attached before each start; on failure the player's lastError becomes the
	 * global last error.
	 */
	override fun startPlay(secretKey: String?): Boolean {
		val error: HiPlayerError
		val stream = HiFileStream(filePlayerParam.fileFullPath, secretKey)
		mPlayer.run {
			setHiFilePlayerCallback(mHiFilePlayerCallback)
			if (start(this@LocalFilePlayer.isHardDecodeFirst, stream)) {
				return true
			}
			error = lastError
		}
		ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
		return false
	}

	/**
	 * 停止播放
	 */
	override fun stopPlay() {
		mPlayer.stop()
	}

	/**
	 * Before start, displayControl is null, so this returns 0 and records the not-started error;
	 * the also block runs only on that branch.
	 */
	override fun getPlayTime(): Int = mPlayer.run { displayControl?.playedTime ?: 0.also { setPlayerNotStartError() } }

	/**
	 * 获取文件总时长
	 */
	override fun getFileTime(): Int = mPlayer.run { displayControl?.fileTime ?: 0.also { setPlayerNotStartError() } }

	override val videoLevel: VideoLevel get() {
		return VideoLevel.HD
	}

	override fun seek(timeOfSecond: Int): Boolean {
		val error : HiPlayerError
		mPlayer.run {
			if(seek(timeOfSecond)){
				return true
			}
			error = lastError
		}
		ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
		return false
	}

	override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {
	}

	/**
	 * Any earlier conversion subscription is disposed first. With no observeOn the result arrives
	 * on an io thread, so sendMsg and sendError post to the main thread. A return of 0 sends 401.
	 * Any other code deletes the partial output and reports operation 8 with that code. An
	 * exception deletes the output without notifying the listener.
	 */
	override fun transToMp4(destFilePath: String, secretKey: String?) {
		mTransferFileDisposable?.dispose()
		mTransferFileDisposable = Observable.create<Int> { emitter ->
			try {
				val ret = Utils.transToMp4(filePlayerParam.fileFullPath, destFilePath, secretKey)
				emitter.onNext(ret)
				emitter.onComplete()
			} catch (e: Exception) {
				e.printStackTrace()
				emitter.tryOnError(e)
			}
		}
			.subscribeOn(Schedulers.io())
			.subscribe({ ret ->
				if (ret == 0) {
					sendMsg(401)
				} else {
					File(destFilePath).delete()
					sendError(8, ErrorEntity(ret, 15, null))
				}
			}, { e ->
				e.printStackTrace()
				File(destFilePath).delete()
			}) // 订阅
	}

	/**
	 * The error object is filled by startRecord. Later recording errors arrive through
	 * recordErrorOccurred instead.
	 */
	override fun startLocalRecord(): Boolean {
		return mPlayer.run {
			displayControl?.run {
				val error = HiPlayerError()
				if(startRecord(error)){
					return true
				}
				ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
				return false
			} ?: setPlayerNotStartError().run { false }
		}
	}

	/**
	 * Reports true even when the player was never started.
	 */
	override fun stopLocalRecord(): Boolean {
		mPlayer.displayControl?.stopRecord()
		return true
	}

	override fun startLocalRecord(fileName: String): Boolean {
		return super.startLocalRecord(fileName)
	}

	override fun openPlaySound(): Boolean {
		return mPlayer.run {
			displayControl?.run {
				val error = HiPlayerError()
				if(openAudio(error)) return true
				ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
				return false
			} ?: setPlayerNotStartError().run { false }
		}
	}

	override fun closePlaySound(): Boolean {
		return mPlayer.run {
			displayControl?.run {
				closeAudio()
				return true
			} ?: setPlayerNotStartError().run { false }
		}
	}

	/**
	 * When the first view is zoomed past 1x, the zoom-aware snapshot is used.
	 */
	override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
		return mPlayer.run {
			displayControl?.run{
				val error = HiPlayerError()
				val isSuccess = if (mVideoView.getZoomScale(0) > 1f) {
					snapshotForEletricZoom(fileFullName,error)
				} else {
					snapshot(fileFullName,error)
				}
				if(isSuccess){
					return true
				}
				ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
				return false
			} ?: setPlayerNotStartError().run { false }
		}
	}

	override fun setNoiseReduceLevel(level: Int): Boolean {
		return super.setNoiseReduceLevel(level)
	}

	/**
	 * Order: base release, cancel any running conversion subscription, then recycle the player.
	 */
	override fun recycle() {
		release()
		mTransferFileDisposable?.dispose()
		mTransferFileDisposable = null
		mPlayer.recycle()
	}

	override val streamInfo: StreamInfo? get() {
		return StreamInfo.getFromPort(playPort)
	}

	override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
		mFecController?.openFec(correctMode,placeType,openFecCallback)
	}

	override fun closeFec() {
		mFecController?.closeFec(isPlaying)
	}

	override val streamFlow: Long get() {
		return super.streamFlow
	}

	/**
	 * Matches by reference identity, not equality.
	 */
	private fun getCurPlayView(textureView: TextureView?): PlayView? {
		if (textureView == null) return null
		return filePlayerParam.playViews.find { it.viewContainer.mainSubView === textureView }
	}

	private fun onPlayStarted() {
		resetManualZoomParam()
		if (filePlayerParam.isEnableFishEyeCorrect) {
			prepareFishEye(filePlayerParam.isAnimateFromArcWhenSwitchToLat)
		}
		mVideoView.onPlayStart(this)
	}

	private fun onPlayStop() {
		mVideoView.onPlayStop()
	}

	/**
	 * Operation type 0 goes to didPlayFail and any other type to didOperateFail.
	 */
	private fun sendError(@Type.Operate opType: Int, error: ErrorEntity) {
		if (ThreadChecker.isMainThread(Thread.currentThread())) {
			if (opType == 0) {
				filePlayListener.didPlayFail(this@LocalFilePlayer, error)
			} else {
				filePlayListener.didOperateFail(this@LocalFilePlayer, opType, error)
			}
		} else {
			GlobalHolder.MAIN_HANDLER.post {
				if (opType == 0) {
					filePlayListener.didPlayFail(this, error)
				} else {
					filePlayListener.didOperateFail(this, opType, error)
				}
			}
		}
	}

	private fun sendMsg(msgCode: Int, textureView: TextureView? = null) {
		if (ThreadChecker.isMainThread(Thread.currentThread())) {
			filePlayListener.didReceivedMessage(this@LocalFilePlayer, msgCode, getCurPlayView(textureView))
		} else {
			GlobalHolder.MAIN_HANDLER.post { filePlayListener.didReceivedMessage(this, msgCode, getCurPlayView(textureView)) }
		}

	}

	override fun pause(): Boolean {
		mPlayer.run {
			if (pause()) {
				return true
			}
			ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(lastError))
			return false
		}
	}

	override fun resume(): Boolean {
		mPlayer.run {
			if (resume()) {
				return true
			}
			ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(lastError))
			return false
		}
	}

	/**
	 * Does nothing until the player is started. Zoom is scale = target width / original width.
	 * When the width differs from the last manual zoom, the fixed point is (original.left -
	 * target.left) / (scale - 1). For example, original 0..100 and target -50..150 give scale 2
	 * and fx = 50. A scale of 1 uses the target center. With an unchanged width the view pans by
	 * the center delta instead.
	 */
	override fun electricZoom(originalRect: RectF, targetRect: RectF) {
		mPlayer.displayControl?.run {

			// A zero width would divide by zero, so an error is reported with operation type 999
			// and no zoom is applied.
			if (targetRect.width() == 0f || originalRect.width() == 0f) {
				sendError(999, ErrorEntity("OSCVG000055", null))
				return
			}

			val zoomScale = targetRect.width() / originalRect.width()
			if (targetRect.width() != mManualZoomWidth) {
				val fx = if (zoomScale - 1 == 0f) targetRect.centerX() else (originalRect.left - targetRect.left) / (zoomScale - 1)
				val fy = if (zoomScale - 1 == 0f) targetRect.centerY() else (originalRect.top - targetRect.top) / (zoomScale - 1)
				mVideoView.zoomScale(0, zoomScale, fx, fy)
			} else {
				val dx = targetRect.centerX() - mManualZoomCenterX
				val dy = targetRect.centerY() - mManualZoomCenterY
				mVideoView.zoomMove(0, dx, dy)
			}

			// A scale at or below 1 clears the stored state, so the next call rescales instead of
			// panning.
			if (zoomScale <= 1f) {
				resetManualZoomParam()
			} else {
				mManualZoomWidth = targetRect.width()
				mManualZoomCenterX = targetRect.centerX()
				mManualZoomCenterY = targetRect.centerY()
			}
		}
	}

	/**
	 * The view is reset only when the player has started, but the stored manual zoom state is
	 * always cleared.
	 */
	override fun closeElectricZoom() {
		mPlayer.displayControl?.run {
			if (mVideoView.getZoomScale(0) > 1f) {
				mVideoView.zoomReset(0)
			}
		}
		resetManualZoomParam()
	}

	/**
	 * Unlike closeElectricZoom, this does not check displayControl and leaves the manual zoom
	 * state untouched.
	 */
	override fun closeZoomIfOpen() {
		if(mVideoView.getZoomScale(0) > 1) mVideoView.zoomReset(0)
	}

	override val playStatus: Int get() {
		return super.playStatus
	}

	override fun renderPrivateData(enable: Boolean, @Type.RENDER vararg type: Int): Boolean {
		return super.renderPrivateData(enable, *type)
	}

	/**
	 * Null until the player is started; streamInfo is looked up from this port.
	 */
	override val playPort: Int? get() {
		return mPlayer.displayControl?.playPort
	}

	override fun getMainPlayWndTexture(): SurfaceTexture? {
		return mVideoView.getMainPlayWndTexture()
	}

	override fun getMainPlayWndSize(): Pair<Int, Int> {
		return mVideoView.getMainPlayWndSize()
	}

	private fun resetManualZoomParam() {
		mManualZoomWidth = 0f
		mManualZoomCenterX = 0f
		mManualZoomCenterY = 0f
	}

	private fun setPlayerNotStartError() {
		ErrorManager.getInstance().setLastError(mPlayerNoStartError)
	}

}
