/*
 * Holds demo devices in an in-memory map and loads the "demo_device_site" site id set once, as a
 * mutable copy.
 */
package hik.business.os.convergence.feature.me.guide.virtualdevice

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import app.callback6.AccountPrefs as AppPreferences

object DemoDevice {
    val demoDevices = hashMapOf<String, SiteDeviceModel>()
    val virtualDeviceSiteIds by lazy {
        AppPreferences.getInstance().sharedPreferences.getStringSet("demo_device_site", emptySet())!!.toMutableSet()
    }

    /**
     * Compares against every map value with equals, ignoring the keys.
     */
    fun SiteDeviceModel.isVirtualDevice(): Boolean {
        return demoDevices.values.contains(this)
    }
}
