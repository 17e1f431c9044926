/*
 * Holds one device's release note text for a language; any field may be null.
 */
package hik.business.os.convergence.model.bean.device

data class DeviceUpgradeReleaseNoteBean(
    val deviceSerial: String?,
    val language: String?,
    val verReleaseNote: String?,
)
