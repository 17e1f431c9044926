/*
 * Keeps one preconnect session per device serial on the stream client. Public calls launch work on
 * an IO coroutine scope; the worker decides, under that device's lock, whether to keep, restart or
 * start a preconnect, then passes an InitParam to the stream client manager. A global listener
 * does three things: it stores P2P address lists, starts reconnects on some events, and sets the
 * status of a stored entry when a preconnect succeeds. Reconnect attempts (scene 8) are counted
 * per device and capped, and onNetworkChange resets the counts.
 */
package com.cydalin.preconnect

import androidx.annotation.AnyThread

import com.ez.stream.EZStreamClientManager
import com.ez.stream.InitParam
import com.cydalin.common.GlobalHolder
import com.cydalin.common.InitParamCreator
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.common.StreamClientManager
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayP2pInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

internal class PreconnectCore private constructor() {
  companion object {
    /**
     * Lazy singleton, so the constructor registers the global listener only once.
     */
    val instance by lazy { PreconnectCore() }

    /**
     * Returns the first camera flagged needPreconnect, or null when cameras is null or none is
     * flagged.
     */
    private fun getCamera(deviceInfo: DeviceParam): CameraParam? {
      return deviceInfo.cameras?.find { it.needPreconnect }
    }
  }

  /**
   * Keyed by device serial; an entry exists from the start of a preconnect until it is stopped,
   * and it is changed while holding that device's lock.
   */
  private val preconnectInfos = ConcurrentHashMap<String, PreconnectInfo>()
  /**
   * Plain HashMap, so it is touched only inside synchronized(this); entries are never removed.
   */
  private val preconnectLocks = hashMapOf<String, ReentrantLock>()
  /**
   * Attempts per device for scene 8; a missing entry counts as 1.
   */
  private val reconnectCounts=ConcurrentHashMap<String,Int>()

  private val ezStreamClientManager: EZStreamClientManager = StreamClientManager.ezStreamClientManager
  private var bPreconnectScope: CoroutineScope? = null
  /**
   * Double-checked creation also replaces a scope cancelled by stopAllPreconnect, so later calls
   * still get a live scope.
   */
  private fun getPreconnectScope(): CoroutineScope {
    if (bPreconnectScope == null || !bPreconnectScope!!.isActive) {
      synchronized(this) {
        if (bPreconnectScope == null || !bPreconnectScope!!.isActive) {
          bPreconnectScope = CoroutineScope(Dispatchers.IO)
        }
      }
    }
    return bPreconnectScope!!
  }

  /**
   * 设备多线程预连接锁
   */
  private fun lock(deviceSerial: String): ReentrantLock {
    // Lookup-or-create runs under the monitor, but the lock is taken outside it so a blocked
    // device does not stall others. The caller must unlock. Reentrancy lets a start that holds the
    // lock call stopPreconnectInternal, which locks again.
    val lock = synchronized(this) {
      preconnectLocks[deviceSerial] ?: ReentrantLock().apply { preconnectLocks[deviceSerial] = this }
    }
    lock.lock()
    return lock
  }


  /**
   * Last stop reason per device, either "scene" or "scene-retryMode".
   */
  internal val preconnectReportInfos = ConcurrentHashMap<String, String>()
  internal val preconnectDeviceOpen = ConcurrentHashMap<String, Boolean>()

  init {
    StreamClientManager.registerListener(object : StreamClientManager.GlobalListener {
      override fun onEvent(szDevSerial: String, eventType: Int, data: String?) {
        when (eventType) {
          // 设备 P2P 地址列表，格式 "ip:port[:tlsPort],..."
          19100 -> {
            if (szDevSerial.isNotEmpty() && !data.isNullOrEmpty()) {
              val items = data.split(',')
              if (items.isNotEmpty()) {
                val p2pInfos = ArrayList<PlayP2pInfo>()
                for (item in items) {
                  try {
                    val parts = item.split(':')
                    val info = PlayP2pInfo(parts[0], parts[1].toInt())
                    if (parts.size > 2) {
                      info.tlsPort = parts[2].toIntOrNull() ?: 0
                    }
                    p2pInfos.add(info)
                  } catch (e: Exception) {
                    LogHelper.w("PlayerMW_Pre", e)
                  }
                }
                if (p2pInfos.isNotEmpty()) {
                  GlobalHolder.globalParam.getDevice(szDevSerial)?.p2pInfos = p2pInfos
                }
              }
            }
          }
          // Starts a reconnect with scene 8 and retryMode 0, which forces a restart, subject to
          // the reconnect limit.
          19002, 19003, 19004 -> {
            getPreconnectScope().launch {
              startPreconnectInternal(szDevSerial, 8, 0, this)
            }
          }
        }
      }

      override fun onPreconnectResult(szDevSerial: String, clientType: Int, isSuccess: Boolean) {
        LogHelper.i("PlayerMW_Pre") { "PreconnectCore onPreconnectResult szDevSerial:$szDevSerial, clientType:$clientType, isSuccess:$isSuccess" }
        // Failed results leave the stored status unchanged.
        if (isSuccess) {
          val lock = lock(szDevSerial)
          preconnectInfos[szDevSerial]?.status = if (clientType == 0) 2 else 1
          lock.unlock()
        }
      }
    })
  }

  private fun startPreconnectInternal(
    device: DeviceParam,
    scene: Int,
    retryMode: Int = 1,
    scope: CoroutineScope
  ) {
    LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal begin ${device.deviceSerial} scene=$scene retryMode=$retryMode" }
    if (StreamClientManager.isBackgroundClear()) {
      LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal background clear ${device.deviceSerial}" }
      return
    }
    if (!NetworkHelper.instance.isAvailable()) {
      LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal no network ${device.deviceSerial}" }
      return
    }
    if (!device.needPreconnect) {
      LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal no need ${device.deviceSerial}" }
      stopPreconnectInternal(device.deviceSerial, "$scene", true)
      return
    }
    // Checked both before and after waiting for the lock, since the scope may be cancelled while
    // waiting.
    if (!scope.isActive) return
    val lock = lock(device.deviceSerial)
    try {
      if (!scope.isActive) return
      // Early exit before any existing session is stopped. With limit 5, counts 1 to 5 pass and
      // count 6 returns, so five attempts start. The check is repeated below, where the count is
      // incremented only for attempts that go on to start.
      if (scene == 8) {
        val count = reconnectCounts[device.deviceSerial] ?: 1
        val reconnectLimit = GlobalHolder.midwareGrayConfig?.optInt("reconnectLimit", 5) ?: 5
        if (count > reconnectLimit) return
      }
      val preconnectInfo = preconnectInfos[device.deviceSerial]
      if (preconnectInfo != null) {
        // The result is whether the old session was stopped. retryMode 0 always restarts; bit 4
        // restarts status-2 entries, bit 2 restarts status-0 entries, bit 1 restarts when device
        // info changed. Example: with default mode 1, a status-0 entry with unchanged info returns
        // at "no change".
        val stop = when {
          //强制从新预连接
          retryMode == 0 -> {
            LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal mode all ${device.deviceSerial}" }
            stopPreconnectInternal(device.deviceSerial, "$scene-$retryMode", true)
          }
          //成功状态
          preconnectInfo.status == 1 -> {
            LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal success ${device.deviceSerial}" }
            return
          }
          //预连接失败
          preconnectInfo.status == 2 && (retryMode and 4) == 4 -> {
             LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal failed ${device.deviceSerial}" }
            // A null reason records no report entry.
            stopPreconnectInternal(device.deviceSerial, null, true)
          }
          //预连接中
          preconnectInfo.status == 0 && (retryMode and 2) == 2 -> {
            LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal connect ${device.deviceSerial}" }
            stopPreconnectInternal(device.deviceSerial, "$scene-$retryMode", true)
          }
          //设备信息未变化
          preconnectInfo.deviceInfo.compare(device) -> {
            LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal no change ${device.deviceSerial}" }
            return
          }
          else -> {
            LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal changed ${device.deviceSerial}" }
            if ((retryMode and 1) != 1) return
            LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal changed mode ${device.deviceSerial}" }
            stopPreconnectInternal(device.deviceSerial, "$scene-$retryMode", true)
          }
        }
        // stopPreconnectInternal returns false while playback uses the preconnect; then nothing
        // new starts.
        if (!stop) return
      }
      if(scene==8){
        val count=reconnectCounts[device.deviceSerial]?:1
        val reconnectLimit=GlobalHolder.midwareGrayConfig?.optInt("reconnectLimit",5)?:5
        if(count>reconnectLimit)return
        reconnectCounts[device.deviceSerial]=count+1
      }
      // A camera is required only for multi-channel devices whose category is not "DBScreen";
      // otherwise null is passed.
      val camera: CameraParam? = if (device.convertedChannelNumber > 1 && device.deviceCategory != "DBScreen") {
        getCamera(device) ?: run {
          LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal no camera ${device.deviceSerial}" }
          return
        }
      } else null
      val initParam: InitParam = InitParamCreator.createPreconnect(device, camera) ?: run {
        LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal initParam null ${device.deviceSerial}" }
        return
      }
      initParam.iP2PSPS = scene
      val newPreconnectInfo = PreconnectInfo(device, initParam)
      // The new entry is stored before the client starts, so onPreconnectResult finds it.
      preconnectInfos[device.deviceSerial] = newPreconnectInfo
      preconnectDeviceOpen[device.deviceSerial] = newPreconnectInfo.deviceInfo.isOpen()
      LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal core start ${device.deviceSerial}" }
      ezStreamClientManager.startPreconnect(initParam)
    } finally {
      lock.unlock()
    }
    LogHelper.i("PlayerMW_Pre") { "startPreconnectInternal finish ${device.deviceSerial}" }
  }

  private fun startPreconnectInternal(
    deviceSerial: String,
    scene: Int,
    retryMode: Int = 1,
    scope: CoroutineScope
  ) {
    // An unknown serial does nothing.
    val device = GlobalHolder.globalParam.getDevice(deviceSerial)
    if (device != null) startPreconnectInternal(
      device, scene, retryMode, scope
    )
  }

  private fun stopPreconnectInternal(deviceSerial: String, reason: String?, checkInfo: Boolean = true): Boolean {
    LogHelper.i("PlayerMW_Pre") { "stopPreconnectInternal begin $deviceSerial" }
    // Leaves all state untouched while playing with the preconnect, and reports false.
    if (ezStreamClientManager.isPlayingWithPreconnect(deviceSerial)) return false
    val lock = lock(deviceSerial)
    // With checkInfo false, client info is cleared even when no entry was stored.
    if (preconnectInfos.remove(deviceSerial) != null || !checkInfo) {
      if (reason != null) preconnectReportInfos[deviceSerial] = reason
      LogHelper.i("PlayerMW_Pre") { "stopPreconnectInternal core stop $deviceSerial" }
      ezStreamClientManager.clearPreconnectInfo(deviceSerial)
    }
    lock.unlock()
    LogHelper.i("PlayerMW_Pre") { "stopPreconnectInternal finish $deviceSerial" }
    return true
  }


  @AnyThread
  fun onNetworkChange(){
     // Lets scene 8 reconnects start again from the first attempt.
     reconnectCounts.clear()
  }
  @AnyThread
  fun startPreconnect(
    deviceInfo: DeviceParam,
    scene: Int,
    retryMode: Int = 1
  ) {
    getPreconnectScope().launch {
      startPreconnectInternal(
        deviceInfo, scene, retryMode, this
      )
    }
  }

  @AnyThread
  fun stopAllPreconnect(scene: Int) {
    // Cancels pending jobs first; stopPreconnect then gets a fresh scope, so the stops still run.
    bPreconnectScope?.cancel()
    val ids = preconnectInfos.keys
    if (ids.isNotEmpty()) for (deviceSerial in ids) stopPreconnect(deviceSerial, scene)
  }

  @AnyThread
  fun stopPreconnect(deviceSerial: String, scene: Int, checkInfo: Boolean = true) {
    // Asynchronous, so the caller gets no result.
    getPreconnectScope().launch {
      stopPreconnectInternal(deviceSerial, "$scene", checkInfo)
    }
  }
}
