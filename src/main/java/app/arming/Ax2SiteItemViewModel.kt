/*
 * Site entry named by siteName.
 */
package app.arming

data class Ax2SiteItemViewModel(
        var siteName: String
) : ArmingBase() {
    /**
     * Stays null until devices are attached; copy() does not carry it over.
     */
    var devices: List<Ax2DeviceItemViewModel>? = null

}
