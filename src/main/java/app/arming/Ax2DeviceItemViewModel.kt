/*
 * Mutable device entry that starts unchecked and editable unless told otherwise.
 */
package app.arming

data class Ax2DeviceItemViewModel(
        val deviceSerial: String,
        var deviceName: String,
        var siteName: String,
        var isChecked: Boolean = false,
        var isEditable: Boolean = true
) : ArmingBase() {

    /**
     * The owning site, which stays null until it is assigned; it is not a constructor parameter,
     * so copy() does not carry it over.
     */
    var site: Ax2SiteItemViewModel? = null
}
