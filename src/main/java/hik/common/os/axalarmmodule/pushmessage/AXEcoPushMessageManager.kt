package hik.common.os.axalarmmodule.pushmessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import hik.common.os.alarm.usecase.interactor.push.HandleAlarmPushEventUseCase
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider

/**
 * Hands one OTAP property change (a device push from the web socket, a shadow read of a status
 * page, or a value the web config page has just read or set) to the alarm store, which applies it
 * to the cached device. Written from its callers (AlarmModuleInnerServiceImpl.forwardPushMessage,
 * the status pages' forwardDeviceInfo, the web config hosts) and the store's
 * HandleAlarmPushEventUseCase that takes the same fields.
 */
object AXEcoPushMessageManager {
    private const val TAG = "AXEcoPushMessageManager"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * deviceSerial is the host serial, or "host-sub" for a sub device (as the status pages build
     * it). fromWebConfig is passed true by the web config hosts; no file shows other handling for
     * it, so it is only logged.
     */
    fun forwardPushMessage(
        deviceSerial: String?,
        domain: String?,
        key: String?,
        localIndex: String?,
        value: String?,
        fromWebConfig: Boolean = false,
    ) {
        if (deviceSerial.isNullOrEmpty() || domain.isNullOrEmpty() || key.isNullOrEmpty() || value == null) {
            return
        }
        val hostSerial = deviceSerial.substringBefore("-")
        val subDeviceSerial = if (deviceSerial.contains("-")) deviceSerial.substringAfter("-") else null
        LogUtil.d(TAG) { "forwardPushMessage $deviceSerial $domain $key $localIndex fromWebConfig:$fromWebConfig" }
        scope.launch {
            try {
                AlarmMainKmpDependenciesProvider.provide().handleAlarmPushEvent(
                    HandleAlarmPushEventUseCase.Param(
                        deviceSerial = hostSerial,
                        domain = domain,
                        key = key,
                        value = value,
                        localIndex = localIndex,
                        subDeviceSerial = subDeviceSerial,
                    )
                )
            } catch (e: Exception) {
                LogUtil.e(TAG, "forwardPushMessage failed: $domain $key", e)
            }
        }
    }
}
