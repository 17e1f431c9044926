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

// Each index selects one lazily created value.
class ServiceSupplier(val index: Int) : () -> Any? {
    /**
     * Each call evaluates its branch again and returns what that branch yields; this class keeps
     * nothing between calls.
     */
    override fun invoke(): Any? {
        return when (index) {
            // Indices 0-8 (SubDeviceReqDto, DeviceSortActivity / DeviceSortPresenter / DeviceSortViewModel, DisplaySequenceLoader, FindMeTestFragmentDialog, LocalLogAnalytics, RecordCoverFetchWorker, OSVPZoomView accessors) were written against other versions of those hosts; nothing builds them.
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
