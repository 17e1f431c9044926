/*
 * Single shared ENUM kind built with 16, extending CommonUtils2 directly.
 */
package app.serial.descriptor;

import ezpm.util2.CommonUtils2;

public final class EnumKind extends CommonUtils2 {

    public static final EnumKind ENUM;

    static {
        ENUM = new EnumKind(16);
    }

    public EnumKind(int x) {
        super(x);
    }
}
