/*
 * Immutable triple of an ExtDevType and two nullable Integer bounds, stored exactly as given.
 */
package ezpm.device7;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public final class DevTypeRange {

    public final ExtDevType devType;
    public final Integer minValue;
    public final Integer maxValue;

    public DevTypeRange(ExtDevType devType, Integer minValue, Integer maxValue) {
        this.devType = devType;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
