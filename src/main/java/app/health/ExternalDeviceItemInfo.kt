/*
 * Holds one external device row: icon and name resources, status text, a status flag, and optional
 * raw status and icon extras.
 */
package app.health

data class ExternalDeviceItemInfo(
    val iconResId: Int,
    val nameResId: Int,
    var statusDesc: String,
    val status: Boolean = false,
    val statusResId: Int = 0
) {
    var rawStatus: String? = null
    var statusIconResId: Int? = null
}
