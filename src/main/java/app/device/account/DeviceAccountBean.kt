/*
 * A mutable record of a device serial, password and verification code, equal to another only when
 * all three fields match.
 */
package app.device.account

class DeviceAccountBean(val deviceSerial: String, var password: String?, var verificationCode: String?) {

    override fun toString(): String {
        return "DeviceAccountBean(deviceSerial=$deviceSerial, password=$password, verificationCode=$verificationCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceAccountBean) return false

        // A null password or code equals only another null in the same field.
        if (deviceSerial != other.deviceSerial) return false
        if (password != other.password) return false
        if (verificationCode != other.verificationCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceSerial.hashCode()
        // Each field is mixed in with a multiplier of 31, and a null field counts as 0, so beans
        // that are equal always have the same hash.
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (verificationCode?.hashCode() ?: 0)
        return result
    }
}
