/*
 * An immutable pair of password and verification code returned by DeviceAccountManager, compared
 * by value, where either field may be null.
 */
package app.device.account

class DeviceCredential(val password: String?, val verificationCode: String?) {

    override fun toString(): String {
        return "DeviceInfo(password=$password, verificationCode=$verificationCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceCredential) return false

        if (password != other.password) return false
        if (verificationCode != other.verificationCode) return false

        return true
    }

    /**
     * Combines both hashes with a multiplier of 31, with null counting as 0, consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = password?.hashCode() ?: 0
        result = 31 * result + (verificationCode?.hashCode() ?: 0)
        return result
    }
}
