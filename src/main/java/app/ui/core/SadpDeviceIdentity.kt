/*
 * Holds the identity fields that the activeDevice branch reads from a device JSON.
 */
package app.ui.core

data class SadpDeviceIdentity(
    val serialNo: String?,
    val uniformDevID: String?,
    val discoveryOnly: Boolean,
)
