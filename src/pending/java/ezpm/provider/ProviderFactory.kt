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
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSharePermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionResDto
import hik.common.os.alarm.usecase.dto.saas.PageDataDto
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.SubDeviceDto
import hik.common.os.alarm.usecase.dto.saas.SubsystemShadowGroupDto
import hik.common.os.axalarmmodule.add.name.AddDeviceEditNameFragmentDialog
import hik.common.os.axalarmmodule.main.viewmodel.AlarmMainViewModel
import hik.common.os.axalarmmodule.wizard.steptwo.fragment.WizardHostFragmentDialog
import hik.common.os.axalarmmodule.wizard.steptwo.fragment.WizardHostPresenter
import hik.common.os.deviceaccess.base.navigation.DeviceAccessNavigationInterceptorDemos
import hik.common.os.playersdk.stream.local.IntercomLocalController
import hik.common.os.videoplayer.analytics.steptimer.VideoStepTimer
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.hpc.webview.arouter.CommonService

/**
 * Each kind selects one factory, and any kind outside 0..28 falls through to the Wi-Fi manager
 * branch.
 */
class ProviderFactory(@JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {

        return when(kind){

            0 -> EditOtapPermissionReqDto.ShareDeviceInfo.shareCamerasSerializer()
            1 -> GetSharePermissionReqDto.getChildSerializers()
            2 -> GetSubDeviceListReqDto.getSubDeviceListSerializer()
            3 -> GetSubDeviceListReqDto.getModuleTypeSerializer()
            4 -> OtapPermissionResDto.pageDisplayItemsSerializer()
            5 -> OtapPermissionResDto.areasSerializer()
            6 -> OtapPermissionResDto.PageDisplayItem.resourcePermissionListSerializer()
            7 -> OtapPermissionResDto.PageDisplayItem.dependOnSerializer()
            8 -> OtapPermissionResDto.PageDisplayItem.resourceLimitListSerializer()
            9 -> PageDataDto.deviceListSerializer()
            10 -> SharePagePermissionDto.NewExtPermission.extPermissionsSerializer()
            11 -> SharePagePermissionDto.NewExtPermission.extPermissionSerializer()
            12 -> SharePagePermissionDto.PermissionAdditionInfos.additionInfosSerializer()
            13 -> SortSubDeviceListReqDto.subDeviceListSerializer()
            14 -> SubDeviceDto.subDeviceSerializer()
            15 -> SubsystemShadowGroupDto.createPropRespsSerializer()
            16 -> AddDeviceEditNameFragmentDialog.provideKmpDependencies()
            17 -> AlarmMainViewModel.createViewModel()
            18 -> WizardHostFragmentDialog.createKmpDependencies()
            19 -> WizardHostPresenter.provideKmpDependencies()
            20 -> DeviceAccessNavigationInterceptorDemos.ReplaceActivatePage.alwaysEnabled()
            21 -> IntercomLocalController.obtainVoiceTalkManager()
            22 -> VideoStepTimer.createInstance()
            23 -> OSVPFecControl.createFecControl()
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
