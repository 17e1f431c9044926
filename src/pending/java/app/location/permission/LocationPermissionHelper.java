/*
 * Checks and requests Android location permissions for a Flutter geolocation plugin and reports
 * the outcome as a LocationPermission code. The required permissions come from the manifest list
 * in PermissionUtils.manifestPermissions: fine and/or coarse location, with background location
 * added on API 29+. requestLocationPermission stores the activity and callbacks and then issues
 * request code 109. onRequestPermissionsResult reads that stored state when a result with the same
 * code arrives, so a request must come first for any callback to fire.
 */
package app.location.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baseflow.geolocator.errors.ErrorCodes;
import com.baseflow.geolocator.errors.PermissionUndefinedException;
import com.baseflow.geolocator.permission.LocationPermission;

import ezpm.geolocation.LocationCallback;
import hik.business.os.convergence.component.permission.PermissionUtils;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.Arrays;

public final class LocationPermissionHelper implements PluginRegistry.RequestPermissionsResultListener {
    public static LocationPermissionHelper instance;
    /**
     * Set together with both callbacks by requestLocationPermission and read when the result
     * arrives; a later request overwrites all three.
     */
    public Activity activity;
    public LocationCallback errorCallback;
    public LocationCallback successCallback;

    /**
     * Returns on the first required permission already granted. Below API 29 a grant alone means
     * always. On 29+ the answer is always only when background location is both declared and
     * granted, and otherwise whileInUse. With nothing granted the answer is denied.
     */
    public static LocationPermission getLocationPermission(Context context) throws PermissionUndefinedException {
        ArrayList<String> requiredPermissions = getRequiredPermissions(context);
        for (int i = 0; i < requiredPermissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(context, requiredPermissions.get(i)) == 0) {
                if (Build.VERSION.SDK_INT < 29) {
                    return LocationPermission.always;
                }
                return !PermissionUtils.manifestPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") ? LocationPermission.whileInUse : ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0 ? LocationPermission.always : LocationPermission.whileInUse;
            }
        }
        return LocationPermission.denied;
    }

    /**
     * Builds a new list, fine before coarse, of the location permissions the manifest declares;
     * for example, [FINE] if only fine is declared. Because the list is new, the caller may append
     * to it. Throws when neither permission is declared; the two public-facing callers here
     * propagate the exception, and the result handler catches it.
     */
    public static ArrayList getRequiredPermissions(Context context) throws PermissionUndefinedException {
        boolean hasFine = PermissionUtils.manifestPermissions.contains("android.permission.ACCESS_FINE_LOCATION");
        boolean hasCoarse = PermissionUtils.manifestPermissions.contains("android.permission.ACCESS_COARSE_LOCATION");
        if (!hasFine && !hasCoarse) {
            throw new PermissionUndefinedException();
        }
        ArrayList arrayList = new ArrayList();
        if (hasFine) {
            arrayList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (hasCoarse) {
            arrayList.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        return arrayList;
    }

    public final void requestLocationPermission(Activity activity, LocationCallback permissionCallback, LocationCallback errorCallback) throws PermissionUndefinedException {
        // A null activity is reported before anything is stored, so the callbacks from an earlier
        // request stay in place.
        if (activity == null) {
            errorCallback.onError(ErrorCodes.activityMissing);
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList requiredPermissions = getRequiredPermissions(activity);
        // Background location is added only on API 29+, only if the manifest declares it, and only
        // when foreground access is already granted. For example, a first call with nothing
        // granted asks for fine/coarse only, and a second call then asks for background as well.
        if (sdkInt >= 29 && PermissionUtils.manifestPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && getLocationPermission(activity) == LocationPermission.whileInUse) {
            requiredPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // These must be stored before the system request, because the result handler reads them.
        this.errorCallback = errorCallback;
        this.successCallback = permissionCallback;
        this.activity = activity;
        ActivityCompat.requestPermissions(activity, (String[]) requiredPermissions.toArray(new String[0]), 109);
    }

    @Override // io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are left for other listeners by returning false.
        if (requestCode != 109) {
            return false;
        }
        // With no stored activity there was no successful request through this helper, so only the
        // error callback, if set, hears about it.
        if (this.activity == null) {
            LocationCallback callback = this.errorCallback;
            if (callback == null) {
                return false;
            }
            callback.onError(ErrorCodes.activityMissing);
            return false;
        }
        try {
            ArrayList requiredPermissions = getRequiredPermissions(this.activity);
            // An empty result array means the request was interrupted; no callback fires.
            if (grantResults.length == 0) {
                return false;
            }
            LocationPermission locationPermission = LocationPermission.denied;
            boolean found = false;
            boolean granted = false;
            boolean shouldShowRationale = false;
            // One grant among fine and coarse is enough. A permission counts as found if it
            // appears in the returned array, and granted if its result there is 0. The rationale
            // flag is set if the system would show a rationale for any required permission.
            for (int i = 0; i < requiredPermissions.size(); i++) {
                int index = Arrays.asList(permissions).indexOf((String) requiredPermissions.get(i));
                if (index >= 0) {
                    found = true;
                }
                if (index >= 0 && grantResults[index] == 0) {
                    granted = true;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, (String) requiredPermissions.get(i))) {
                    shouldShowRationale = true;
                }
            }
            // If no required permission came back in this result, nothing is reported and false is
            // returned.
            if (found) {
                if (granted) {
                    // On API 29+, fine granted with background absent or refused gives whileInUse;
                    // fine and background both granted gives always.
                    if (Build.VERSION.SDK_INT >= 29) {
                        int backgroundIndex = Arrays.asList(permissions).indexOf("android.permission.ACCESS_BACKGROUND_LOCATION");
                        if (backgroundIndex < 0 || grantResults[backgroundIndex] != 0) {
                            locationPermission = LocationPermission.whileInUse;
                        } else {
                            locationPermission = LocationPermission.always;
                        }
                    } else {
                        locationPermission = LocationPermission.always;
                    }
                } else if (!shouldShowRationale) {
                    // Reached only when nothing was granted and no rationale applies; a refusal
                    // that has a rationale stays denied.
                    locationPermission = LocationPermission.deniedForever;
                }
                LocationCallback callback = this.successCallback;
                if (callback != null) {
                    // A refusal is still delivered as a success, carrying the denied or
                    // deniedForever integer code.
                    callback.result.success(Integer.valueOf(locationPermission.toInt()));
                }
                return true;
            }
        } catch (PermissionUndefinedException unused) {
            // Reached when the manifest declares neither fine nor coarse location.
            LocationCallback callback = this.errorCallback;
            if (callback != null) {
                callback.onError(ErrorCodes.permissionDefinitionsNotFound);
            }
        }
        return false;
    }
}
