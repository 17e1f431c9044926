// The build constant that the Android build generates for this module; this Maven build makes a
// release build, so DEBUG is false.
package com.example.ep_scan_alert_plugin;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
