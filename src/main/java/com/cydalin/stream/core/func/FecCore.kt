/*
 * Manages up to six fisheye-correction sub-views on one player, each held in a FecSubCore slot
 * that openFec creates on first use, and forwards index-based queries, touch gestures and
 * parameter calls to the matching slot. createFecSubPort and destroyFecSubPort keep a shared count
 * of open SDK sub-ports: the first port detaches window 0's surface, and the last one restores it
 * and refreshes play. The SDK player is taken from core while it is activating, or again whenever
 * the stream status becomes Doing. Gesture and reset calls are queued on the core's thread pool,
 * while getters read slot fields directly and fall back to defaults for empty or out-of-range
 * slots.
 */
package com.cydalin.stream.core.func

import androidx.annotation.CheckResult
import androidx.annotation.ColorInt

import com.ez.player.EZFECMediaPlayer
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.error.NoException
import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecParam
import com.cydalin.stream.FecPlaceType
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.call.Call
import com.cydalin.stream.call.Callback
import com.cydalin.stream.core.PlayCore
import com.cydalin.stream.listener.PlayListener
import hik.common.os.playersdk.internal.fec.function.FecListenerWrapper

import kotlinx.coroutines.launch

/**
反鱼眼核心类
@suppress
 */
internal class FecCore(private val core: PlayCore) : FuncCore(core), PlayListener {
	/**
	 * hashCode tells instances apart in shared log lines.
	 */
	private val logPrefix = "Fec-${hashCode()}"
	override val listenerWrapper = FecListenerWrapper()
	internal val threadPool = core.threadPool
	/**
	 * Slots stay null until openFec fills them; getOrNull makes any index outside 0..5 behave like
	 * an empty slot.
	 */
	private var fecSubCores = arrayOfNulls<FecSubCore>(6)
	/**
	 * Stays null unless core is activating, until onStatusChange binds it; while null, port
	 * creation returns -1 and outline calls return false.
	 */
	internal var fecMediaPlayer: EZFECMediaPlayer? = if (core.isActivating()) core.ezMediaPlayer as EZFECMediaPlayer else null
	/**
	 * Reopens each filled slot with NULL place and correction types; empty slots are skipped.
	 */
	fun closeAllFec() {
		for (fecSubCore in fecSubCores) {
			fecSubCore?.openFec(FecPlaceType.NULL, FecCorrectType.NULL)
		}
	}

	/**
	 * True once at least one sub-port has been counted by createFecSubPort.
	 */
	val isOpen: Boolean
		get() = fecOpenCount > 0

	//FEC子端口数量
	private var fecOpenCount = 0

	/**
	 * Returns the SDK port number, or -1 when no player is bound. Only the first successful port
	 * changes zoom, surface and outline: from count 0 it goes to 1 with setup, and a second call
	 * just moves it from 1 to 2.
	 */
	internal suspend fun createFecSubPort(fecPlaceType: FecPlaceType, fecCorrectType: FecCorrectType): Int {
		val result = fecMediaPlayer?.createFEC(fecPlaceType.sdkValue, fecCorrectType.sdkValue) ?: -1
		if (result <= -1) {
			return result
		}
		if (fecOpenCount != 0) {
			fecOpenCount++
			return result
		}
		// Zoom of window 0 is reset to 1 before its surface is taken away.
		if (core.getZoomScale(0) != 1f) {//如果在放大模式就还原默认值
			core.zoomScale(0, 1f)
		}
		// window 0 loses its SDK surface while corrected views exist; destroyFecSubPort gives it
		// back when the count reaches 0.
		core.setSdkSurface(0, null).execute()
		// Counted first so that isOpen is true and the stored outline wish reaches the SDK.
		fecOpenCount++
		setFecPtzOutLineShow(isFecPtzOutLineShow).execute()
		return result
	}

	/**
	 * 销毁一个FEC子端口，当子端口为0个时，恢复播放surface并刷新播放
	 * @param fecSubPort FEC子端口
	 */
	internal suspend fun destroyFecSubPort(fecSubPort: Int) {
		// Negative ports are ignored and leave the count unchanged.
		if (fecSubPort <= -1) return
		// Runs while the count is still 1, because setFecPtzOutLineShow skips the SDK once isOpen
		// is false; it also stores false as the outline wish.
		if (fecOpenCount == 1) {
			setFecPtzOutLineShow(false).execute()//销毁的最后一个端口时替换surface之前关闭边线
		}
		// The count is decremented even when no player is bound and destroyFEC is skipped.
		fecMediaPlayer?.destroyFEC(fecSubPort)
		fecOpenCount--
		if (fecOpenCount != 0) return
		// The play surface is restored and play refreshed only after the last port is gone.
		core.setSdkSurface(0, core.getPlaySurface(0)).execute()
		core.refreshPlay(0).execute()
	}

	@CheckResult
	fun getFecParam(index: Int): Call<FecParam?, NoException> {
		// Yields null when the slot is empty.
		return BaseCall {
			fecSubCores.getOrNull(index)?.getFecParam()?.execute()
		}
	}

	fun getFecCorrectType(index: Int): FecCorrectType {
		return fecSubCores.getOrNull(index)?.fecCorrectType ?: FecCorrectType.NULL
	}

	fun getFecPlaceType(index: Int): FecPlaceType {
		return fecSubCores.getOrNull(index)?.fecPlaceType ?: FecPlaceType.NULL
	}

	fun getFecPlayWindow(index: Int): Any? {
		return fecSubCores.getOrNull(index)?.fecPlayWindow
	}

	fun getFecScale(index: Int): Float {
		return fecSubCores.getOrNull(index)?.fecScale ?: 1F
	}

	fun getFecSubPort(index: Int): Int {
		return fecSubCores.getOrNull(index)?.fecSubPort ?: -1
	}

	/**
	 * 获取选择的的FEC子项索引
	 *
	 */
	fun getSelectedFecIndex(index: Int): Int {
		// The local named index holds the sub-core, not a number; the result is the slot position
		// of its selected sub-core, found by indexOf, or -1.
		val index = fecSubCores.getOrNull(index)
		val selectedFecSubCore = index?.selectedFecSubCore
		return if (selectedFecSubCore != null) {
			fecSubCores.indexOf(selectedFecSubCore)
		} else {
			-1
		}
	}

	fun isFecDraggable(index: Int): Boolean {
		return fecSubCores.getOrNull(index)?.isFecDraggable() ?: false
	}

	fun isFecScalable(index: Int): Boolean {
		return fecSubCores.getOrNull(index)?.isFecScalable ?: false
	}

	fun onFecTouchDown(index: Int, x: Float, y: Float) {
		// Gestures are queued on the thread pool, not run on the caller's thread.
		fecSubCores.getOrNull(index)?.onFecTouchDown(x, y)?.enqueue(threadPool)
	}

	fun onFecTouchMove(index: Int, x: Float, y: Float) {
		fecSubCores.getOrNull(index)?.onFecTouchMove(x, y)?.enqueue(threadPool)
	}

	fun onFecTouchUp(index: Int) {
		fecSubCores.getOrNull(index)?.onFecTouchUp()?.enqueue(threadPool)
	}

	fun onFecTouchStartScale(index: Int) {
		fecSubCores.getOrNull(index)?.onFecTouchStartScale()?.enqueue(threadPool)
	}

	fun onFecTouchScale(index: Int, scale: Float, maxScale: Float) {
		fecSubCores.getOrNull(index)?.onFecTouchScale(scale, maxScale)?.enqueue(threadPool)
	}

	override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
		// Rebinds on every change to Doing; other transitions keep the current player.
		if (newStatus == StreamStatus.Doing) {
			fecMediaPlayer = core.ezMediaPlayer as EZFECMediaPlayer
		}
	}

	/**
	 * 打开FEC
	 * @param index FEC子项索引
	 * @param fecPlaceType 镜头安装位置
	 * @param fecCorrectType 矫正模式
	 * @param fecParam 需要恢复上次矫正参数时就是此参数的值，不需要就直接null入参
	 * @param defaultFecParam 鱼眼模式下的默认矫正参数
	 */
	fun openFec(index: Int, fecPlaceType: FecPlaceType, fecCorrectType: FecCorrectType, fecParam: FecParam? = null, defaultFecParam: FecParam? = null, callback: Callback<Boolean, NoException>? = null) {
		// Checked here because the slot assignment below would throw for an out-of-range index.
		if (index < 0 || index >= fecSubCores.size) {
			callback?.onResult(false)
			return
		}
		// A sub-core is created and registered as a core listener only once per slot; later opens
		// reuse it.
		val subCore = fecSubCores.getOrNull(index) ?: run {
			val subCore = FecSubCore(this, index)
			fecSubCores[index] = subCore
			core.listenerWrapper.addInnerListener(subCore)
			subCore
		}
		subCore.openFec(fecPlaceType, fecCorrectType, fecParam, defaultFecParam, callback)
	}

	/**
	 * Each slot is unregistered, released and cleared, so a later openFec creates a fresh
	 * sub-core.
	 */
	override fun release() {
		for (index in fecSubCores.indices) {
			val fecSubCore = fecSubCores[index]
			if (fecSubCore != null) {
				core.listenerWrapper.removeInnerListener(fecSubCore)
				fecSubCore.release()
			}
			fecSubCores[index] = null
		}
		super.release()
	}

	/**
	 *恢复到设备给定的默认矫正参数
	 */
	fun resetAllFecParam(scope: Int) {
		for (fecSubCore in fecSubCores) {
			fecSubCore?.resetFecParam(scope)?.enqueue(threadPool)
		}
	}

	/**
	 *恢复到设备给定的默认矫正参数
	 */
	fun resetFecParam(index: Int, scope: Int) {
		fecSubCores.getOrNull(index)?.resetFecParam(scope)?.enqueue(threadPool)
	}

	/**
	 *设置FEC的画面移动 缩放参数
	 */
	@CheckResult
	fun setFecParam(index: Int, fecParam: FecParam?): Call<Boolean, NoException> {
		return BaseCall {
			// Returns false when the slot is empty.
			fecSubCores.getOrNull(index)?.setFecParam(fecParam)?.execute() ?: false
		}
	}

	fun setFecPlayWindow(index: Int, fecPlayWindow: Any?) {
		// Does nothing for an empty slot.
		fecSubCores.getOrNull(index)?.setFecPlayWindow(fecPlayWindow) ?: return
	}

	/**
	 * 设置全景颜色
	 */
	fun setFecPtzColor(index: Int, @ColorInt color: Int) {
		fecSubCores.getOrNull(index)?.setFecPtzColor(color, true)?.enqueue(threadPool)
	}

	/**矫正后显示框的边线是否同步显示，会存储属性防止在运行中切换切换
	 * -以后的所有切换都会根据我存储的是否显示属性字段和视图模式分辨来决定是否给sdk传false还是true
	 * @param show true显示
	 */
	private var isFecPtzOutLineShow: Boolean = false
	/**
	 * Holds the last value the SDK accepted, kept apart from the wish so repeated requests skip
	 * the SDK.
	 */
	private var sdkIsFecPtzOutLineShow = false

	@CheckResult
	fun setFecPtzOutLineShow(show: Boolean): Call<Boolean, NoException> {
		// The wish is always stored; the SDK is called only while open and when the value differs.
		// Example: open, SDK false, show true sends mode 2 and records true if accepted; while
		// closed it returns false, and createFecSubPort applies the wish later.
		return BaseCall {
			isFecPtzOutLineShow = show
			val result: Boolean
			if (!isOpen || sdkIsFecPtzOutLineShow == show) {
				result = false
			} else {
				result = fecMediaPlayer?.setPTZoutLineShowMode(if (show) 2 else 0) ?: false
			}
			if (result) {
				sdkIsFecPtzOutLineShow = show
			}
			LogHelper.i("PlayerMW_Stream", "$logPrefix setPTZoutLineShowMode $show $result")
			result
		}
	}

	/**鱼眼调用ptz画面移动时的轨迹显示处理*/
	fun setFecTraceEffect(index: Int, open: Boolean) {
		fecSubCores.getOrNull(index)?.setFecTraceEffect(open)?.enqueue(threadPool)
	}

	/**
	 * 设置选择的FEC子项索引
	 * @param index Fec子项索引
	 * @return true:可以选择，false:设置失败
	 */
	fun setSelectedFecIndex(index: Int, selectedFecIndex: Int): Boolean {
		// An out-of-range selectedFecIndex passes null to the sub-core.
		val fecSubCore = fecSubCores.getOrNull(index)
		if (fecSubCore != null) {
			return fecSubCore.setSelectedFecSubCore(fecSubCores.getOrNull(selectedFecIndex))
		}
		return false
	}

	/**
	 * 切换 FEC播放器窗口
	 * @param index1 原始播放器索引
	 * @param index2 目标播放器索引
	 */
	fun switchFecPlayWindow(index1: Int, index2: Int): Boolean {
		LogHelper.d("PlayerMW_Stream") { "$logPrefix switchFecPlayWindow $index1 $index2" }
		val newFecPlayWindow = getFecPlayWindow(index2)
		val oldFecPlayWindow = getFecPlayWindow(index1)
		// Equal windows, both null included, change nothing and return false.
		return if (newFecPlayWindow != oldFecPlayWindow) {
			// With windows A at index1 and B at index2, index2 is cleared, index1 gets B, then
			// index2 gets A, so B is never held by two slots at once.
			setFecPlayWindow(index2, null)
			setFecPlayWindow(index1, newFecPlayWindow)
			setFecPlayWindow(index2, oldFecPlayWindow)
			// The refresh is launched in the play-window scope and then queued on the thread pool.
			GlobalHolder.playWindowScope.launch {
				core.refreshPlay(0).enqueue(threadPool)
			}
			true
		} else {
			false
		}
	}

	/**
	 * FEC子端口是否打开
	 * @param index FEC子项索引
	 * @return true:FEC子项打开，false:FEC子项未打开
	 */
	fun isOpen(index: Int): Boolean {
		return fecSubCores.getOrNull(index)?.isOpen ?: false
	}

	/**
	 * 设置选择的FEC子项索引
	 * @param selectedFecIndex Fec子项索引
	 * @return true:可以选择，false:设置失败
	 */
	fun setSelectedFecIndex(selectedFecIndex: Int): Boolean {
		// The first slot in ORIG correction mode owns the selection; with none, the result is
		// false.
		val fecSubCore = fecSubCores.firstOrNull { it?.fecCorrectType == FecCorrectType.ORIG }
		if (fecSubCore != null) {
			return fecSubCore.setSelectedFecSubCore(fecSubCores.getOrNull(selectedFecIndex))
		}
		return false
	}

	/**
	 * 获取选择的的FEC子项索引
	 */
	fun getSelectedFecIndex(): Int {
		// Reads the selection from the same ORIG-mode slot, giving -1 when there is none or
		// nothing is selected.
		val fecSubCore = fecSubCores.firstOrNull { it?.fecCorrectType == FecCorrectType.ORIG }
		val selectedFecSubCore = fecSubCore?.selectedFecSubCore
		if (selectedFecSubCore != null) {
			return fecSubCores.indexOf(selectedFecSubCore)
		} else {
			return -1
		}
	}
}
