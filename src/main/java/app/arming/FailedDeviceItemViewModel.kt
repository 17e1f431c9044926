package app.arming

/**
 * Destructuring follows this order: component5 is hasVelraVio and component6 is
 * errorMessage.
 */
data class FailedDeviceItemViewModel private constructor(
        val deviceSerial: String,
        val deviceName: String,
        val siteName: String,
        val siteId: String,
        val hasVelraVio: Boolean,
        val errorMessage: String?
) {
    // Public constructor takes the error message before the permission flag.
    constructor(
            deviceSerial: String,
            deviceName: String,
            siteName: String,
            siteId: String,
            errorMessage: String?,
            hasVelraVio: Boolean
    ) : this(deviceSerial, deviceName, siteName, siteId, hasVelraVio, errorMessage)
}
