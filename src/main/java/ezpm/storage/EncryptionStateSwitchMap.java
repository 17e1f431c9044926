/*
 * Maps each MmkvEncryptionState constant's ordinal to a switch case number: ENCRYPTED is 1 and
 * PLAINTEXT is 2. A constant absent at run time is skipped, and its slot stays 0.
 */
package ezpm.storage;

import com.renvino.hzkv.MmkvEncryptionState;

public abstract class EncryptionStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MmkvEncryptionState.values().length];
        try {
            mapping[MmkvEncryptionState.ENCRYPTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MmkvEncryptionState.PLAINTEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
