/*
 * Tracks whether location access was turned on while the activity was in the background. On
 * ON_STOP it records whether both location permissions are held and whether the GPS provider is
 * enabled. On the next ON_START it checks both again. Both flags start true, so an ON_START before
 * any ON_STOP never fires the callback.
 */
package hik.hpc.webview.customactivity

import android.Manifest
import android.content.Context
import android.location.LocationManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ezpm.dialog5.LocationState

import pub.devrel.easypermissions.EasyPermissions

abstract class LocationPermissionObserver(val activity: SiteGpsMapWebViewActivity) :
    LifecycleEventObserver {
    // 上次进入后台（ON_STOP）时记录的定位权限和 GPS 开关状态
    var hadPermissions = true
    var hadGpsEnabled = true

    // 在后台期间定位权限被授予或 GPS 开关被打开后，回到前台时回调
    abstract fun onLocationEnabled()
    /**
     * Both location permissions must be granted for hasPermissions to be true, and GPS is judged
     * only by GPS_PROVIDER, not by network location.
     */
    fun checkLocationState(): LocationState {
        val hasPermissions = EasyPermissions.hasPermissions(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val gpsEnabled = (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
            LocationManager.GPS_PROVIDER)
        return LocationState(hasPermissions, gpsEnabled)
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val state = checkLocationState()
                val hasPermissions = state.hasPermissions
                val gpsEnabled = state.gpsEnabled

                // Only a change from false to true counts. For example, if permission was missing
                // at stop and granted at start, the callback runs; losing access never triggers
                // it.
                val canBypassGps = !hadPermissions && hasPermissions
                val isGpsSwitchOpen = !hadGpsEnabled && gpsEnabled

                if (canBypassGps || isGpsSwitchOpen) {
                    onLocationEnabled()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                val state = checkLocationState()
                hadPermissions = state.hasPermissions
                hadGpsEnabled = state.gpsEnabled
            }

            else -> {

            }
        }
    }
}
