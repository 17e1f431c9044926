/*
 * Maps each MmkvEncryptionOperation constant's ordinal to a switch case number: ENCRYPT_EXISTING
 * is 1 and REMOVE_ENCRYPTION is 2, while any other constant keeps 0.
 */
package ezpm.storage;

import com.renvino.hzkv.MmkvEncryptionOperation;

public abstract class EncryptionOperationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MmkvEncryptionOperation.values().length];
        try {
            // A constant missing at run time throws NoSuchFieldError, which is caught so the rest
            // of the table still builds.
            mapping[MmkvEncryptionOperation.ENCRYPT_EXISTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MmkvEncryptionOperation.REMOVE_ENCRYPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
