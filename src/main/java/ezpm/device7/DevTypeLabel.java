/*
 * Pairs an optional ExtDevType with an optional label.
 */
package ezpm.device7;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public final class DevTypeLabel {

    public final ExtDevType devType;

    public final String label;

    // Bit 1 of flags leaves the type unset.
    public DevTypeLabel(int flags, ExtDevType devType) {
        // This path always leaves label null. flags 1 also drops the type, while flags 0 keeps it.
        this((flags & 1) != 0 ? null : devType, null);
    }

    public DevTypeLabel(ExtDevType devType, String label) {
        this.devType = devType;
        this.label = label;
    }
}
