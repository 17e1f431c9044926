/*
 * Upgrade prompt callbacks; showTip defaults to doing nothing.
 */
package hik.common.os.axalarmmodule.main

interface DeviceUpgradeInterface {
    fun showTip(type: String) {}
   abstract fun showExtDevUpgradeDialog(showTip: Boolean, type: String)
}
