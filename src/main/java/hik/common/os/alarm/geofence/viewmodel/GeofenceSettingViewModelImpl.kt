/*
 * Answers permission and location-service questions for the geofence settings screen by querying
 * the platform through the shared application context from GeofenceContext. It feeds the results
 * into the inherited intent handling and state updates. The two private Context extensions serve
 * both the permission check and the switch-on path, so both give location access the same meaning.
 * Switching on creates the notification channel first, then either sends a granted intent or marks
 * permission as missing in state.
 */
package hik.common.os.alarm.geofence.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.core.content.ContextCompat

import hik.common.os.alarm.geofence.GeofenceConfigStore
import hik.common.os.alarm.geofence.GeofenceContext
import hik.common.os.alarm.geofence.GeofenceManager
import hik.common.os.alarm.geofence.GeofenceNotificationChannel
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter

/**
 * 地理围栏设置的 ViewModel 实现
 *
 * 负责：
 * - 处理权限检查和请求逻辑
 */
class GeofenceSettingViewModelImpl internal constructor(
    deviceId: String,
    deviceName: String,
    configStore: GeofenceConfigStore,
    geofenceManager: GeofenceManager,
    statisticReporter: GeofenceStatisticReporter
) : GeofenceSettingViewModel(deviceId, deviceName, configStore, geofenceManager, statisticReporter) {

    /**
     * 检查是否有任何位置权限
     */
    private fun Context.hasLocationPermission(): Boolean {
        // Either fine or coarse location counts as location access; fine location is also checked
        // on its own because precise location is reported separately.
        return (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }
    
    /**
     * 检查是否有精确位置权限
     */
    private fun Context.hasFineLocationPermission(): Boolean = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * 检查是否有后台位置权限（Android 10+）
     */
    override fun checkBackgroundLocationPermission(): Boolean {
        // Background location is a separate runtime permission only from Android 10 (Q); below
        // that version the check reports it as granted, so callers need no version branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 10 以下不需要后台权限
            return true
        }
        return ContextCompat.checkSelfPermission(
            GeofenceContext.appContext,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 检查权限状态
     * @return Pair(hasLocationPermission, hasFineLocationPermission)
     */
    override fun checkLocationPermission(): Pair<Boolean, Boolean> {
        val appContext = GeofenceContext.appContext
        // 检查原生权限
        val hasLocationPermission = appContext.hasLocationPermission()
        val hasFineLocationPermission = appContext.hasFineLocationPermission()

        // 返回 Pair
        return Pair(hasLocationPermission, hasFineLocationPermission)
    }

    /**
     * 检查定位服务是否开启
     */
    override fun checkLocationServiceEnabled(): Boolean {
        // A null service, or one that is not a LocationManager, counts as disabled; the service
        // counts as enabled if either the GPS or the network provider is on.
        val locationManager = GeofenceContext.appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return locationManager?.let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } ?: false
    }

    /**
     * 开关打开时检查权限并处理
     */
    override fun onSwitchOnCheckPermission() {
        val appContext = GeofenceContext.appContext
        // 初始化通知渠道
        GeofenceNotificationChannel.ensureCreated(appContext)

        // 直接检查原生权限
        if (appContext.hasLocationPermission()) {
            // 有权限时直接处理
            val hasFinePermission = appContext.hasFineLocationPermission()
            // Passes whether precise location is granted, so coarse-only access still takes the
            // granted path, with false.
            handleIntent(GeofenceSettingIntent.PermissionGranted(hasFinePermission))
        } else {
            // 无权限时更新权限状态
            updateState { it.copy(hasLocationPermission = false) }
        }
    }
}
