/*
 * Message with two string fields that start empty, plus one default instance created and
 * registered through zzeh.zzV when the class loads. Its zzg answers requests by key: it returns or
 * sets the memoized byte, or returns zzeh.zzS's result, a new instance, a MessageBuilder or the
 * default instance.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class NamePairMessage extends zzeh implements zzfn {
    private static final NamePairMessage DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts at 2, which the default branch never writes; after that branch runs the byte is 0 or
     * 1.
     */
    private byte memoizedIsInitialized = 2;
    private String first = "";
    private String second = "";

    static {
        DEFAULT_INSTANCE = new NamePairMessage();
        zzeh.zzV(NamePairMessage.class, DEFAULT_INSTANCE);
    }

    public static NamePairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    @Override
    public final Object zzg(int switchingKey, Object switchingOwner, Object switchingParam) {
        // Key 5 becomes 4 here and yields a MessageBuilder; key 2 or any unmatched key falls to
        // default.
        switch (switchingKey - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return zzeh
                    .zzS(DEFAULT_INSTANCE, "", new Object[] {"",
                                                            "",
                                                            ""});
            case 3:
                return new NamePairMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = (byte) (switchingOwner == null ? 0 : 1);
                return null;
        }
    }

}
