// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.baseflow.geolocator.errors;

/** Location failures; toString gives the error code sent over a channel, toDescription the text. */
public enum ErrorCodes {
    activityMissing("ACTIVITY_MISSING", "No activity is attached to ask for location permission."),
    errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "The position could not be acquired."),
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "The location services of the device are disabled."),
    permissionDefinitionsNotFound("PERMISSION_DEFINITIONS_NOT_FOUND",
            "No location permission is declared in the app's manifest.");

    private final String code;
    private final String description;

    ErrorCodes(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return code;
    }

    public String toDescription() {
        return description;
    }
}
