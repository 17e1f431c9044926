/*
 * Keeps the platform geofences in step with the set of active devices. Calls to start and stop
 * update the active set in GeofenceRegistry and schedule a debounced restartMonitoring pass on the
 * main thread. Each pass bumps a shared request version under gmsRequestLock, decides whether
 * native monitoring is possible, and queues registration or removal on one worker thread, where
 * Play services tasks are awaited. Queued jobs drop their work as soon as the version moves on.
 * When a device has no stored center, the current location is fetched first through a chain of
 * fallbacks.
 */
package hik.common.os.alarm.geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import hik.common.os.alarm.util.statistic.GeofenceCenterResult
import hik.common.os.alarm.util.statistic.GeofenceMonitorResult
import hik.common.os.alarm.util.statistic.GeofencePermissionStatus
import hik.common.os.alarm.util.statistic.GeofenceRuntimeSource
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import hik.common.os.alarm.util.statistic.geofencePermissionStatus
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.context.GlobalContext

/**
 * Implements GeofenceManager. All mutable state sits in the companion object, so every instance
 * shares one debounce, one version counter, one success signature and one worker thread.
 */
@StabilityInferred(parameters = 1)
class GeofenceManagerImpl : GeofenceManager {

    companion object {
        private const val TAG = "GeofenceManager"
        /**
         * Upper bound for requestFreshLocation. If no fix arrives within 15 000 ms, the listeners
         * are removed and onFailure runs.
         */
        private const val CURRENT_LOCATION_TIMEOUT_MS = 15_000L
        /**
         * Each blocking wait on a Play services task gives up after 15 seconds, and awaitGmsTask
         * returns the timeout exception.
         */
        private const val GMS_TASK_TIMEOUT_SECONDS = 15L

        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * The pending debounced restart. It is read and replaced only under restartLock, so a
         * newer schedule can cancel it.
         */
        private var restartRunnable: Runnable? = null
        private val restartLock = Any()
        /**
         * Guards gmsRequestVersion and the check-then-set steps on lastSuccessfulGmsSignature, so
         * a version check and the commit that follows it act as one step.
         */
        private val gmsRequestLock = Any()
        /**
         * One thread runs registration and removal jobs strictly in submission order. A removal
         * queued after a registration therefore runs after it, and the blocking waits never occupy
         * the main thread.
         */
        private val gmsExecutor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "GeofenceGmsRegistration")
        }

        /**
         * Signature of the geofence set last added with success. Null means the next registration
         * must call Play services even when the set looks the same.
         */
        @Volatile
        private var lastSuccessfulGmsSignature: String? = null

        /**
         * Bumped by every restartMonitoring pass. Jobs capture the value they were queued with and
         * stop at their next check once it no longer matches.
         */
        private var gmsRequestVersion = 0L
    }

    /**
     * Carries the built request, the signature that identifies its content, and the number of
     * geofences, which is used for statistics.
     */
    data class GmsRequestPayload(
        val request: GeofencingRequest,
        val signature: String,
        val geofenceCount: Int,
    )

    /**
     * Blocks the calling thread until the task finishes or 15 seconds pass. It returns null on
     * success and returns the exception otherwise, whether the task failed, timed out or was
     * interrupted. In this class it is called only from jobs on gmsExecutor.
     */
    private fun awaitGmsTask(
        operation: String,
        taskFactory: () -> Task<*>,
    ): Exception? {
        return try {
            Tasks.await(taskFactory(), GMS_TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            null
        } catch (e: Exception) {
            // Restores the interrupt flag that Tasks.await cleared, so the worker thread still
            // sees the interruption.
            if (e is InterruptedException) {
                Thread.currentThread().interrupt()
            }
            e
        }
    }

    /**
     * Returns null when the config store is missing or no device yields a usable center. Ids are
     * sorted so the same set gives the same signature in any order. For example, ids {"b","a"},
     * where only a has latitude 30.0, longitude 120.0 and radius 0, give
     * "initialTrigger=0;a:30.0,120.0,150.0;".
     */
    private fun buildGmsRequest(deviceIds: Set<String>): GmsRequestPayload? {
        val configStore = GlobalContext.getOrNull()?.getOrNull<GeofenceConfigStore>() ?: return null
        val geofences = ArrayList<Geofence>()
        // Describes the registered geofences so an unchanged set is not registered again.
        val signature = StringBuilder()
        // Matches the value passed to setInitialTrigger below, so the signature also covers that
        // setting.
        signature.append("initialTrigger=")
            .append(0)
            .append(';')
        deviceIds.sorted().forEach { deviceId ->
            val config = resolveConfig(configStore, deviceId) ?: return@forEach
            // A radius of 0 or less falls back to 150 metres. Both the geofence and the signature
            // use this same value.
            val radius = config.radius.takeIf { it > 0 }?.toFloat() ?: 150f
            val longitudeText = config.longitude
            val latitudeText = config.latitude
            // A missing coordinate skips the device. A non-numeric coordinate is skipped by the
            // parses below. In both cases the device adds nothing to the request or the signature.
            if (longitudeText.isEmpty() || latitudeText.isEmpty()) {
                return@forEach
            }
            val longitude = longitudeText.toDoubleOrNull() ?: return@forEach
            val latitude = latitudeText.toDoubleOrNull() ?: return@forEach
            // The request id is the device id, which geofencing events report back. Each fence
            // reports entry and exit and never expires.
            geofences.add(
                Geofence.Builder()
                    .setRequestId(deviceId)
                    .setCircularRegion(latitude, longitude, radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(
                        Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT,
                    )
                    .build(),
            )
            // Written only after the geofence is added, so the signature lists exactly the fences
            // in the request.
            signature.append(deviceId).append(':').append(latitude).append(',')
                .append(longitude).append(',').append(radius).append(';')
        }
        // An empty list gives no payload. The caller treats that as a registration failure.
        if (geofences.isEmpty()) {
            return null
        }
        return GmsRequestPayload(
            request = GeofencingRequest.Builder()
                .setInitialTrigger(0)
                .addGeofences(geofences)
                .build(),
            signature = signature.toString(),
            geofenceCount = geofences.size,
        )
    }

    /**
     * Combines the three permission checks into the status that is attached to statistics reports.
     */
    private fun currentPermissionStatus(context: Context): GeofencePermissionStatus {
        return geofencePermissionStatus(
            hasLocationPermission(context),
            hasFineLocationPermission(context),
            hasBackgroundLocationPermission(context),
        )
    }

    /**
     * Callers hold gmsRequestLock, as restartMonitoring does. The client, the PendingIntent and
     * the reporter are obtained on the calling thread, and everything else runs later on
     * gmsExecutor.
     */
    @SuppressLint("MissingPermission")
    private fun enqueueGmsRegistrationLocked(
        context: Context,
        deviceIds: Set<String>,
        requestVersion: Long,
    ) {
        val geofencingClient = LocationServices.getGeofencingClient(context)
        val pendingIntent = getGeofencePendingIntent(context)
        val reporter: GeofenceStatisticReporter? = geofenceStatisticReporterOrNull()
        gmsExecutor.execute {
            // A newer restart pass has started since this job was queued, so it does nothing.
            if (!isLatestGmsRequest(requestVersion)) {
                return@execute
            }
            // Built on the worker at run time, so it reads the config store as it is then, not as
            // it was at queue time.
            val payload = buildGmsRequest(deviceIds)
            if (payload == null) {
                // With no valid center, the failure path clears the signature, cancels the status
                // notification and queues a removal. It does this only if this job is still the
                // latest.
                handleGmsRegistrationFailure(
                    context = context,
                    requestVersion = requestVersion,
                    reason = "no valid geofence center is available",
                )
                reporter?.monitorRegister(
                    result = GeofenceMonitorResult.SKIPPED,
                    monitorCount = deviceIds.size,
                    permissionStatus = currentPermissionStatus(context),
                    reason = "invalid_config",
                )
                return@execute
            }
            // Skips Play services entirely when the same set was last added with success. A
            // repeated pass over unchanged devices and centers only re-shows the notification and
            // reports success.
            val isUnchanged = synchronized(gmsRequestLock) {
                payload.signature == lastSuccessfulGmsSignature
            }
            if (isUnchanged) {
                GeofenceNotificationChannel.ensureCreated(context)
                GeofenceStatusNotification.show(context)
                reporter?.monitorRegister(
                    result = GeofenceMonitorResult.SUCCESS,
                    monitorCount = payload.geofenceCount,
                    permissionStatus = currentPermissionStatus(context),
                )
                return@execute
            }
            // Clears every fence under the shared PendingIntent before adding, so devices that
            // left the set do not keep firing. An error from the removal is ignored.
            awaitGmsTask(
                operation = "removeGeofences",
                taskFactory = { geofencingClient.removeGeofences(pendingIntent) },
            )
            // The version is checked again after each wait, because a newer pass can start during
            // the up to 15 seconds spent blocking.
            if (!isLatestGmsRequest(requestVersion)) {
                return@execute
            }
            val error = awaitGmsTask(
                operation = "addGeofences",
                taskFactory = {
                    geofencingClient.addGeofences(
                        payload.request,
                        pendingIntent,
                    )
                },
            )
            if (!isLatestGmsRequest(requestVersion)) {
                return@execute
            }
            // The commit repeats the version check under the lock. A pass that starts between the
            // check above and here then cannot have its state overwritten by this older job.
            if (error == null) {
                synchronized(gmsRequestLock) {
                    if (requestVersion == gmsRequestVersion) {
                        lastSuccessfulGmsSignature = payload.signature
                        GeofenceNotificationChannel.ensureCreated(context)
                        GeofenceStatusNotification.show(context)
                        reporter?.monitorRegister(
                            result = GeofenceMonitorResult.SUCCESS,
                            monitorCount = payload.geofenceCount,
                            permissionStatus = currentPermissionStatus(context),
                        )
                    }
                }
                return@execute
            }
            // Clearing the signature makes the next pass attempt the add again instead of treating
            // the set as unchanged.
            synchronized(gmsRequestLock) {
                lastSuccessfulGmsSignature = null
            }
            reporter?.monitorRegister(
                result = GeofenceMonitorResult.FAIL,
                monitorCount = payload.geofenceCount,
                permissionStatus = currentPermissionStatus(context),
                errorDomain = "gms_geofencing",
            )
            // Cancels the notification and queues a removal, but only while this job is still the
            // latest, so a failure does not tear down a newer registration.
            handleGmsRegistrationFailure(
                context = context,
                requestVersion = requestVersion,
                reason = error.message ?: "GMS add failed",
            )
        }
    }

    /**
     * Callers hold gmsRequestLock. The signature is cleared at once, so a later registration of
     * the same set is not skipped. The removal then queues behind any earlier job.
     */
    @SuppressLint("MissingPermission")
    private fun enqueueGmsRemovalLocked(context: Context) {
        lastSuccessfulGmsSignature = null
        gmsExecutor.execute {
            runGmsRemoval(context)
        }
    }

    /**
     * Removes every fence registered with the shared PendingIntent, waiting up to 15 seconds.
     * Every failure, including a thrown error, is swallowed.
     */
    private fun runGmsRemoval(context: Context) {
        try {
            val geofencingClient = LocationServices.getGeofencingClient(context)
            awaitGmsTask(
                operation = "removeGeofences",
                taskFactory = { geofencingClient.removeGeofences(getGeofencePendingIntent(context)) },
            )
        } catch (_: Throwable) {
            // Best-effort cleanup; failures are ignored.
        }
    }

    /**
     * Tries the fused last location first, then last-known fixes from LocationManager, then fresh
     * updates. onFailure runs only when location permission is missing or the fresh request times
     * out.
     */
    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation(
        context: Context,
        onFailure: () -> Unit = {},
        callback: (latitude: Double, longitude: Double) -> Unit,
    ) {
        // Without fine or coarse permission, no provider is tried.
        if (!hasLocationPermission(context)) {
            onFailure()
            return
        }
        try {
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        // A null last location is not a failure. It moves on to the
                        // LocationManager fallback.
                        callback(location.latitude, location.longitude)
                    } else if (!useLastKnownLocationManager(context, callback)) {
                        requestFreshLocation(context, callback, onFailure)
                    }
                }
                .addOnFailureListener {
                    if (!useLastKnownLocationManager(context, callback)) {
                        requestFreshLocation(context, callback, onFailure)
                    }
                }
        } catch (_: Exception) {
            if (!useLastKnownLocationManager(context, callback)) {
                requestFreshLocation(context, callback, onFailure)
            }
        }
    }

    /**
     * Uses the same receiver intent and request code 0 every time, so every call matches one
     * PendingIntent. That is why the removals here reach the fences that were added.
     */
    private fun getGeofencePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, GeofenceReceiver::class.java)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * Does nothing if a newer pass has taken over, so a stale failure cannot cancel that pass's
     * notification or remove its fences.
     */
    private fun handleGmsRegistrationFailure(
        context: Context,
        requestVersion: Long,
        reason: String,
    ) {
        synchronized(gmsRequestLock) {
            if (requestVersion != gmsRequestVersion) {
                return
            }
            lastSuccessfulGmsSignature = null
            GeofenceStatusNotification.cancel(context)
            enqueueGmsRemovalLocked(context)
        }
    }

    /**
     * Before Android Q there is no separate background permission, so it counts as granted.
     */
    private fun hasBackgroundLocationPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun hasFineLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Either fine or coarse permission is enough to read a location.
     */
    private fun hasLocationPermission(context: Context): Boolean {
        return hasFineLocationPermission(context) ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True when the last-known fix of any of the GPS, network or passive providers is flagged as
     * mock. It is false without permission, and a provider that throws counts as having no fix.
     */
    @SuppressLint("MissingPermission")
    private fun hasMockLocation(context: Context): Boolean {
        if (!hasLocationPermission(context)) {
            return false
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        ).any { provider ->
            val location = try {
                manager.getLastKnownLocation(provider)
            } catch (_: Throwable) {
                null
            }
            // Uses isMock from Android S on, and the deprecated flag on older versions.
            location != null && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                location.isMock
            } else {
                @Suppress("DEPRECATION")
                location.isFromMockProvider
            }
        }
    }

    private fun isGmsAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    /**
     * Compares the version under the lock, so the read sees the latest increment from any thread.
     */
    private fun isLatestGmsRequest(requestVersion: Long): Boolean {
        return synchronized(gmsRequestLock) {
            requestVersion == gmsRequestVersion
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled. An exception
     * counts as off.
     */
    private fun isLocationServiceEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return try {
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Listens to fused updates and to the enabled GPS and network providers at once, all on the
     * main looper. The first fix wins. After 15 seconds without one, onFailure runs.
     */
    @SuppressLint("MissingPermission")
    private fun requestFreshLocation(
        context: Context,
        callback: (latitude: Double, longitude: Double) -> Unit,
        onFailure: () -> Unit,
    ) {
        // Lets exactly one of the competing sources or the timeout claim the result. Every later
        // arrival returns at once.
        val resultDelivered = AtomicBoolean(false)
        val mainLooper = context.mainLooper
        val timeoutHandler = Handler(mainLooper)
        var fusedCallback: LocationCallback? = null
        var lmListener: LocationListener? = null
        val fusedClient = LocationServices.getFusedLocationProviderClient(context)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        // Run only by whichever path claims the result. It unregisters both listeners and drops
        // the pending timeout.
        val cleanup = {
            fusedCallback?.let { callback ->
                try {
                    fusedClient.removeLocationUpdates(callback)
                } catch (_: Throwable) {
                }
            }
            lmListener?.let { listener ->
                try {
                    locationManager?.removeUpdates(listener)
                } catch (_: Throwable) {
                }
            }
            timeoutHandler.removeCallbacksAndMessages(null)
        }

        // Only the first location (or the timeout) is delivered.
        fun deliverLocation(location: Location) {
            if (!resultDelivered.compareAndSet(false, true)) {
                return
            }
            cleanup()
            callback(location.latitude, location.longitude)
        }

        // Reached only when no fix claimed the result first. Otherwise it returns without doing
        // anything.
        val timeoutRunnable = Runnable {
            if (!resultDelivered.compareAndSet(false, true)) {
                return@Runnable
            }
            cleanup()
            onFailure()
        }

        val newFlpCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a last location is ignored, and the request keeps waiting.
                val location = result.lastLocation ?: return
                deliverLocation(location)
            }
        }
        // Assigned before registration so cleanup, which reads the variable when it runs, can
        // unregister this callback.
        fusedCallback = newFlpCallback

        val newLmListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                deliverLocation(location)
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) = Unit
            override fun onProviderEnabled(provider: String) = Unit
            override fun onProviderDisabled(provider: String) = Unit
        }
        lmListener = newLmListener

        try {
            // High accuracy with a 5 000 ms interval. Updates may be batched for up to 10 000 ms.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                .setMaxUpdateDelayMillis(10000L)
                .build()
            fusedClient.requestLocationUpdates(request, newFlpCallback, context.mainLooper)
        } catch (_: Exception) {
            // Falls back to the LocationManager providers below.
        }

        // Registers only enabled providers. A provider that throws on registration is skipped, and
        // the other sources stay active.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { provider ->
                locationManager != null && locationManager.isProviderEnabled(provider)
            }
            .forEach { provider ->
                try {
                    locationManager?.requestLocationUpdates(
                        provider,
                        5000L,
                        0f,
                        newLmListener,
                        context.mainLooper,
                    )
                } catch (_: Exception) {
                }
            }

        // The timeout is posted only if no fix was delivered while the listeners were being
        // registered.
        if (!resultDelivered.get()) {
            timeoutHandler.postDelayed(timeoutRunnable, CURRENT_LOCATION_TIMEOUT_MS)
        }
    }

    /**
     * An enabled store entry is read fresh from the store. Otherwise the runtime copy in
     * GeofenceRegistry is used, which may be null.
     */
    private fun resolveConfig(
        configStore: GeofenceConfigStore,
        deviceId: String,
    ): GeofenceRuntimeConfig? {
        return if (configStore.isEnabled(deviceId)) {
            GeofenceRuntimeConfig(
                leaveArmEnabled = configStore.getLeaveArmEnabled(deviceId),
                returnDisarmEnabled = configStore.getReturnDisarmEnabled(deviceId),
                radius = configStore.getRadius(deviceId),
                longitude = configStore.getLongitude(deviceId),
                latitude = configStore.getLatitude(deviceId),
                deviceName = configStore.getDeviceName(deviceId),
            )
        } else {
            GeofenceRegistry.getRuntimeConfig(deviceId)
        }
    }

    /**
     * Every branch bumps gmsRequestVersion, which voids any job queued or running for an earlier
     * pass.
     */
    private fun restartMonitoring(context: Context) {
        val appContext = context.applicationContext
        val reporter: GeofenceStatisticReporter? = geofenceStatisticReporterOrNull()
        val permissionStatus = currentPermissionStatus(appContext)
        val deviceIds = GeofenceRegistry.activeDeviceIds
        // With no active devices, the notification is cancelled and all fences are removed.
        if (deviceIds.isEmpty()) {
            reporter?.monitorRemove(1)
            synchronized(gmsRequestLock) {
                gmsRequestVersion += 1L
                GeofenceStatusNotification.cancel(appContext)
                enqueueGmsRemovalLocked(appContext)
            }
            return
        }
        GeofenceNotificationChannel.ensureCreated(appContext)
        val gmsAvailable = isGmsAvailable(appContext)
        val locationServiceEnabled = isLocationServiceEnabled(appContext)
        val foregroundPermission = hasFineLocationPermission(appContext)
        val backgroundPermission = hasBackgroundLocationPermission(appContext)
        val mockLocation = hasMockLocation(appContext)
        val notificationBlockReason = GeofenceNotificationChannel.blockReason(appContext)
        // More than 100 active devices skips native monitoring for the whole set. The set is not
        // cut down to 100.
        val withinGeofenceLimit = deviceIds.size <= 100
        val nativeEligible = gmsAvailable
            && locationServiceEnabled
            && foregroundPermission
            && backgroundPermission
            && !mockLocation
            && notificationBlockReason == null

        // The notification is shown and REQUESTED is reported before the worker runs, while still
        // under the lock.
        if (nativeEligible && withinGeofenceLimit) {
            synchronized(gmsRequestLock) {
                gmsRequestVersion += 1L
                val requestVersion = gmsRequestVersion
                GeofenceStatusNotification.show(appContext)
                reporter?.monitorRegister(
                    result = GeofenceMonitorResult.REQUESTED,
                    monitorCount = deviceIds.size,
                    permissionStatus = permissionStatus,
                )
                enqueueGmsRegistrationLocked(appContext, deviceIds, requestVersion)
            }
            return
        }

        // When native monitoring is not possible, the signature is cleared, the notification
        // cancelled and the fences removed.
        synchronized(gmsRequestLock) {
            gmsRequestVersion += 1L
            lastSuccessfulGmsSignature = null
            reporter?.monitorRegister(
                result = GeofenceMonitorResult.SKIPPED,
                monitorCount = deviceIds.size,
                permissionStatus = permissionStatus,
                reason = when {
                    !gmsAvailable -> "gms_unavailable"
                    !withinGeofenceLimit -> "geofence_limit_exceeded"
                    !locationServiceEnabled -> "location_services_off"
                    !foregroundPermission || !backgroundPermission -> "permission_denied"
                    mockLocation -> "mock_location"
                    notificationBlockReason != null -> "notification_unauthorized"
                    else -> "monitoring_unavailable"
                },
            )
            GeofenceStatusNotification.cancel(appContext)
            enqueueGmsRemovalLocked(appContext)
        }
        return
    }

    /**
     * Copies the config into GeofenceRegistry, which resolveConfig falls back to when the store
     * entry is not enabled.
     */
    private fun saveRuntimeConfig(deviceId: String, config: GeofenceRuntimeConfig) {
        GeofenceRegistry.saveRuntimeConfig(
            deviceId = deviceId,
            leaveArmEnabled = config.leaveArmEnabled,
            returnDisarmEnabled = config.returnDisarmEnabled,
            radius = config.radius,
            longitude = config.longitude,
            latitude = config.latitude,
            deviceName = config.deviceName,
        )
    }

    /**
     * Debounces restarts. Each call cancels the pending run and posts a new one 200 ms later.
     * Calls to start(A) and then start(B) 50 ms apart give one pass about 250 ms after the first
     * call, using the last context.
     */
    private fun scheduleRestartMonitoring(context: Context) {
        synchronized(restartLock) {
            restartRunnable?.let(mainHandler::removeCallbacks)
            restartRunnable = Runnable { restartMonitoring(context) }
            mainHandler.postDelayed(restartRunnable!!, 200)
        }
    }

    /**
     * Tries GPS, then network. The first non-null last-known fix is delivered and the method
     * returns true. False tells the caller to request a fresh fix.
     */
    @SuppressLint("MissingPermission")
    private fun useLastKnownLocationManager(
        context: Context,
        callback: (latitude: Double, longitude: Double) -> Unit,
    ): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
            try {
                manager.getLastKnownLocation(provider)?.let { location ->
                    callback(location.latitude, location.longitude)
                    // Returns from useLastKnownLocationManager itself, because forEach is inline,
                    // so network is not tried after a GPS fix.
                    return true
                }
            } catch (_: Exception) {
            }
        }
        return false
    }

    /**
     * Stores a non-empty name before delegating. If the config store is missing, it returns
     * without reporting anything.
     */
    override fun start(deviceId: String, deviceName: String) {
        val configStore = GlobalContext.getOrNull()?.getOrNull<GeofenceConfigStore>() ?: return
        if (deviceName.isNotEmpty()) {
            configStore.setDeviceName(deviceId, deviceName)
        }
        start(deviceId)
    }

    /**
     * Checks the config and both toggles, marks the device active, saves its runtime config and
     * shows the notification. A restart is scheduled at once when a center is stored. Otherwise
     * the current location is fetched first.
     */
    override fun start(deviceId: String) {
        val context = GeofenceContext.appContext
        val reporter: GeofenceStatisticReporter? = geofenceStatisticReporterOrNull()
        GeofenceNotificationChannel.ensureCreated(context)
        val configStore = GlobalContext.getOrNull()?.getOrNull<GeofenceConfigStore>()
        if (configStore == null) {
            reporter?.monitorRegister(
                result = GeofenceMonitorResult.SKIPPED,
                deviceId = deviceId,
                hasConfig = false,
                reason = "config_store_unavailable",
            )
            return
        }
        val config = resolveConfig(configStore, deviceId)
        if (config == null) {
            reporter?.monitorRegister(
                result = GeofenceMonitorResult.SKIPPED,
                deviceId = deviceId,
                hasConfig = false,
                hasCenter = false,
                reason = "invalid_config",
            )
            return
        }
        // With both leave-arm and return-disarm off there is nothing to monitor, so the device is
        // not marked active.
        if (!config.leaveArmEnabled && !config.returnDisarmEnabled) {
            reporter?.monitorRegister(
                result = GeofenceMonitorResult.SKIPPED,
                deviceId = deviceId,
                radiusMeters = config.radius,
                hasConfig = true,
                hasCenter = config.latitude.isNotBlank() && config.longitude.isNotBlank(),
                reason = "reminder_off",
            )
            return
        }

        hasFineLocationPermission(context)
        hasBackgroundLocationPermission(context)

        // The device is added before any location fetch, so the callback can tell when stop ran
        // while the fetch was pending.
        GeofenceRegistry.addActiveDevice(deviceId)
        saveRuntimeConfig(deviceId, config)
        GeofenceStatusNotification.show(context)

        // Only empty strings count as missing. A latitude of "" leads to the current-location
        // fetch.
        val hasStoredLocation = config.longitude.isNotEmpty() && config.latitude.isNotEmpty()
        if (hasStoredLocation) {
            scheduleRestartMonitoring(context)
            return
        }

        reporter?.autoSetStarted(deviceId)
        fetchCurrentLocation(
            context = context,
            onFailure = {
                reporter?.setCenter(
                    deviceId,
                    GeofenceCenterResult.FAIL,
                    config.radius,
                    errorDomain = "current_location",
                )
                reporter?.locationUpdateFailure(
                    GeofenceRuntimeSource.CURRENT,
                    "current_location",
                    deviceId = deviceId,
                )
            },
        ) { latitude, longitude ->
            // The device may have been stopped while the location was being fetched.
            if (!GeofenceRegistry.activeDeviceIds.contains(deviceId)) {
                reporter?.setCenter(
                    deviceId,
                    GeofenceCenterResult.IGNORED_STALE_LOCATION,
                    config.radius,
                )
                return@fetchCurrentLocation
            }
            // Coordinates are written back to the store only when its entry is enabled. Otherwise
            // only the registry copy below holds them.
            if (configStore.isEnabled(deviceId)) {
                configStore.setLatitude(deviceId, latitude.toString())
                configStore.setLongitude(deviceId, longitude.toString())
            }
            // The config is resolved again to pick up edits made during the fetch, with the
            // original config as the fallback.
            val latestConfig = resolveConfig(configStore, deviceId) ?: config
            saveRuntimeConfig(
                deviceId = deviceId,
                config = latestConfig.copy(
                    longitude = longitude.toString(),
                    latitude = latitude.toString(),
                ),
            )
            reporter?.setCenter(
                deviceId,
                GeofenceCenterResult.SUCCESS,
                latestConfig.radius,
            )
            scheduleRestartMonitoring(context)
        }
    }

    /**
     * Removes the device from the active set and schedules a pass. If the set is now empty, that
     * pass removes every fence.
     */
    override fun stop(deviceId: String) {
        val appContext = GeofenceContext.appContext
        val reporter: GeofenceStatisticReporter? = geofenceStatisticReporterOrNull()
        GeofenceRegistry.removeActiveDevice(deviceId)
        reporter?.monitorStop(deviceId)
        scheduleRestartMonitoring(appContext)
    }
}
