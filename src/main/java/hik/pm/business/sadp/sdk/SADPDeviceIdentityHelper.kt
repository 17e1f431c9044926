/*
 * Decides which string identifies a SADP device and whether a device answers to a given string.
 * getIdentifier returns the uniformDevID for discovery-only devices that have one, and the
 * serialNo otherwise. matchesIdentifier compares one string against several of the model's fields.
 * SadpServer uses both to build cache keys and to find, mark and de-duplicate cached devices.
 */
package hik.pm.business.sadp.sdk

import android.text.TextUtils

import hik.pm.business.sadp.sdk.model.SADPDeviceModel

object SADPDeviceIdentityHelper {

    /**
     * Only whether the level is NONE affects the result of matchesIdentifier.
     */
    private enum class MatchLevel(val strong: Boolean) {
        NONE(false),
        UNIFORM_DEV_ID(true),
        REAL_SERIAL(true),
        SADP_SERIAL(true),
        MAC_ADDRESS(true)
    }

    @JvmStatic
    fun isSameIgnoreCase(str: String?, str2: String?): Boolean {
        // True only when both strings are non-empty and equal ignoring case, so two null or empty
        // values never match.
        return !(TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !str.equals(str2, true))
    }

    @JvmStatic
    fun getIdentifier(m: SADPDeviceModel?): String? {
        if (m == null) {
            return null
        }
        if (!m.discoveryOnly || TextUtils.isEmpty(m.uniformDevID)) {
            return m.serialNo
        }
        return m.uniformDevID
    }

    /**
     * Tries uniformDevID, then MAC, then realSerialNo (equal ignoring case, then a realSerialNo
     * that contains the identifier), then serialNo. Any hit counts as a match, and an empty
     * identifier never matches.
     */
    @JvmStatic
    fun matchesIdentifier(m: SADPDeviceModel?, identifier: String?): Boolean {
        val matchLevel: MatchLevel
        if (m == null || TextUtils.isEmpty(identifier)) {
            matchLevel = MatchLevel.NONE
        } else if (identifier == null) {
            matchLevel = MatchLevel.NONE
        } else if (isSameIgnoreCase(m.uniformDevID, identifier)) {
            matchLevel = MatchLevel.UNIFORM_DEV_ID
        } else if (isSameIgnoreCase(m.macAddress, identifier)) {
            matchLevel = MatchLevel.MAC_ADDRESS
        } else if (!isSameIgnoreCase(m.realSerialNo, identifier)) {
            val realSerialNo = m.realSerialNo
            // This containment check is case-sensitive, unlike the others. For example, a
            // realSerialNo "ABC123" matches the identifier "C12" but not "c12".
            if (realSerialNo != null && realSerialNo.contains(identifier)) {
                matchLevel = MatchLevel.REAL_SERIAL
            } else {
                matchLevel = if (isSameIgnoreCase(m.serialNo, identifier)) MatchLevel.SADP_SERIAL else MatchLevel.NONE
            }
        } else {
            matchLevel = MatchLevel.REAL_SERIAL
        }
        return matchLevel != MatchLevel.NONE
    }
}
