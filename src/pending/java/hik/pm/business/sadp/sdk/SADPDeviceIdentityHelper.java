package hik.pm.business.sadp.sdk;

import android.text.TextUtils;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import kotlin.text.StringsKt;

public abstract class SADPDeviceIdentityHelper {
    /**
     * True only when both strings are non-empty and equal ignoring case. Two null or empty strings
     * never match.
     */
    public static boolean isSameIgnoreCase(String str, String str2) {
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !StringsKt.equals(str, str2, true)) ? false : true;
    }

    /**
     * A discovery-only device with a non-empty uniformDevID is keyed by it. Every other device,
     * including discovery-only ones without it, uses serialNo.
     */
    public static final String getIdentifier(SADPDeviceModel m) {
        if (m == null) {
            return null;
        }
        if (!m.getDiscoveryOnly() || TextUtils.isEmpty(m.getUniformDevID())) {
            return m.getSerialNo();
        }
        return m.getUniformDevID();
    }

    /**
     * Tries uniformDevID, then MAC, then realSerialNo (equal ignoring case, then StringsKt.q),
     * then serialNo. Any hit counts as a match, and an empty identifier never matches.
     */
    public static final boolean matchesIdentifier(SADPDeviceModel m, String identifier) {
        SADPDeviceIdentityHelper$MatchLevel matchLevel;
        if (m == null || TextUtils.isEmpty(identifier)) {
            matchLevel = SADPDeviceIdentityHelper$MatchLevel.NONE;
        } else if (identifier == null) {
            matchLevel = SADPDeviceIdentityHelper$MatchLevel.NONE;
        } else if (isSameIgnoreCase(m.getUniformDevID(), identifier)) {
            matchLevel = SADPDeviceIdentityHelper$MatchLevel.UNIFORM_DEV_ID;
        } else if (isSameIgnoreCase(m.getMacAddress(), identifier)) {
            matchLevel = SADPDeviceIdentityHelper$MatchLevel.MAC_ADDRESS;
        } else if (!isSameIgnoreCase(m.getRealSerialNo(), identifier)) {
            String realSerialNo = m.getRealSerialNo();
            if (realSerialNo != null && StringsKt.q(realSerialNo, identifier)) {
                matchLevel = SADPDeviceIdentityHelper$MatchLevel.REAL_SERIAL;
            } else {
                matchLevel = isSameIgnoreCase(m.getSerialNo(), identifier) ? SADPDeviceIdentityHelper$MatchLevel.SADP_SERIAL : SADPDeviceIdentityHelper$MatchLevel.NONE;
            }
        } else {
            matchLevel = SADPDeviceIdentityHelper$MatchLevel.REAL_SERIAL;
        }
        return matchLevel != SADPDeviceIdentityHelper$MatchLevel.NONE;
    }
}
