/*
 * Resolves a device type id to the first ExtDevType, in declaration order, whose type list
 * contains it.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

import kotlin.collections.CollectionsKt;

public final class ExtDevTypeConverter {

    public static ExtDevType toExtDevType(String id) {
        ExtDevType result = null;
        for (ExtDevType itr : ExtDevType.values()) {
            if (CollectionsKt.contains(itr.getType(), id)) {
                result = itr;
                break;
            }
        }
        // Unmatched ids fall back to Detector, so the method never returns null.
        if (result == null) {
            return ExtDevType.Detector;
        }
        return result;
    }
}
