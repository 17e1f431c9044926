/*
 * Lookup table from ClearEditTextType constants, by ordinal, to the fixed codes 1 through 8,
 * filled once when the class loads.
 */
package app.wrappers;

import hik.business.os.convergence.component.widget.ClearEditTextType;

public abstract class ClearEditTextTypeMap {

    /**
     * Indexed by ordinal; entries for constants that are not assigned below stay 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the runtime enum, so it has one slot for every constant that
        // enum really has.
        int[] mapping = new int[ClearEditTextType.values().length];
        // Each assignment sits in its own try block so that a constant missing at runtime throws
        // NoSuchFieldError, which is caught; only that slot is skipped and the rest of the table
        // still loads.
        try {
            mapping[ClearEditTextType.Password.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.NewPassword.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.DeviceVerifyCode.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.CompanyId.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.Email.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.PhoneNumber.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.VerifyCode.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ClearEditTextType.RegisterVerifyCode.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
