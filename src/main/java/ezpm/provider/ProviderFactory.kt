package ezpm.provider

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import ezpm.network.NetworkManager
import ezpm.network.NetworkSnapshotReporter
import ezpm.service.ServiceLocator
import ezpm.ui.DispatchRunnable
import app.util3.AppUtils2
import hik.hpc.webview.arouter.CommonService

/**
 * Each kind selects one factory, and any kind not listed falls through to the Wi-Fi manager
 * branch.
 */
class ProviderFactory(@JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {

        return when(kind){

            // kinds 0-15: the serialization plugin's serializer / childSerializers lazies of the @Serializable saas DTOs (EditOtapPermissionReqDto, GetSharePermissionReqDto, GetSubDeviceListReqDto, OtapPermissionResDto, PageDataDto, SharePagePermissionDto, SortSubDeviceListReqDto, SubDeviceDto, SubsystemShadowGroupDto); nothing builds them
            // kinds 16-19: the `by lazy` kmpDependencies of AddDeviceEditNameFragmentDialog, AlarmMainViewModel, WizardHostFragmentDialog and WizardHostPresenter stand in those hosts; nothing builds them
            // kinds 20-23: ReplaceActivatePage's default `enabled` lambda, IntercomLocalController.voiceTalkManager, VideoStepTimer.instance and OSVPFecControl's `by lazy` values stand in those hosts; nothing builds them
            // The cast is nullable because the locator result is passed on as-is and may be
            // absent.
            24 -> ServiceLocator.getService(CommonService::class.java) as CommonService?
            25 -> Handler(Looper.getMainLooper())
            26 -> AppUtils2.getNetworkStatus()
            27 -> {
                // Reports right away once the due time is reached, otherwise schedules a single deferred report.
                val reporter = NetworkSnapshotReporter.deviceInfoLazy.value as NetworkSnapshotReporter
                try {
                    val now = reporter.currentTimeMillis.invoke()
                    val lastReportTime = reporter.lastReportTime
                    if (now >= lastReportTime) {
                        reporter.report(AppUtils2.getNetworkStatus(), false)
                        // Pushes the next due time 2000 ms ahead, so a report at now 10000 makes
                        // 12000 the earliest next immediate report.
                        reporter.lastReportTime = now + 2000L
                    } else if (!reporter.hasLastSnapshot) {
                        reporter.hasLastSnapshot = true
                        try {
                            // The delay is the remaining wait, so a due time of 12000 at now 10500
                            // waits 1500 ms.
                            reporter.scheduleTask.invoke(lastReportTime - now, DispatchRunnable(reporter, 15))
                        } catch (exception: Exception) {
                            // Clears the flag when scheduling fails, so a later call can schedule
                            // again.
                            reporter.hasLastSnapshot = false
                            throw exception
                        }
                    }
                } catch (exception: Exception) {
                    // Every failure, including the rethrown scheduling error, goes to onError
                    // instead of escaping invoke.
                    reporter.onError.invoke(exception)
                }
                // The reporting branch has no product, so the caller gets Unit.
                Unit
            }
            // getSystemService returns null when the service is unavailable, hence the nullable
            // casts.
            28 -> NetworkManager.context.getSystemService("connectivity") as ConnectivityManager?
            else -> NetworkManager.context.getSystemService("wifi") as WifiManager?
        }
    }

}
