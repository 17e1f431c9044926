/*
 * Message with two int fields whose presence is tracked in bitField0, and one default instance
 * registered through zzeh.zzV at class load. PairBuilder writes values through the static setters.
 * zzg follows the string pair messages' key scheme but returns a PairBuilder for key 5.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class PairMessage extends zzeh implements zzfn {
    private static final PairMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int first;
    private int second;
    private byte memoizedIsInitialized = 2;

    static {
        DEFAULT_INSTANCE = new PairMessage();
        zzeh.zzV(PairMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Casts zzG's result to PairBuilder, so it throws ClassCastException if that result is any
     * other type.
     */
    public static PairBuilder newBuilder() {
        return (PairBuilder) DEFAULT_INSTANCE.zzG();
    }

    /**
     * Sets bit 1 and then stores the value; the bit stays set on overwrite, and storing 0 still
     * marks the field present. Example: on a fresh message, setFirstField then setSecondField
     * leaves bitField0 at 3.
     */
    public static void setFirstField(int firstValue, PairMessage message) {
        message.bitField0 |= 1;
        message.first = firstValue;
    }

    public static void setSecondField(int secondValue, PairMessage message) {
        message.bitField0 |= 2;
        message.second = secondValue;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    @Override
    public final Object zzg(int switchingKey, Object switchingOwner, Object switchingParam) {
        switch (switchingKey - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return zzeh
                    .zzS(DEFAULT_INSTANCE, "", new Object[] {"",
                                                            "",
                                                            ""});
            case 3:
                return new PairMessage();
            case 4:
                return new PairBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = (byte) (switchingOwner == null ? 0 : 1);
                return null;
        }
    }
}
