/*
 * Runs the one-key alarm screen over a translucent theme and, when needed, fetches the phone's
 * location for it. When the "support_control" extra is true, the mode row is shown; otherwise
 * location permissions are requested right away. Two events open the shared OneKeyAlarmDialog: a
 * permanent denial of a location permission, or an onResume with locationCheckPending set. In the
 * second case, a location request is started first if location is turned on, through
 * LocationRequester when Google Play services is available and through LocationHelper otherwise.
 * Fixes are stored in location, and onDestroy resets the state of both helpers.
 */
package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityOneKeyAlarmAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.widget.OneKeyAlarmDialog

import app.location.LocationHelper
import app.location.LocationRequester
import app.location.LocationCallback2 as LocationUpdateCallback
import app.qrcode.QrPermissionCallback
import app.ui.manualadd.DispatchFunction0
import app.alarm.AlarmCallbackContract
import app.alarm.OneKeyAlarmClickListener

import pub.devrel.easypermissions.EasyPermissions

class OneKeyAlarmActivity : BaseActivity(), AlarmCallbackContract, LocationUpdateCallback {

    /**
     * Kotlin's default lazy creates the value once, on first access, under synchronization.
     */
    internal val lazyHelper = lazy(DispatchFunction0(this, 8))

    internal val normalMode = "normal"
    internal val abnormalMode = "abnormal"

    var currentMode: String? = null
    /**
     * Holds the latest value passed to onLocationReceived; it stays null until a callback arrives,
     * and a callback may also set it back to null.
     */
    var location: android.location.Location? = null

    private var oneKeyAlarmDialog: OneKeyAlarmDialog? = null

    override fun getThemeId(): Int {
        return R.style.AppTheme_Translucent
    }

    internal lateinit var binding: ActivityOneKeyAlarmAxiom2ComponentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOneKeyAlarmAxiom2ComponentBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.rlyMode.setOnClickListener(OneKeyAlarmClickListener(this, 0))
        binding.root.setOnClickListener(OneKeyAlarmClickListener(this, 1))
        binding.tvNormal.setOnClickListener(OneKeyAlarmClickListener(this, 2))
        binding.tvAbnormal.setOnClickListener(OneKeyAlarmClickListener(this, 3))
        // A missing extra counts as false, so the permission request runs; when the extra is true,
        // no location work starts in onCreate.
        if (intent.getBooleanExtra("support_control", false)) {
            binding.rlyMode.visibility = View.VISIBLE
        } else {
            requestPermissionsWithCallback(
                QrPermissionCallback(this, 2),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    /**
     * Keeps a single dialog instance for every call; alarmActivity is set only when that instance
     * is first created.
     */
    fun showLocationDialog() {
        if (oneKeyAlarmDialog == null) {
            oneKeyAlarmDialog = OneKeyAlarmDialog().also {
                it.alarmActivity = this
            }
        }
        oneKeyAlarmDialog?.show(supportFragmentManager, "one_key_alarm")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop both location providers and drop their pending callbacks
        LocationHelper.locationManager?.removeUpdates(LocationHelper.locationListener)
        LocationHelper.locationManager = null
        LocationHelper.requestListener = null
        LocationHelper.timeoutHandler.removeCallbacksAndMessages(null)
        LocationRequester.fusedClient?.removeLocationUpdates(LocationRequester.locationCallback)
        LocationRequester.timeoutHandler.removeCallbacksAndMessages(null)
        LocationRequester.fusedClient = null
        // The settings client was built from this activity's context.
        LocationRequester.settingsClient = null
        LocationRequester.lastLocation = null
        LocationRequester.requestListener = null
    }

    /**
     * The dialog replaces the base handling only when some permission is permanently denied and
     * the denied list contains a location permission. For example, a permanently denied coarse
     * location permission opens the dialog, while a one-time denial falls through to the base
     * class.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)
            && (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                    || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        ) {
            showLocationDialog()
        } else {
            super.onPermissionsDenied(requestCode, perms)
        }
    }

    override fun isNeedRequestPermission(): Boolean {
        return false
    }

    /**
     * When true, the next onResume clears the flag and runs the location check exactly once.
     */
    var locationCheckPending = false

    override fun onResume() {
        super.onResume()
        if (locationCheckPending) {
            locationCheckPending = false
            // A missing LOCATION_MODE setting is treated as 0, which Android defines as location
            // off.
            val locationMode = try {
                Settings.Secure.getInt(
                    contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0
            }
            val isOPenLocation = locationMode != 0
            if (isOPenLocation) {
                val isGooglePlayServices =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
                if (isGooglePlayServices) {
                    LocationRequester.requestLocation(this, this)
                } else {
                    LocationHelper.requestLocation(this, this)
                }
            }
            // The dialog opens whether location is on or off, and before any fix has arrived.
            showLocationDialog()
        }
    }

    /**
     * Each callback overwrites the stored value, including with null.
     */
    override fun onLocationReceived(location: android.location.Location?) {
        this.location = location
    }

}
