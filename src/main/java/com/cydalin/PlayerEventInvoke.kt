/*
 * Routes host-app events onto one single-threaded coroutine scope, so they run one at a time in
 * the order they were submitted. These events are init, camera and device changes, deletions and
 * login account changes. onInit must run first, because until it sets the init flag each of the
 * other four entry points returns without doing anything. Camera and device events become
 * preconnect start or stop requests. Account changes hop from the event thread to the main thread,
 * where the new session is compared with the stored one and, on a change, the old session is torn
 * down before the new one is set up.
 */
package com.cydalin

import android.os.Handler
import android.os.Looper

import androidx.annotation.AnyThread

import com.cydalin.common.AccountHandler
import com.cydalin.common.DefaultThreadFactory
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.common.ResourceProvider
import com.cydalin.common.StreamClientManager
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.preconnect.Preconnect

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

object PlayerEventInvoke {
    /**
     * Set only by onInit and never cleared in this object.
     */
    private var inited = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Created lazily on first use, with one dedicated thread, so launched blocks never overlap and
     * keep submission order.
     */
    private val eventScope: CoroutineScope by lazy {
        CoroutineScope(
            Executors.newSingleThreadExecutor(
                DefaultThreadFactory("PlayerEventThread")
            ).asCoroutineDispatcher()
        )
    }

    /**
     * Runs the action inline when already on the main thread. Otherwise the action is posted and
     * runs later, behind any messages already queued on the main looper.
     */
    private inline fun callOnMainThread(crossinline action: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
            return
        }
        mainHandler.post { action() }
    }

    @JvmStatic
    internal fun onInit() {
        LogHelper.d("PlayerMW") { "Event onInit v3.0.3 20260724151154" }
        inited = true
        // Evaluates the stream client manager on the event thread, then posts the network helper
        // access and gray config setup to the main thread.
        eventScope.launch {
            StreamClientManager.ezStreamClientManager
            mainHandler.post {
                NetworkHelper.instance
                StreamClientManager.setGrayConfig()
            }
        }
    }

    @JvmStatic
    @AnyThread
    fun onCameraInsertOrUpdate(cameras: List<CameraParam>) {
        LogHelper.d("PlayerMW") { "Event onCameraInsertOrUpdate" }
        if (!inited) {
            return
        }
        eventScope.launch {
            val dList = mutableListOf<DeviceParam>()
            // Only consecutive repeats are collapsed: serials A, A, B, A lead to lookups for A, B,
            // A, so dList holds A twice unless the input is grouped by serial.
            var lastDevice: String? = null
            for (camera in cameras) {
                if (lastDevice != camera.deviceSerial) {
                    // Serials that globalParam does not know are skipped without any log.
                    val dp = GlobalHolder.globalParam.getDevice(camera.deviceSerial)
                    if (dp != null) {
                        dList.add(dp)
                    }
                    lastDevice = camera.deviceSerial
                }
            }
            Preconnect.startPreconnect(dList, 4)
        }
    }

    @JvmStatic
    @AnyThread
    fun onDeviceInsertOrUpdate(devices: List<DeviceParam>) {
        LogHelper.d("PlayerMW") { "Event onDeviceInsertOrUpdate" }
        if (!inited) {
            return
        }
        eventScope.launch {
            Preconnect.startPreconnect(devices, 4)
        }
    }

    @JvmStatic
    @AnyThread
    fun onDeviceDelete(devices: List<DeviceParam>) {
        LogHelper.d("PlayerMW") { "Event onDeviceDelete" }
        if (!inited) {
            return
        }
        eventScope.launch {
            for (dp in devices) {
                // Preconnects are stopped one device at a time, in list order.
                Preconnect.stopPreconnect(dp.deviceSerial, 104)
            }
        }
    }

    fun setLoginAccountInfo(accountInfo: PlayAccountInfo?) {
        if (!inited) {
            return
        }
        //入队确保回调顺序
        eventScope.launch {
            callOnMainThread {
                // Two null session IDs compare equal, so with the flag at 1, a null account and a
                // stored account whose session ID is null also count as the same login.
                if (GlobalHolder.accountInfoSetFlag == 1 &&
                    GlobalHolder.bAccountInfo?.sessionId == accountInfo?.sessionId
                ) {
                    LogHelper.d("PlayerMW") { "Event onSameLogin ${accountInfo?.sessionId}" }
                } else {
                    ResourceProvider.init()
                    // When switching from session A to session B, both blocks run, and A's
                    // preconnects and stream clients are stopped before B is stored.
                    if (GlobalHolder.accountInfoSetFlag == 1 &&
                        GlobalHolder.bAccountInfo != null
                    ) {
                        LogHelper.d("PlayerMW") { "Event onLogout ${GlobalHolder.bAccountInfo?.sessionId}" }
                        GlobalHolder.accountInfo = null
                        Preconnect.stopAllPreconnect(102)
                        StreamClientManager.onLogout()
                    }

                    // A null account means logout only, with nothing started afterwards.
                    if (accountInfo != null) {
                        LogHelper.d("PlayerMW") { "Event onLoginSuccess ${accountInfo.sessionId}" }
                        GlobalHolder.accountInfo = accountInfo
                        GlobalHolder.clearStunInfo()
                        GlobalHolder.clearSystemConfig()
                        StreamClientManager.setGrayConfig()
                        AccountHandler.getAccountHandler()?.fetchMoreTokens(true)
                        StreamClientManager.updateGrayConfig()
                        // Runs on ioScope rather than the event scope, so it is not ordered with
                        // later events. It covers at most allDeviceLimit devices, or 50 when the
                        // gray config or that key is missing.
                        GlobalHolder.ioScope.launch {
                            Preconnect.startPreconnect(
                                GlobalHolder.globalParam.getAllDevice(
                                    GlobalHolder.midwareGrayConfig?.optInt("allDeviceLimit", 50)
                                        ?: 50
                                ),
                                2,
                                6
                            )
                        }
                    }
                }
            }
        }
    }
}
