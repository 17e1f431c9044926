/*
 * Keeps a device in install mode while the app is in use, by sending repeated "keep" install
 * commands from a main-thread Handler. keepHostInstall starts the cycle and registers a power
 * receiver bound to this session. Each reply reschedules the next keep from the window length the
 * device returns. The activity start and stop counts pause the cycle when no activity is visible
 * and resume it when one starts again. stopHostInstall sends "stop" only if install mode was
 * started, logs the result, and clears all state through release.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.utils.EventLogUtil

class InstallCommandSession(
    private val deviceId: String,
) {

    /**
     * Holds the in-flight keep or stop request, so release or the next keep can dispose it.
     */
    private var installCommandDisposable: CompositeDisposable? = null
    /**
     * Set when the cycle is paused for the background. A keep reply that arrives while it is set
     * does not reschedule.
     */
    private var isGoToBack = false
    /**
     * Only keepHostInstall sets it, and only release clears it. It decides whether stopHostInstall
     * sends a "stop" to the device.
     */
    private var hasStartedInstallMode = false
    /**
     * The last install window in seconds. Resume paths reuse it to reschedule. While it is null,
     * backgrounding pauses nothing.
     */
    private var installTime: Int? = null
    /**
     * Public, and only release writes it inside this class, resetting it to 0.
     */
    var installCommandStartTime: Long = 0L
    /**
     * Activity starts minus stops. When it is 0 or below, no activity is visible.
     */
    private var resumedCount = 0
    private var powerServiceReceiver: PowerServiceReceiver? = null


    private fun getDataManager(): AXEcoDataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId)

    private fun cancelKeepWhenGoBack() {
        // This pauses only when a window is known. Clearing the queued message stops the keep loop
        // until recoverKeepWhenToForeground reschedules it.
        if (resumedCount <= 0 && installTime != null) {
            removeCallbackMessage()
            LogUtil.debugLog(TAG, "cancelKeepWhenGoBack")
            isGoToBack = true
        }
    }

    // Schedules the next "keep" request 15 seconds before the current install window expires.
    private fun keepInstallCommand(installDefaultTime: Int?) {
        // TYPE_KEEP * 15 is 15, so a window of 180 s queues the keep after 165000 ms. A window of
        // exactly 15 queues it at once, and a null or shorter window queues nothing and leaves
        // installTime unchanged.
        if (installDefaultTime != null && installDefaultTime >= TYPE_KEEP * 15) {
            removeCallbackMessage()
            installTime = installDefaultTime
            handler.sendEmptyMessageDelayed(
                TYPE_KEEP,
                ((installDefaultTime - TYPE_KEEP * 15) * 1000).toLong()
            )
        }
    }

    private fun recoverKeepWhenToForeground() {
        // Only a pause made by cancelKeepWhenGoBack is resumed. It restarts with a fresh full
        // delay from the saved window.
        if (isGoToBack) {
            isGoToBack = false
            LogUtil.debugLog(TAG, "recoverKeepWhenToForeground")
            installTime?.let { keepInstallCommand(it) }
        }
    }

    private fun unregisterPowerReceiver(context: Context?) {
        powerServiceReceiver?.let {
            // The receiver is unregistered from the application context because that is where
            // keepHostInstall registered it.
            context?.applicationContext?.unregisterReceiver(it)
            powerServiceReceiver = null
        }
    }

    fun keepHostInstall(installDefaultTime: Int?, context: Context?) {
        // The threshold matches keepInstallCommand, so a window too short to schedule also leaves
        // install mode unstarted and the receiver unregistered.
        if (installDefaultTime != null && installDefaultTime >= TYPE_KEEP * 15) {
            hasStartedInstallMode = true
            powerServiceReceiver = PowerServiceReceiver(this)
            context?.applicationContext?.registerReceiver(
                powerServiceReceiver,
                PowerServiceReceiver.powerReceiverFilter
            )
            keepInstallCommand(installDefaultTime)
            // Clearing this after scheduling lets the first keep reply reschedule even if the
            // session had been paused before.
            isGoToBack = false
        }
    }

    fun onActivityStarted(activity: Activity) {
        LogUtil.debugLog(
            TAG,
            "activity start:" + activity.localClassName
        )
        resumedCount++
        recoverKeepWhenToForeground()
    }

    fun onActivityStopped(activity: Activity) {
        LogUtil.debugLog(
            TAG,
            "activity stop:" + activity.localClassName
        )
        resumedCount--
        cancelKeepWhenGoBack()
    }

    fun recoverKeepWhenScreenOn() {
        LogUtil.debugLog(TAG, "recoverKeepWhenScreenOn")
        // Unlike the foreground path, this reschedules whenever an activity is visible, whether or
        // not a pause happened.
        if (resumedCount > 0) {
            installTime?.let { keepInstallCommand(it) }
        }
    }

    fun release() {
        removeCallbackMessage()
        installCommandDisposable?.dispose()
        installCommandDisposable = null
        installTime = null
        isGoToBack = false
        hasStartedInstallMode = false
        installCommandStartTime = 0L
        // This only drops the reference. The receiver is unregistered through
        // unregisterPowerReceiver, which callers run first.
        powerServiceReceiver = null
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TYPE_KEEP -> {
                    // Any earlier keep request is dropped before the new one, so replies never
                    // overlap.
                    installCommandDisposable?.dispose()
                    installCommandDisposable = CompositeDisposable()
                    val yReq =
                        InstallCommandReq().apply {
                            controlMode = "keep"
                            if (getDataManager().supportInstallation == true) {
                                // This is sent only when the device reports install support. It
                                // uses the device's maximum or 180 s by default. Otherwise the
                                // request carries only the mode.
                                installationTime = getDataManager().installationMaxTime ?: 3 * 60
                            }
                        }
                    OtapHelper.setInstallCommand(deviceId, yReq)
                        .subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()
                        ).doOnSubscribe {
                            installCommandDisposable?.add(it)
                        }.subscribe(object : AXEcoSubscriber<InstallCommandResp>(deviceSerial = deviceId) {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // A failed keep clears pending messages, which ends the cycle
                                // until something calls keepInstallCommand again.
                                removeCallbackMessage()
                            }

                            override fun onNext(t: InstallCommandResp) {
                                // The device's returned window drives the next delay, so the cycle
                                // keeps going only while replies arrive in the foreground.
                                if (!isGoToBack) keepInstallCommand(t.installationTime)
                            }
                        })

                }
            }
        }
    }



    fun removeCallbackMessage() {
        LogUtil.debugLog(TAG, "removeCallbackMessage")
        // A null token removes every pending message and callback on this handler, which here
        // means any queued keep.
        handler.removeCallbacksAndMessages(null)
    }

    fun stopHostInstall(context: Context?) {
        if (!hasStartedInstallMode) {
            LogUtil.debugLog(TAG, "skip stopHostInstall, install mode not started")
            // The receiver is unregistered before release, because release nulls the reference
            // that unregistering needs.
            unregisterPowerReceiver(context)
            release()
            return
        }
        // Cancelling pending keeps first stops a keep from firing after the stop command has gone
        // out.
        removeCallbackMessage()
        val yReq = InstallCommandReq().apply {
            controlMode = "stop"
        }
        // The container is made if missing, so doOnSubscribe can register the stop request and
        // release can dispose it.
        installCommandDisposable = installCommandDisposable ?: CompositeDisposable()
        OtapHelper.setInstallCommand(deviceId, yReq)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnSubscribe {
                installCommandDisposable?.add(it)
            }.subscribe(object : AXEcoSubscriber<InstallCommandResp>(deviceSerial = deviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventLogUtil.actionEvent(
                        "AXALARM_BUTTON_EVENT_START_INSTALL",
                        "220026",
                        mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to getDataManager().version,
                            "result" to "0",
                            "controlType" to "stop",
                            "errorCode" to handleError(e)
                        )
                    )
                }

                override fun onNext(t: InstallCommandResp) {
                    EventLogUtil.actionEvent(
                        "AXALARM_BUTTON_EVENT_START_INSTALL",
                        "220026",
                        mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to getDataManager().version,
                            "controlType" to "stop", "result" to "1"
                        )
                    )
                }

                override fun finally_() {
                    super.finally_()
                    // The subscriber's finally_ override calls release() for both outcomes,
                    // resetting the session after the stop request.
                    release()
                }
            })
        // This runs right after subscribing, before release runs from finally_, so the receiver
        // reference is still set.
        unregisterPowerReceiver(context)
    }

    companion object {
        /**
         * This is the Handler message code, and it is also the multiplier for the 15-second lead
         * time in the scheduling checks.
         */
        const val TYPE_KEEP = 1
        const val TAG = "--InstallCommandSession--"
    }
}
