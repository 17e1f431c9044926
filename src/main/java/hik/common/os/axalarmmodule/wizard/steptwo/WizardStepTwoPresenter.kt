/*
 * Drives the second wizard step by keeping the view's host status in step with the alarm store and
 * by refreshing that status on request. From construction, a coroutine collects the store's host
 * stream and pushes each mapped status to the view. getHostStatus and retryHostStatus only run the
 * host-status use case and rely on that stream to deliver successful results; on failure they
 * report to the view themselves. The scope, the collector job and the retry counter are shared by
 * these coroutines, and onDestroy must be called to stop them. The product profile is loaded
 * separately through an RxJava subscription.
 */
package hik.common.os.axalarmmodule.wizard.steptwo

import android.content.Context
import io.reactivex.Observable
import hik.common.os.alarm.entiies.store.observeHost
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCase
import hik.common.os.alarm.usecase.interactor.main.GetAlarmProductProfileUseCase
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacyHostMapper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WizardStepTwoPresenter(
    val context: Context,
    val mView: WizardStepTwoContract.IWizardStepTwoView,
    private val deviceId: DeviceId,
) : BasePresenter(mView), WizardStepTwoContract.IWizardStepTwoPresenter {
    /**
     * Counts consecutive failed retries; a successful retry resets it to 0, and it is only touched
     * inside scope coroutines on the main thread.
     */
    private var currentRetryTime = 0
    private val dataManager: AXEcoDataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    private var hostCollectJob: Job? = null
    /**
     * The SupervisorJob keeps one failing launch from cancelling the host collector or other
     * launches, and Dispatchers.Main lets view calls run directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    companion object {
        /**
         * With 4, failures one to four ask the view to retry, and the fifth consecutive failure
         * (counter 5 > 4) shows a null status instead.
         */
        const val maxRetryTimes = 4 //最大0x4
    }

    init {
        // Runs for the presenter's whole life, so every host change in the store reaches the view
        // without further calls.
        hostCollectJob = scope.launch {
            kmpDependencies.alarmStore
                .observe(deviceId.kmpDeviceId)
                .observeHost()
                .collect { host ->
                    mView.showHostStatus(LegacyHostMapper.toHostStatusInfo(host.device))
                }
        }
    }

    override fun getHostStatus() {
        scope.launch {
            try {
                kmpDependencies.getHostStatus.invoke(
                    GetAlarmHostStatusUseCase.Param(deviceId.kmpDeviceId),
                )
                // Read back after the use case finishes; it is null when the store has no device,
                // and the logged fields then become the text "null".
                val hostStatusInfo = kmpDependencies.alarmStore
                    .getDevice(deviceId.kmpDeviceId)
                    ?.let(LegacyHostMapper::toHostStatusInfo)
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_DEVICE_INSTALL",
                    "220027",
                    mapOf(
                        "serialNo" to deviceId.deviceSerial,
                        "deviceVersion" to dataManager.version,
                        "result" to "1",
                        "canBeInstalled" to (hostStatusInfo?.canBeInstalled.toString()),
                        "reasons" to (hostStatusInfo?.reasons?.joinToString(
                            separator = ",",
                        )).toString(),
                    ),
                )
            } catch (cause: CancellationException) {
                // Rethrown so that cancellation from onDestroy ends the coroutine instead of being
                // logged as a failed install check.
                throw cause
            } catch (error: Exception) {
                // A null status tells the view that no host status is available.
                mView.showHostStatus(null)
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_DEVICE_INSTALL",
                    "220027",
                    mapOf(
                        "serialNo" to deviceId.deviceSerial,
                        "deviceVersion" to dataManager.version,
                        "result" to "0",
                        "errorCode" to (error.message ?: ""),
                    ),
                )
            }
        }
    }

    override fun getProductProfile() {
        getOtapProfileFromCache()
    }

    private fun getOtapProfileFromCache() {
        val dependencies = AlarmMainKmpDependenciesProvider.provide()

        // Loads the product profile off the calling thread; a failure of the load itself is ignored.
        val single = Observable.fromCallable {
            // runCatching swallows failures of the load, so onError only sees errors raised
            // outside it, and runBlocking holds the thread the callable runs on until the load
            // ends.
            runCatching {
                runBlocking(EmptyCoroutineContext) {
                    dependencies.getProductProfile(
                        GetAlarmProductProfileUseCase.Param(deviceId.kmpDeviceId),
                    )
                }
            }
            // Always emitted, so onNext logs success even when the load itself failed.
            Unit
        }
        val deviceSerial = deviceId.deviceSerial
        subscribeAsync(single, object : AXEcoSubscriber<Unit>(deviceSerial = deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.debugLog("room", e.toString())
            }

            override fun onNext(t: Unit) {
                LogUtil.debugLog("room", "保存成功")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        hostCollectJob?.cancel()
        // Cancelling the scope also stops any getHostStatus or retryHostStatus launches still
        // running, so they no longer call into the view.
        scope.cancel()
    }

    override fun retryHostStatus() {
        scope.launch {
            try {
                kmpDependencies.getHostStatus.invoke(
                    GetAlarmHostStatusUseCase.Param(deviceId.kmpDeviceId),
                )
                currentRetryTime = 0
            } catch (cause: CancellationException) {
                throw cause
            } catch (error: Exception) {
                // For example, starting from 0, four failures in a row each call
                // onRetryHostStatusError, and the fifth shows a null status.
                currentRetryTime++
                if (currentRetryTime > maxRetryTimes) {
                    mView.showHostStatus(null)
                } else {
                    mView.onRetryHostStatusError()
                }
            }
        }
    }

}
