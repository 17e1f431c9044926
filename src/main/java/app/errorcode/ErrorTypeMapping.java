/*
 * Builds a table indexed by ErrorType ordinal that gives SADP 1, HTTP 2, SaaS 3, AXPRO 4 and LAN
 * 5, while other constants read 0.
 */
package app.errorcode;

import hik.pm.business.hppfoundation.error.ErrorType;

public abstract class ErrorTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sizing by values().length makes every ordinal a valid index, even for constants left
        // unset.
        int[] is = new int[ErrorType.values().length];
        try {
            is[ErrorType.SADP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorType.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorType.SaaS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorType.AXPRO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ErrorType.LAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
