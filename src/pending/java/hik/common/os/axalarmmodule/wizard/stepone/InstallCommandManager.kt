/*
 * Keeps a device's installation mode alive by sending a "keep" command shortly before each
 * installation window runs out. keepHostInstall records the device id, registers a power receiver
 * and schedules a delayed TYPE_KEEP message. The main-looper handler then sends the request, and
 * the installationTime in each response schedules the next one. Started and stopped activities are
 * counted, so the schedule pauses when none are started and resumes when one starts again.
 * stopHostInstall sends "stop", then clears the shared state and unregisters the receiver.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import io.reactivex.schedulers.Schedulers

object InstallCommandManager {

    const val TAG = "--InstallCommandManager--"

    /**
     * 指令保持的Handler
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TYPE_KEEP -> {
                    // Disposing the previous subscription first means at most one keep request
                    // from this handler is tracked at a time.
                    if (installCommandDisposable != null) {
                        installCommandDisposable?.dispose()
                        installCommandDisposable = null
                    }
                    installCommandDisposable = CompositeDisposable()
                    val installCommandReq = InstallCommandReq().apply {
                        controlMode = "keep"
                    }
                    OtapHelper.setInstallCommand(mDeviceId, installCommandReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { installCommandDisposable?.add(it) }
                        .subscribe(object : AXEcoSubscriber<InstallCommandResp>() {
                            override fun onNext(installCommandResp: InstallCommandResp) {
                                // The returned installationTime restarts the countdown, so the
                                // chain runs while the server keeps answering; null or a value
                                // below 15 ends it.
                                val newInstallTime = installCommandResp.installationTime
                                keepInstallCommand(newInstallTime)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // On failure, pending keep messages are removed, so nothing more
                                // is sent until keepInstallCommand is called again.
                                removeCallbackMessage()
                            }
                        })
                }
            }
        }
    }
    const val TYPE_KEEP = 1

    /**
     * 指令保持锁
     */
    private var installCommandDisposable: CompositeDisposable? = null

    /**
     * Activity starts minus activity stops; zero or less means no activity is started.
     */
    private var resumedCount = 0

    /**
     * Set only when the countdown was cancelled for the background, so only that case resumes on
     * the next activity start.
     */
    private var isGoToBack = false

    /**
     * 真实的installTime >= 15s
     */
    private var installTime: Int? = null

    private fun cancelKeepWhenGoBack() {
        // installTime is left set here so recoverKeepWhenToForeground can reschedule with the last
        // known window.
        if (resumedCount <= 0 && installTime != null) {
            removeCallbackMessage()
            LogUtil.debugLog(TAG, "cancelKeepWhenGoBack")
            isGoToBack = true
        }
    }

    private fun onReleaseInstall() {
        removeCallbackMessage()
        installCommandDisposable?.dispose()
        installCommandDisposable = null
        installTime = null
        isGoToBack = false
    }

    private fun recoverKeepWhenToForeground() {
        if (isGoToBack) {
            isGoToBack = false
            LogUtil.debugLog(TAG, "recoverKeepWhenToForeground")
            installTime?.let {
                keepInstallCommand(installTime)
            }
        }
    }

    fun recoverKeepWhenScreenOn() {
        LogUtil.debugLog(TAG, "recoverKeepWhenScreenOn")
        // Screen-on reschedules only while an activity is started; with none started the countdown
        // stays stopped.
        if (resumedCount > 0) {
            installTime?.let {
                keepInstallCommand(it)
            }
        }
    }

    /**
     * 启动时调用
     */
    fun keepHostInstall(installDefaultTime: Int?, context: Context?) {
        // Windows under 15 seconds are ignored, because the keep is sent 15 seconds before the
        // window ends.
        if (installDefaultTime != null && installDefaultTime >= 15) {
            mDeviceId = AXEcoDataManager.getDeviceId()
            powerServiceReceiver = PowerServiceReceiver()
            // The receiver is registered on the application context, the same context
            // unregisterPowerReceiver uses.
            context?.applicationContext?.registerReceiver(powerServiceReceiver, PowerServiceReceiver.getPowerReceiverFilter())
            keepInstallCommand(installDefaultTime)
            isGoToBack = false
        }
    }

    /**
     * 结束时调用
     */
    fun stopHostInstall(context: Context?) {
        // Cancelling first stops a scheduled keep from firing after the stop command.
        removeCallbackMessage()
        val stopInstallReq = InstallCommandReq().apply {
            controlMode = "stop"
        }
        OtapHelper.setInstallCommand(mDeviceId, stopInstallReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { installCommandDisposable?.add(it) }
            .subscribe(object : AXEcoSubscriber<InstallCommandResp>() {

                override fun onNext(installCommandResp: InstallCommandResp) {
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun finally_() {
                    super.finally_()
                    // The disposable, installTime and background flag are cleared only when the
                    // stop call reaches finally_, not immediately.
                    onReleaseInstall()
                }
            })
        // Runs right away, without waiting for the stop response.
        unregisterPowerReceiver(context)
    }

    private fun unregisterPowerReceiver(context: Context?) {
        powerServiceReceiver?.let {
            context?.applicationContext?.unregisterReceiver(it)
            powerServiceReceiver = null
        }
    }

    private var powerServiceReceiver: PowerServiceReceiver? = null

    fun onActivityStarted(activity: Activity) {
        LogUtil.debugLog(TAG, "activity start:" + activity.localClassName)
        resumedCount++
        recoverKeepWhenToForeground()
    }

    fun onActivityStopped(activity: Activity) {
        LogUtil.debugLog(TAG, "activity stop:" + activity.localClassName)
        // Pairs with the increment in onActivityStarted; the count dropping to zero is what
        // cancels the keep.
        resumedCount--
        cancelKeepWhenGoBack()
    }

    /**
     * 重启心跳包，在保持时间结束前15秒发送保持指令
     */
    private fun keepInstallCommand(installTime: Int?) {
        if (installTime == null || installTime < 15) {
            return
        }
        removeCallbackMessage()
        InstallCommandManager.installTime = installTime
        // Example: an installTime of 60 gives (60 - 15) * 1000 = 45000 ms, so the keep goes out 15
        // seconds before the window ends; 15 gives no delay.
        val delay = ((installTime - 15) * 1000).toLong()
        handler.sendEmptyMessageDelayed(TYPE_KEEP, delay)
    }

    /**
     * 停止心跳包
     */
    fun removeCallbackMessage() {
        LogUtil.debugLog(TAG, "removeCallbackMessage")
        // A null token removes every pending message and callback on this handler, including any
        // scheduled TYPE_KEEP.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Read once when the object initialises, then refreshed by keepHostInstall.
     */
    private var mDeviceId = AXEcoDataManager.getDeviceId()

}
