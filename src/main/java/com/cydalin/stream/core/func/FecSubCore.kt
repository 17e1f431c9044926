package com.cydalin.stream.core.func

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import android.view.TextureView
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt

import com.ez.player.EZFECMediaPlayer
import com.cydalin.common.LogHelper
import com.cydalin.error.NoException
import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecParam
import com.cydalin.stream.FecPlaceType
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.call.Call
import com.cydalin.stream.call.Callback
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.view.PlaySurfaceTexture
import com.cydalin.stream.view.PlaySurfaceView
import com.cydalin.stream.view.PlayTextureView

/**
 * One fisheye window of a [FecCore] (slot [index]): its FEC sub port on the core's
 * EZFECMediaPlayer, the window it draws into, its correction and its touch state.
 * Written for this project from its callers (FecCore, DelegatingCallback's onFECDisplay) and its
 * outlined pieces in this package (the FecSubCore* log suppliers, startFec3DAnimation1/2,
 * startFish3DAnimation1); the sub port work follows the older FecFunction pieces of
 * stream/core/function (one sub port per slot here) and the touch steps the player SDK module's
 * FecFunction takes with the same player calls.
 */
internal class FecSubCore(private val fecCore: FecCore, val index: Int) : PlayListener {
	internal val logPrefix = "FecSub-${hashCode()}"
	private val threadPool = fecCore.threadPool

	internal val fecMediaPlayer: EZFECMediaPlayer?
		get() = fecCore.fecMediaPlayer

	/** -1 while no sub port is open. */
	var fecSubPort = -1
		private set
	var fecPlaceType = FecPlaceType.NULL
		private set
	var fecCorrectType = FecCorrectType.NULL
		private set
	private var playWindow: Any? = null
	val fecPlayWindow: Any?
		get() = playWindow
	var fecScale = 1F
		private set

	/** The window's surface and its size, as its listener last reported them. */
	internal var fecSurface: FecSurface? = null
		private set

	/** Set while the animation of that index runs; clearing it stops the run. */
	internal val animatedFlags = BooleanArray(2)

	private var selected: FecSubCore? = null
	val selectedFecSubCore: FecSubCore?
		get() = selected

	private var fecParam: FecParam? = null
	private var defaultFecParam: FecParam? = null
	private var fecWindowListener: Any? = null

	@ColorInt
	private var fecPtzColor = 0
	private var fecTraceEffect = false
	private var touchX = 0F
	private var touchY = 0F

	val isOpen: Boolean
		get() = fecSubPort != -1

	val isFecScalable: Boolean
		get() = fecCorrectType.sdkValue in SCALABLE_TYPES

	fun isFecDraggable(): Boolean = fecCorrectType.sdkValue in DRAGGABLE_TYPES

	/**
	 * Opens (or, with NULL types, closes) this window's correction on the core's queue; the
	 * callback gets whether the sub port stands.
	 */
	fun openFec(fecPlaceType: FecPlaceType, fecCorrectType: FecCorrectType, fecParam: FecParam? = null, defaultFecParam: FecParam? = null, callback: Callback<Boolean, NoException>? = null) {
		BaseCall<Boolean, NoException> {
			openFecInternal(fecPlaceType, fecCorrectType, fecParam, defaultFecParam)
		}.enqueue(threadPool, callback)
	}

	private suspend fun openFecInternal(fecPlaceType: FecPlaceType, fecCorrectType: FecCorrectType, fecParam: FecParam?, defaultFecParam: FecParam?): Boolean {
		this.defaultFecParam = defaultFecParam
		this.fecParam = fecParam ?: defaultFecParam
		if (this.fecPlaceType == fecPlaceType && this.fecCorrectType == fecCorrectType && (isOpen || fecCorrectType == FecCorrectType.NULL)) {
			return true
		}
		destroyFecSubPort()
		this.fecPlaceType = fecPlaceType
		this.fecCorrectType = fecCorrectType
		fecScale = 1F
		if (fecPlaceType == FecPlaceType.NULL || fecCorrectType == FecCorrectType.NULL) {
			fecCore.listenerWrapper.onFecClosed()
			return true
		}
		if (!createFecSubPort()) {
			return false
		}
		fecCore.listenerWrapper.onOpenFec(fecCorrectType.sdkValue, fecPlaceType.sdkValue)
		return true
	}

	private suspend fun createFecSubPort(): Boolean {
		LogHelper.d("PlayerMW_Stream", FecSubCoreCreateFecSubPort1(this, fecPlaceType, fecCorrectType))
		fecSubPort = fecCore.createFecSubPort(fecPlaceType, fecCorrectType)
		if (fecSubPort <= -1) {
			fecSubPort = -1
			return false
		}
		bindFecSurface(null, true)
		if (fecCorrectType == FecCorrectType.ARC_V) {
			// The 3D view turns to its best angle once the port shows its first picture.
			fecMediaPlayer?.setFECDisplayCB(fecSubPort) { subPort, reserved -> handleFecDisplay(this, subPort, reserved) }
		}
		return true
	}

	private suspend fun destroyFecSubPort() {
		if (fecSubPort == -1) return
		LogHelper.d("PlayerMW_Stream", FecSubCoreDestroyFecSubPort1(this))
		animatedFlags.fill(false)
		val subPort = fecSubPort
		fecSubPort = -1
		selected = null
		fecCore.destroyFecSubPort(subPort)
	}

	@CheckResult
	fun getFecParam(): Call<FecParam?, NoException> = BaseCall { fecParam }

	/**
	 * FecParam carries no values, so nothing reaches the player: false. The player call that
	 * applies a window's parameters is in no file.
	 */
	@CheckResult
	fun setFecParam(fecParam: FecParam?): Call<Boolean, NoException> = BaseCall {
		this.fecParam = fecParam
		false
	}

	/** Back to the device's default parameters given at openFec (applied as setFecParam is). */
	@CheckResult
	fun resetFecParam(scope: Int): Call<Unit, NoException> = BaseCall {
		LogHelper.d("PlayerMW_Stream", FecSubCoreResetFecParam1(this, scope))
		fecParam = defaultFecParam
	}

	/** Kept for the window; the player call that colours the PTZ frames is in no file. */
	@CheckResult
	fun setFecPtzColor(@ColorInt color: Int, save: Boolean): Call<Unit, NoException> = BaseCall {
		if (save) fecPtzColor = color
	}

	/** Kept for the window; the player call that shows the PTZ trace is in no file. */
	@CheckResult
	fun setFecTraceEffect(open: Boolean): Call<Unit, NoException> = BaseCall {
		fecTraceEffect = open
	}

	/**
	 * The window (of an ORIG view) whose PTZ frame is the current one; an unopened window can't
	 * be selected.
	 */
	fun setSelectedFecSubCore(fecSubCore: FecSubCore?): Boolean {
		if (fecSubCore != null && !fecSubCore.isOpen) return false
		selected = fecSubCore
		return true
	}

	@CheckResult
	fun onFecTouchDown(x: Float, y: Float): Call<Unit, NoException> = BaseCall {
		touchX = x
		touchY = y
	}

	/**
	 * A PTZ window moves its view to the touched point (0..1 of the window). The drag rotation of
	 * the 3D and panorama views needs player calls that are in no file.
	 */
	@CheckResult
	fun onFecTouchMove(x: Float, y: Float): Call<Unit, NoException> = BaseCall {
		val player = fecMediaPlayer
		val surface = fecSurface
		if (player != null && isOpen && fecCorrectType == FecCorrectType.PTZ && surface != null && surface.width != 0 && surface.height != 0) {
			val ptzX = (x / surface.width).coerceIn(0F, 1F)
			val ptzY = (y / surface.height).coerceIn(0F, 1F)
			if (!player.setParamFEC(fecSubPort, 8, 0F, 0F, ptzX, ptzY, 0F, 0F, 0F, 0F)) {
				LogHelper.d("PlayerMW_Stream", "$logPrefix onFecTouchMove setParamFEC return fail")
			}
		}
		touchX = x
		touchY = y
	}

	@CheckResult
	fun onFecTouchUp(): Call<Unit, NoException> = BaseCall {
		if (isOpen) fecMediaPlayer?.refreshPlay()
	}

	/** What the player does when a pinch starts is in no file; the scale goes on from fecScale. */
	@CheckResult
	fun onFecTouchStartScale(): Call<Unit, NoException> = BaseCall {
		LogHelper.d("PlayerMW_Stream") { "$logPrefix onFecTouchStartScale $fecScale" }
	}

	/**
	 * The 3D views take the scale relative to the last one, the others the scale itself; an
	 * unchanged scale is dropped.
	 */
	@CheckResult
	fun onFecTouchScale(scale: Float, maxScale: Float): Call<Unit, NoException> = BaseCall {
		if (!isFecScalable || scale == fecScale) return@BaseCall
		val preScale = fecScale
		fecScale = scale
		val factor = if (fecCorrectType.sdkValue in RELATIVE_SCALE_TYPES) scale / preScale else scale
		onFecTouchScaleInternal(factor, maxScale)
		fecCore.listenerWrapper.onFecScale(index, scale)
	}

	internal fun onFecTouchScaleInternal(scaleFactor: Float, maxScale: Float) {
		val player = fecMediaPlayer ?: return
		if (!isOpen || !isFecScalable) return
		when (fecCorrectType) {
			FecCorrectType.PTZ -> {
				// scaleFactor 2 of maxScale 4 gives 0.25; above maxScale it stays at (max - 1) / max.
				val zoom = (minOf(scaleFactor, maxScale) - 1) / maxScale
				if (!player.setParamFEC(fecSubPort, 2, zoom, 0F, 0F, 0F, 0F, 0F, 0F, 0F)) {
					LogHelper.d("PlayerMW_Stream", "$logPrefix setFecScale setParamFEC return fail")
				}
			}
			FecCorrectType.SEM, FecCorrectType.CYC -> {
				val element = EZFECMediaPlayer.EZFECTransformElement()
				element.fValue = (1 - scaleFactor) * 2
				if (!player.setFish3DRotate(fecSubPort, element)) {
					LogHelper.d("PlayerMW_Stream", "$logPrefix onFecTouchScale setFish3DRotate return fail")
				}
			}
			else -> {
				val scale = (1 - scaleFactor) * 2
				val pre = player.getFish3DRotate(fecSubPort)
				// A step is taken while below maxScale, or when it doesn't raise the value; it
				// stops at maxScale.
				if (pre != null && (pre.fValue < maxScale || scale <= 0)) {
					val element = EZFECMediaPlayer.EZFECTransformElement()
					element.fValue = if (pre.fValue + scale > maxScale) maxScale - pre.fValue else scale
					if (!player.setFish3DRotate(fecSubPort, element)) {
						LogHelper.d("PlayerMW_Stream", "$logPrefix onFecTouchScale setFish3DRotate return fail")
					}
				}
			}
		}
		player.refreshPlay()
	}

	/**
	 * The window this sub port draws into: a PlaySurfaceView, a PlayTextureView or a
	 * PlaySurfaceTexture, as for the core's play windows.
	 */
	fun setFecPlayWindow(fecPlayWindow: Any?) {
		val old = playWindow
		if (old === fecPlayWindow) return
		when (val listener = fecWindowListener) {
			is SurfaceHolderCallback -> (old as? PlaySurfaceView)?.holder?.removeCallback(listener)
			is SurfaceTextureListener -> (old as? PlayTextureView)?.removeSurfaceTextureListener(listener)
			is PlaySurfaceTextureListener -> (old as? PlaySurfaceTexture)?.removeSurfaceTextureListener(listener)
		}
		fecWindowListener = null
		playWindow = fecPlayWindow
		when (fecPlayWindow) {
			is PlaySurfaceView -> {
				val callback = SurfaceHolderCallback()
				fecWindowListener = callback
				fecPlayWindow.holder.addCallback(callback)
				val holder = fecPlayWindow.holder
				updateFecSurface(if (holder.surface?.isValid == true) holder else null, fecPlayWindow.width, fecPlayWindow.height)
			}
			is PlayTextureView -> {
				val listener = SurfaceTextureListener()
				fecWindowListener = listener
				fecPlayWindow.addSurfaceTextureListener(listener)
				updateFecSurface(fecPlayWindow.surfaceTexture, fecPlayWindow.width, fecPlayWindow.height)
			}
			is PlaySurfaceTexture -> {
				val listener = PlaySurfaceTextureListener()
				fecWindowListener = listener
				fecPlayWindow.addSurfaceTextureListener(listener)
				updateFecSurface(fecPlayWindow, fecPlayWindow.width, fecPlayWindow.height)
			}
			else -> updateFecSurface(null, 0, 0)
		}
	}

	/**
	 * Records the window's surface and size; a new surface is bound to the sub port on the
	 * core's queue, a new size of the same surface binds it again.
	 */
	private fun updateFecSurface(surface: Any?, width: Int, height: Int) {
		val current = fecSurface
		fecSurface = if (surface != null) FecSurface(surface, width, height) else null
		if (surface != null && current != null && current.surface === surface) {
			if (current.width == width && current.height == height) return
			LogHelper.d("PlayerMW_Stream", FecSubCoreUpdateFecSurface21(this))
			threadPool.enqueue { bindFecSurface(current.surface, true) }
		} else {
			threadPool.enqueue { bindFecSurface(current?.surface, false) }
		}
	}

	/**
	 * Binds fecSurface to the sub port, detaching [previous] first. A SurfaceView's holder reaches
	 * the port only once the player takes it (the stand-in's setDisplayEx takes a SurfaceTexture).
	 */
	private fun bindFecSurface(previous: Any?, force: Boolean) {
		val player = fecMediaPlayer ?: return
		if (!isOpen) return
		val surface = fecSurface?.surface
		if (!force && previous === surface) return
		if (previous != null) {
			player.setDisplayEx(fecSubPort, null as SurfaceTexture?)
		}
		player.setDisplayEx(fecSubPort, surface as? SurfaceTexture)
		player.refreshPlay()
	}

	fun release() {
		setFecPlayWindow(null)
		BaseCall<Unit, NoException> {
			if (isOpen) fecMediaPlayer?.setFECDisplayCB(fecSubPort, null)
			destroyFecSubPort()
			fecPlaceType = FecPlaceType.NULL
			fecCorrectType = FecCorrectType.NULL
		}.enqueue(threadPool)
	}

	/** The surface a window handed over (SurfaceHolder or SurfaceTexture) and its size. */
	internal class FecSurface(val surface: Any, val width: Int, val height: Int)

	inner class SurfaceHolderCallback : SurfaceHolder.Callback {
		override fun surfaceCreated(holder: SurfaceHolder) {
			LogHelper.d("PlayerMW_Stream", FecSubCoreSurfaceHolderCallbackSurfaceCreated1(this@FecSubCore))
			updateFecSurface(holder, fecSurface?.width ?: 0, fecSurface?.height ?: 0)
		}

		override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
			LogHelper.d("PlayerMW_Stream", FecSubCoreSurfaceHolderCallbackSurfaceChanged1(this@FecSubCore, width, height))
			updateFecSurface(holder, width, height)
		}

		override fun surfaceDestroyed(holder: SurfaceHolder) {
			LogHelper.d("PlayerMW_Stream", FecSubCoreSurfaceHolderCallbackSurfaceDestroyed1(this@FecSubCore))
			updateFecSurface(null, 0, 0)
		}
	}

	inner class SurfaceTextureListener : TextureView.SurfaceTextureListener {
		override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
			LogHelper.d("PlayerMW_Stream", FecSubCoreSurfaceTextureListenerOnSurfaceTextureAvailable1(this@FecSubCore, width, height))
			updateFecSurface(surface, width, height)
		}

		override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
			LogHelper.d("PlayerMW_Stream", FecSubCoreSurfaceTextureListenerOnSurfaceTextureSizeChanged1(this@FecSubCore, width, height))
			updateFecSurface(surface, width, height)
		}

		override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
			LogHelper.d("PlayerMW_Stream", FecSubCoreSurfaceTextureListenerOnSurfaceTextureDestroyed1(this@FecSubCore))
			updateFecSurface(null, 0, 0)
			return true
		}

		override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
		}
	}

	inner class PlaySurfaceTextureListener : PlaySurfaceTexture.SurfaceTextureListener {
		override fun onSurfaceTextureSizeChanged(surface: PlaySurfaceTexture, width: Int, height: Int) {
			LogHelper.d("PlayerMW_Stream", FecSubCorePlaySurfaceTextureListenerOnSurfaceTextureSizeChanged1(this@FecSubCore, width, height))
			updateFecSurface(surface, width, height)
		}

		override fun onSurfaceTextureDestroyed(surface: PlaySurfaceTexture) {
			LogHelper.d("PlayerMW_Stream", FecSubCorePlaySurfaceTextureListenerOnSurfaceTextureDestroyed1(this@FecSubCore))
			updateFecSurface(null, 0, 0)
		}
	}

	companion object {
		/** The correction codes whose view takes a pinch, and those that also take a drag. */
		private val SCALABLE_TYPES = setOf(8, 9, 32767, 0, 4, 5, 20)
		private val DRAGGABLE_TYPES = SCALABLE_TYPES + setOf(1, 2, 11)
		private val RELATIVE_SCALE_TYPES = setOf(4, 5, 8, 9, 20)

		/**
		 * The sub port's display callback (set for an ARC_V view): the first picture turns the 3D
		 * view to its best angle, on the core's pool.
		 */
		@JvmStatic
		fun handleFecDisplay(core: FecSubCore, subPort: Int, reserved: Int) {
			core.threadPool.execute { startFish3DAnimation1(core) }
		}
	}
}
