/*
 * Returns the type string of the first DisplaySequenceTypeEnum entry bound to a given ExtDevType,
 * or an empty string when there is none.
 */
package app.enums;

import com.hikvision.hikconnect.axiom2.constant.DisplaySequenceTypeEnum;
import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public final class ExtDevTypeNameConverter {

    public static String devTypeName(ExtDevType devType) {
        // Null input returns early, so an entry whose device type is null is never matched.
        if (devType == null) {
            return "";
        }
        DisplaySequenceTypeEnum deviceType = null;
        for (DisplaySequenceTypeEnum itr : DisplaySequenceTypeEnum.values()) {
            if (itr.getDevType() == devType) {
                deviceType = itr;
                break;
            }
        }

        if (deviceType != null) {
            String name = deviceType.getType();
            return name == null ? "" : name;
        }
        return "";
    }
}
