/*
 * Starts a fused-provider location request with a 3-second cut-off and reports one result to a
 * LocationCallback2. requestLocation resets lastLocation, posts the timeout, stores the listener
 * and clients, then checks the location settings: success goes to the dispatch consumer, and
 * failure goes to DismissListener.onFailure, which reports null and clears this state. Fixes land
 * in lastLocation through LocationCallback, and LocationHandler(0) reports that value when the
 * timeout fires.
 */
package app.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import ezpm.dispatch5.IndexedDispatchFunction
import device.transfer.presenter.DelegatingConsumer
import ezpm.tasks.TaskExecutors

object LocationRequester {
    @JvmField
    var fusedClient: FusedLocationProviderClient? = null
    @JvmField
    var locationRequest: LocationRequest? = null
    @JvmField
    var lastLocation: Location? = null
    @JvmField
    var settingsClient: SettingsClient? = null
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
        // Reset so that a fix from an earlier request is never reported for this one.
        lastLocation = null
        // Posted before any asynchronous work, so the listener is scheduled to be called after
        // 3000 ms even if the settings task never completes, unless the failure path removes the
        // message first.
        timeoutHandler.sendEmptyMessageDelayed(0, 3000)
        requestListener = requestLocationListener
// 创建 FusedLocationProviderClient
        fusedClient = LocationServices.getFusedLocationProviderClient(context)
// 初始化 SettingsClient
        settingsClient = LocationServices.getSettingsClient(context)
        // Updates every 10 s, at most every 2 s, with high accuracy (priority 100).
        locationRequest =
            LocationRequest().apply {
                setInterval(10000L)
                setFastestInterval(2000L)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
        val locationRequestList: MutableList<LocationRequest> = ArrayList()
        if (null != locationRequest) locationRequestList.add(locationRequest!!)
        // Neither "always show" nor "needs BLE" is asked for.
        val locationSettingsRequest: LocationSettingsRequest =
            LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequestList)
                .setAlwaysShow(false)
                .setNeedBle(false)
                .build()
// 检查所需的位置设置
        settingsClient?.apply {
            checkLocationSettings(locationSettingsRequest).apply {
                // On success the updates are requested on the main thread (IndexedDispatchFunction
                // 18).
                addOnSuccessListener(
                    TaskExecutors.mainThreadExecutor,
                    DelegatingConsumer(IndexedDispatchFunction(18), 29)
                )
                // A settings check that fails, for example with location turned off, reports null
                // at once rather than waiting for the timeout.
                addOnFailureListener(OnFailureListener { DismissListener(0).onFailure(it) })
            }
        }
    }
}
