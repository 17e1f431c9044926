/*
 * Resolves one device by serial for an add-device flow and then sends the user either to the alarm
 * module main tab or to the alarm host wizard. Each step is bracketed by stage-tagged log calls
 * that share the same request id, start time, serial and detail flag, so one navigation can be
 * traced end to end. The device is fetched first, then set up through Ax2DeviceHelper, and only
 * after that is a page opened. Every wait is followed by a check that the activity is still open.
 * On the wizard path and on failure, the "ADD_DEVICE" task page is closed when one is registered.
 */
package hik.business.os.convergence.feature.flutter.service

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import ezpm.activity.ConfigManager
import app.log.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.model.repository.kmpDeviceId
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * 请求设备后跳转到主页或添加向导页。
 */
internal suspend fun CommonServiceImpl.sendEventNotificationToNative(
    addDeviceModel: AddDeviceModel,
    deviceSerial: String,
    activity: FragmentActivity,
    navigationCall: Long,
    navigationStarted: Long,
    directlyGoDetail: Boolean
) {
    // The catches run in a set order: cancellation is logged and rethrown, and any other exception
    // is logged before the task page is closed. The finally block logs on every exit, including
    // the early returns.
    try {
        CommonServiceImpl.logNativeEventShort(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.requestDevice.begin"
        )
        // elapsedRealtime is monotonic, so the measured cost is unaffected by wall-clock changes.
        // For example, start 1000 and end 1350 gives costMs=350.
        val requestDeviceStartedAt = SystemClock.elapsedRealtime()
        //请求设备
        val siteDeviceModel = DeviceServer2.requestDevice(addDeviceModel.storeId, deviceSerial, null)
        val requestDeviceCostMs = SystemClock.elapsedRealtime() - requestDeviceStartedAt
        // The `!!` inside the extra string is the first dereference of the result. A null device
        // therefore throws NullPointerException here, before the end stage is logged, and it
        // reaches the generic Exception catch.
        CommonServiceImpl.logNativeEvent(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.requestDevice.end",
            extra = "costMs=${requestDeviceCostMs} deviceSubType=${siteDeviceModel!!.deviceSubType}"
        )
        // requestDevice suspends, and the activity can close while it waits. Returning here skips
        // setup and navigation, and the finally block still logs.
        if (activity.isFinishing || activity.isDestroyed) {
            CommonServiceImpl.logNativeEvent(
                activity = activity,
                requestId = navigationCall,
                nativeStartMs = navigationStarted,
                directlyGoDetail = directlyGoDetail,
                deviceSerial = deviceSerial,
                stage = "native.navigation.skipClosedActivity",
                extra = "stage=requestDevice"
            )
            return
        }
        // A device counts as a transfer host only when it is hosted and its site is not B2C. For
        // example, isHosted=true with isB2CSite=false gives true, while isHosted=true with
        // isB2CSite=true gives false.
        val isTransferHost = siteDeviceModel!!.isHosted && ! siteDeviceModel!!.isB2CSite
        Logger2.debug("CommonServiceImpl", "isTransferHost ${siteDeviceModel!!.isHosted}  ${! siteDeviceModel!!.isB2CSite}")
        CommonServiceImpl.logNativeEvent(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.setupDevice.begin",
            extra = "isTransferHost=$isTransferHost"
        )
        // Setup runs before the branch, so both the main-tab path and the wizard path see an
        // already configured device.
        Ax2DeviceHelper.setupDevice(siteDeviceModel!!)
        CommonServiceImpl.logNativeEventShort(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.setupDevice.end"
        )
        // The main tab is chosen when the sub type is AX_HYB_PRO or the device is a transfer host.
        // For example, a non-hosted AX_HYB_PRO still goes to the main tab, while a non-hosted
        // device of any other sub type goes to the wizard.
        when {
            siteDeviceModel!!.deviceSubType == SiteDeviceSubType.AX_HYB_PRO || isTransferHost -> {
                Logger2.debug("CommonServiceImpl", "gotoMainTab(activity, true)")
                CommonServiceImpl.logNativeEvent(
                    activity = activity,
                    requestId = navigationCall,
                    nativeStartMs = navigationStarted,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.gotoMain.delayBegin",
                    extra = "delayMs=700"
                )
                // delay suspends without blocking the thread. If the coroutine is cancelled during
                // the wait, a CancellationException is thrown and handled by the cancellation
                // catch.
                delay(700)
                // The activity can close during the 700 ms wait, so it is checked again before any
                // page is opened.
                if (activity.isFinishing || activity.isDestroyed) {
                    CommonServiceImpl.logNativeEvent(
                        activity = activity,
                        requestId = navigationCall,
                        nativeStartMs = navigationStarted,
                        directlyGoDetail = directlyGoDetail,
                        deviceSerial = deviceSerial,
                        stage = "native.navigation.skipClosedActivity",
                        extra = "stage=gotoMainDelay"
                    )
                    return
                }
                CommonServiceImpl.logNativeEventShort(
                    activity = activity,
                    requestId = navigationCall,
                    nativeStartMs = navigationStarted,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.gotoMain.begin"
                )
                // The service is looked up through ARouter at each call rather than held in a
                // field. This main-tab path leaves the "ADD_DEVICE" task page open.
                val amiService = ARouter.getInstance().navigation(AlarmModuleService::class.java)
                amiService.gotoMainTab(activity, true)
                CommonServiceImpl.logNativeEventShort(
                    activity = activity,
                    requestId = navigationCall,
                    nativeStartMs = navigationStarted,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.gotoMain.returned"
                )
            }

            else -> {
                CommonServiceImpl.logNativeEventShort(
                    activity = activity,
                    requestId = navigationCall,
                    nativeStartMs = navigationStarted,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.gotoWizard.begin"
                )
                // The task page is read before the wizard opens and may be null. The null check is
                // logged as present=true or present=false, and finishAll runs only when a page
                // exists.
                val taskPage = ConfigManager.getInstance().getTaskPage("ADD_DEVICE")
                val amiService = ARouter.getInstance().navigation(AlarmModuleInnerService::class.java)
                // The wizard receives the serial together with the device id taken from the
                // fetched model, so it depends on the successful request above.
                amiService.goToAlarmHostPage(
                    AlarmModuleInnerService.AlarmHostPage.Alarm_Wizard_Page,
                    activity,
                    AlarmHostDevice(deviceSerial, siteDeviceModel!!.kmpDeviceId())
                )
                CommonServiceImpl.logNativeEventShort(
                    activity = activity,
                    requestId = navigationCall,
                    nativeStartMs = navigationStarted,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.gotoWizard.returned"
                )
                CommonServiceImpl.logNativeEvent(
                    activity = activity,
                    requestId = navigationCall,
                    nativeStartMs = navigationStarted,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.finishCollection",
                    extra = "reason=wizard present=${taskPage != null}"
                )
                // Pages are closed only after the wizard has been started, so the new page is
                // requested before the add-device collection goes away.
                taskPage?.finishAll()
                return
            }
        }

    } catch (e: CancellationException) {
        // This catch must stay above catch (Exception) because CancellationException is itself an
        // Exception. On the JVM, coroutine cancellation uses this same class.
        CommonServiceImpl.logNativeEventShort(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.navigation.cancelled"
        )
        // Rethrowing keeps cancellation propagating to the caller's coroutine scope. Swallowing it
        // would let the caller carry on as if the work had finished.
        throw e
    } catch (e: Exception) {
        // Only the exception class name is logged at this stage. The full throwable is logged
        // later, and only when the activity is still open.
        CommonServiceImpl.logNativeEvent(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.navigation.exception",
            extra = "type=${e.javaClass.simpleName}"
        )
        // If the activity already closed, the error log and the task page cleanup are both
        // skipped.
        if (activity.isFinishing || activity.isDestroyed) {
            CommonServiceImpl.logNativeEvent(
                activity = activity,
                requestId = navigationCall,
                nativeStartMs = navigationStarted,
                directlyGoDetail = directlyGoDetail,
                deviceSerial = deviceSerial,
                stage = "native.navigation.skipClosedActivity",
                extra = "stage=requestFailure"
            )
            return
        }
        Logger2.error("CommonServiceImpl", "requestDevice failed", e)
        // On failure the "ADD_DEVICE" task page is closed when present, the same as on the wizard
        // path. No error is shown to the user from here.
        val taskPage = ConfigManager.getInstance().getTaskPage("ADD_DEVICE")
        CommonServiceImpl.logNativeEvent(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.finishCollection",
            extra = "reason=exception present=${taskPage != null}"
        )
        taskPage?.finishAll()
    } finally {
        // This runs after every path: normal completion, each return, the rethrown cancellation
        // and a handled exception. That way every traced navigation ends with a final stage.
        CommonServiceImpl.logNativeEventShort(
            activity = activity,
            requestId = navigationCall,
            nativeStartMs = navigationStarted,
            directlyGoDetail = directlyGoDetail,
            deviceSerial = deviceSerial,
            stage = "native.navigation.finally"
        )
    }
}
