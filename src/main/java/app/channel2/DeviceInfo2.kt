/*
 * Holds a device's id, type id, editable alias and encrypted and shared flags.
 */
package app.channel2

class DeviceInfo2(
    val deviceId: String,
    val typeId: Int,
    var alias: String? = null,
    val isEncrypted: Boolean = false,
    val isShared: Boolean = false
)
