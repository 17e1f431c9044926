/*
 * Turns a location permission result into a latitude/longitude callback. When permission is
 * granted, it asks LocationRequester for a location if Google Play services are available, and
 * LocationHelper otherwise; both receive a wrapper around the callback. On denial it shows a
 * prompt whose buttons and dismiss handler are built from the same callback. As a
 * LocationCallback2, onLocationReceived passes real coordinates on; with no location it reports
 * the fixed pair (90.0, 0.0) and shows either a toast or a prompt to open location settings.
 */
package app.convergence.ui

import android.app.Activity
import android.location.Location
import androidx.fragment.app.FragmentActivity
import ezpm.bias.CameraSortComparator as MultiTypeCallback
import app.convergence.ui.ActionClickListener as LocationDialogClickListener
import app.convergence.ui.AngleClickListener as LocationDialogCallback
import ezpm.callbacks.ScopedFunction2 as LocationCallbackLambda
import app.location.LocationCallback2
import app.location.LocationHelper
import app.location.LocationRequester
import app.log.Logger2
import hik.business.os.convergence.component.permission.PermissionUtils
import app.timepicker.DispatchHolder
import ezpm.util6.createPromptDialog
import ezpm.util6.isLocationEnabled
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.common.os.commonwidget.type.DialogType

/**
 * Both dialog paths cast activity to FragmentActivity, so it must be one.
 */
class LocationPermissionHandler(
    val activity: Activity,
    val callback: (Double, Double) -> Unit
) : PermissionUtils.PermissionResultCallback, LocationCallback2 {
    override fun onAllGranted() {
        Logger2.d("devuser", "你同意了申请位置权限")
        val locationCallback = LocationCallbackLambda(callback, 19)
        // 0 means Google Play services are available on the device.
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            // Returning here means the LocationHelper path runs only when the Play services check
            // does not return 0.
            LocationRequester.requestLocation(activity, MultiTypeCallback(20, activity, locationCallback))
            return
        }
        LocationHelper.requestLocation(activity, DispatchHolder(17, activity, false, locationCallback))
    }

    override fun onDenied(permissionsDeniedForever: ArrayList<String>, permissionsDenied: ArrayList<String>) {
        // Nothing is shown when both denied lists are empty.
        if (permissionsDeniedForever.isEmpty() && permissionsDenied.isEmpty()) return
        // Each button gets a LocationDialogClickListener built from the callback and its own
        // index, in the same order as the labels.
        val dialog = createPromptDialog(
            DialogType.TIP,
            activity.getString(R.string.kOSCVGNoPositionPermissionTitle),
            activity.getString(R.string.kOSCVGNoPositionPermissionContent),
            listOf(activity.getString(R.string.kOSCVGGotoOpen), activity.getString(R.string.kOSCVGCancel)),
            listOf(LocationDialogClickListener(callback, 0), LocationDialogClickListener(callback, 1)),
            true,
            LocationDialogCallback(callback, 0),
            false,
            false,
            null,
            null
        )
        dialog.show((activity as FragmentActivity).supportFragmentManager, "")
    }

    override fun onLocationReceived(location: Location?) {
        // While the activity is finishing, the callback is never called.
        if (activity.isFinishing) return
        val fm = (activity as FragmentActivity).supportFragmentManager
        if (location != null) {
            callback(location.latitude, location.longitude)
            return
        }
        // If location services are on but no location came back, the user sees only an error
        // toast. Both null paths report (90.0, 0.0).
        if (isLocationEnabled()) {
            CommonUtils2.showErrorToast(activity, activity.getString(R.string.kOSCVGLocationFail))
            callback(90.0, 0.0)
            return
        }
        // The callback fires before the settings prompt appears, so the caller does not wait for
        // the user's choice. This prompt's buttons use indices 2 and 3, unlike the denial prompt's
        // 0 and 1.
        callback(90.0, 0.0)
        createPromptDialog(
            DialogType.TIP,
            activity.getString(R.string.kOSCVGUnableLocationService),
            activity.getString(R.string.kOSCVGGotoLocationSetting),
            listOf(activity.getString(R.string.kOSCVGGotoOpen), activity.getString(R.string.kOSCVGCancel)),
            listOf(LocationDialogClickListener(callback, 2), LocationDialogClickListener(callback, 3)),
            true,
            LocationDialogCallback(callback, 1),
            false,
            false,
            null,
            null
        ).show(fm, "")
    }
}
