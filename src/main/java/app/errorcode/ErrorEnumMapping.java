/*
 * Builds a table indexed by ErrorEnum ordinal that gives ProSaaS 1, OblatixOpenSaaS 2 and HTTP 3,
 * while every other constant reads 0.
 */
package app.errorcode;

import hik.common.os.errorcode.management.ErrorEnum;

public abstract class ErrorEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[ErrorEnum.values().length];
        // The caught NoSuchFieldError lets a constant absent at runtime be skipped while the
        // remaining entries are still set.
        try {
            is[ErrorEnum.ProSaaS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorEnum.OblatixOpenSaaS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorEnum.HTTP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
