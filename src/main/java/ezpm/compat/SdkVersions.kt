package ezpm.compat

import android.os.Build

/**
 * Android version checks used by the Wi-Fi join code.
 */
object SdkVersions {
    /** True on Android 10 (API 29) and later, where Wi-Fi joins go through NetworkRequest. */
    @JvmStatic
    fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
