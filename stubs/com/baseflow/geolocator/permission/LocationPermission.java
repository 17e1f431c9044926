// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.baseflow.geolocator.permission;

public enum LocationPermission {
    denied,
    deniedForever,
    whileInUse,
    always
}
