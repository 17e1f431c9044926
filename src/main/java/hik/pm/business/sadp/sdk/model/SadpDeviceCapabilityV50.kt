/*
 * Holds a device's capability flags as plain Ints, built from a native capability structure
 * through the companion factory. `from` masks each native value to its unsigned form and leaves
 * partial unset, so partial changes only when a caller assigns it. Equality, hashing and toString
 * cover all fourteen properties, while toMap exports the thirteen Int flags and leaves out
 * partial.
 */
package hik.pm.business.sadp.sdk.model

import common.os.sadp.HCSadpSDKByJNA

data class SadpDeviceCapabilityV50(
    var supportIPv6: Int = 0,
    var supportModifyIPv6: Int = 0,
    var supportLock: Int = 0,
    var supportFactoryReset: Int = 0,
    var hcPlatform: Int = 0,
    var modifyVerificationCode: Int = 0,
    var supportOblatixUnbind: Int = 0,
    var supportOblatixUserToken: Int = 0,
    var supportReset2: Int = 0,
    var supportGuidReset: Int = 0,
    var supportQuestionReset: Int = 0,
    var supportMailReset: Int = 0,
    var supportPhoneReset: Int = 0,
    var partial: Boolean? = null
) {
    /**
     * Prints every property including partial, which shows as null when it was never assigned.
     */
    override fun toString(): String {
        return "SadpDeviceCapabilityV50(supportIPv6=$supportIPv6, supportModifyIPv6=$supportModifyIPv6, supportLock=$supportLock, supportFactoryReset=$supportFactoryReset, hcPlatform=$hcPlatform, modifyVerificationCode=$modifyVerificationCode, supportOblatixUnbind=$supportOblatixUnbind, supportOblatixUserToken=$supportOblatixUserToken, supportReset2=$supportReset2, supportGuidReset=$supportGuidReset, supportQuestionReset=$supportQuestionReset, supportMailReset=$supportMailReset, supportPhoneReset=$supportPhoneReset, partial=$partial)"
    }

    companion object {
        @JvmStatic
        fun from(capability: HCSadpSDKByJNA.SADP_DEV_CAPABILITY_V50?): SadpDeviceCapabilityV50 {
            // A null structure gives an instance with every flag 0 and partial null, so callers
            // get no signal that nothing was read.
            return if (capability == null) {
                SadpDeviceCapabilityV50()
            } else {
                // Each value is widened to Int and then masked with 0xff, so a byte that reads as
                // negative keeps its unsigned value: -1 widens to -1 and the mask turns it into
                // 255. The arguments are positional and must follow the constructor's order.
                // partial is not passed, so it keeps its default of null.
                SadpDeviceCapabilityV50(
                    (capability.bySupportIPv6).toInt() and 0xff,
                    (capability.bySupportModifyIPv6).toInt() and 0xff,
                    (capability.bySupportLock).toInt() and 0xff,
                    (capability.bySupportFactoryReset).toInt() and 0xff,
                    (capability.byHCPlatform).toInt() and 0xff,
                    (capability.byModifyVerificationCode).toInt() and 0xff,
                    (capability.bySupportOblatixUnbind).toInt() and 0xff,
                    (capability.bySupportOblatixUserToken).toInt() and 0xff,
                    (capability.bySupportReset2).toInt() and 0xff,
                    (capability.bySupportGuidReset).toInt() and 0xff,
                    (capability.bySupportQuestionReset).toInt() and 0xff,
                    (capability.bySupportMailReset).toInt() and 0xff,
                    (capability.bySupportPhoneReset).toInt() and 0xff
                )
            }
        }
    }

    /**
     * Compares the thirteen flags and partial by value, so two instances built from identical
     * native structures stay equal unless partial is later set differently on one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SadpDeviceCapabilityV50) return false

        if (supportIPv6 != other.supportIPv6) return false
        if (supportModifyIPv6 != other.supportModifyIPv6) return false
        if (supportLock != other.supportLock) return false
        if (supportFactoryReset != other.supportFactoryReset) return false
        if (hcPlatform != other.hcPlatform) return false
        if (modifyVerificationCode != other.modifyVerificationCode) return false
        if (supportOblatixUnbind != other.supportOblatixUnbind) return false
        if (supportOblatixUserToken != other.supportOblatixUserToken) return false
        if (supportReset2 != other.supportReset2) return false
        if (supportGuidReset != other.supportGuidReset) return false
        if (supportQuestionReset != other.supportQuestionReset) return false
        if (supportMailReset != other.supportMailReset) return false
        if (supportPhoneReset != other.supportPhoneReset) return false
        // Compares the nullable Booleans, so null matches only null.
        if (partial != other.partial) return false

        return true
    }

    /**
     * Combines the same fourteen properties that equals checks, multiplying by 31 at each step, so
     * equal instances always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = supportIPv6.hashCode()
        result = 31 * result + supportModifyIPv6.hashCode()
        result = 31 * result + supportLock.hashCode()
        result = 31 * result + supportFactoryReset.hashCode()
        result = 31 * result + hcPlatform.hashCode()
        result = 31 * result + modifyVerificationCode.hashCode()
        result = 31 * result + supportOblatixUnbind.hashCode()
        result = 31 * result + supportOblatixUserToken.hashCode()
        result = 31 * result + supportReset2.hashCode()
        result = 31 * result + supportGuidReset.hashCode()
        result = 31 * result + supportQuestionReset.hashCode()
        result = 31 * result + supportMailReset.hashCode()
        result = 31 * result + supportPhoneReset.hashCode()
        // A null partial adds 0 after the multiply.
        result = 31 * result + (partial?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a HashMap keyed by the property names, so iteration order is not guaranteed. partial
     * is left out, so two instances that differ only in partial give equal maps even though equals
     * tells them apart.
     */
    fun toMap(): Map<String, Any> {
        return hashMapOf(
            "supportIPv6" to supportIPv6,
            "supportModifyIPv6" to supportModifyIPv6,
            "supportLock" to supportLock,
            "supportFactoryReset" to supportFactoryReset,
            "hcPlatform" to hcPlatform,
            "modifyVerificationCode" to modifyVerificationCode,
            "supportOblatixUnbind" to supportOblatixUnbind,
            "supportOblatixUserToken" to supportOblatixUserToken,
            "supportReset2" to supportReset2,
            "supportGuidReset" to supportGuidReset,
            "supportQuestionReset" to supportQuestionReset,
            "supportMailReset" to supportMailReset,
            "supportPhoneReset" to supportPhoneReset
        )
    }
}
