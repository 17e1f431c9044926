// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.baseflow.geolocator.errors;

/** Thrown when the manifest declares no location permission. */
public class PermissionUndefinedException extends Exception {
}
