package app.factory

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import ezpm.alarm.dto.AiAlarmChatItemDtoSerializer
import ezpm.alarm.dto.AiAlarmMessageItemDtoSerializer
import ezpm.alarm.dto.DeviceOtapPropItemDtoSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.pointtask.manager.GainPointTask
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortActivity
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortPresenter
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortViewModel
import hik.common.os.axalarmmodule.main.device.sort.DisplaySequenceLoader
import hik.common.os.axalarmmodule.wizard.fragment.findme.FindMeTestFragmentDialog
import hik.common.os.eventstatistics.local.LocalLogAnalytics
import hik.common.os.playersdk.record.cover.RecordCoverFetchWorker
import hik.common.os.videoplayer.view.window.zoom.OSVPZoomView

// Each index selects one lazily created value.
class ServiceSupplier(val index: Int) : () -> Any? {
    /**
     * Each call evaluates its branch again and returns what that branch yields; this class keeps
     * nothing between calls.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> SubDeviceReqDto.SubDeviceItemDto.deviceDescriptionSerializer()
            1 -> DeviceSortActivity.sortDevices()
            2 -> DeviceSortPresenter.provideDependencies()
            3 -> DeviceSortViewModel.provideKmpDependencies()
            4 -> DisplaySequenceLoader.getSharedKmpDependencies()
            5 -> FindMeTestFragmentDialog.resolveKmpDependencies()
            6 -> LocalLogAnalytics.getLogInstance()
            7 -> RecordCoverFetchWorker.createInnerScope()
            8 -> OSVPZoomView.createScaleFormat()
            9 -> {
                // The application context is used so the returned service does not keep an
                // activity alive.
                val applicationContext = App.sInstance!!.applicationContext
                applicationContext.getSystemService("wifi") as WifiManager
            }
            10 -> {
                val applicationContext2 = App.sInstance!!.applicationContext
                applicationContext2.getSystemService("connectivity") as ConnectivityManager
            }
            11 -> {
                val applicationContext3 = App.sInstance!!.applicationContext
                // Same as index 9: both indexes return the Wi-Fi manager.
                applicationContext3.getSystemService("wifi") as WifiManager
            }
            // Indexes 12-23: CameraX's backported-fix quirk and Compose gestures' own top-level lambdas, merged here by R8; nothing in the program builds them.
            24 -> {
                val pointTask = GainPointTask
                val job = CoroutineLauncher.createJob()
                val defaultDispatcher = Dispatchers.Default
                // Only the new job combined with the IO dispatcher is returned. Cancelling that
                // job cancels work started with this context.
                job + Dispatchers.IO
            }
            // Indexes 25 to 28 each wrap one element serializer in a new list serializer.
            25 -> ListSerializer(AiAlarmChatItemDtoSerializer.instance)
            26 -> ListSerializer(AiAlarmMessageItemDtoSerializer)
            27 -> ListSerializer(DeviceOtapPropItemDtoSerializer)
            28 -> ListSerializer(String.serializer())
            else -> ListSerializer(String.serializer())
        }
    }
}
