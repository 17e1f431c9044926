package app.location

import android.content.Context
import android.location.Location
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import ezpm.dispatch5.IndexedDispatchFunction
import device.transfer.presenter.DelegatingConsumer
import ezpm.parcelable.LocationConstants
import ezpm.parcelable.LocationRequestBuilder
import ezpm.tasks.TaskExecutors
import app.tasks.TaskImpl

object LocationRequester {
    @JvmField
    var fusedClient: zzbi? = null
    @JvmField
    var locationRequest: LocationRequest? = null
    @JvmField
    var lastLocation: Location? = null
    @JvmField
    var settingsClient: zzda? = null
    @JvmField
    var requestListener: LocationCallback2? = null
    @JvmField
    val timeoutHandler = LocationHandler(0)

    @JvmField
    val locationCallback = LocationCallback()
    /**
     * 开始定位
     * @param context
     * @param requestLocationListener: LocationCallback2
     */
    fun requestLocation(
        context: Context,
        requestLocationListener: LocationCallback2
    ) {
        // Cleared so the timeout cannot report a location left over from an earlier request.
        lastLocation = null
        // After 3000 ms LocationHandler(0) stops updates and reports lastLocation. A timeout
        // pending from an earlier call is not removed, so two calls within 3 s queue two reports.
        timeoutHandler.sendEmptyMessageDelayed(0, 3000)
        requestListener = requestLocationListener
        LocationConstants.code
// 创建 FusedLocationProviderClient
        zzbi(context).apply {
            fusedClient = this
        }
// 初始化 SettingsClient
        settingsClient = zzda(context)
        locationRequest =
            LocationRequest().apply {
                c0(10000L)
                b0(2000L)
                LocationRequestBuilder.checkPriority(100)
                a_3 = 100
            }
        val locationRequestList: MutableList<LocationRequest> = ArrayList()
        // Always true here, because locationRequest was just assigned.
        if (null != locationRequest) locationRequestList.add(locationRequest!!)
        val locationSettingsRequest: LocationSettingsRequest =
            LocationSettingsRequest(
                locationRequestList,
                false,
                false
            )
// 检查所需的位置设置
        settingsClient?.apply {
            checkLocationSettings(locationSettingsRequest)?.apply {
                // The returned task must be a TaskImpl, otherwise a ClassCastException is thrown.
                val task = this as TaskImpl
                task.addOnSuccessListener(
                    TaskExecutors.defaultExecutor,
                    DelegatingConsumer(IndexedDispatchFunction(18), 29)
                )
                // On failure DismissListener(0) reports null and clears this object's clients and
                // location.
                task.addOnFailureListener(DismissListener(0))
            }
        }
    }
}
