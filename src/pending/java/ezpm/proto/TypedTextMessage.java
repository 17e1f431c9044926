/*
 * Message with an int type, a boolean flag and two strings, plus a default instance registered at
 * class load. getKind turns the stored type into a value from 1 to 5. zzg answers keyed requests
 * like the string pair messages, except that key 3 also passes ScanOwner.verifier to zzS.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class TypedTextMessage extends zzeh implements zzfn {
    private static final TypedTextMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int type;
    private boolean flag;
    /**
     * Starts at 2; the default branch of zzg replaces it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String first = "";
    private String second = "";

    static {
        DEFAULT_INSTANCE = new TypedTextMessage();
        zzeh.zzV(TypedTextMessage.class, DEFAULT_INSTANCE);
    }

    public static TypedTextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Maps stored type 0 to 4 onto 1 to 5; any other type maps to 0, which is then returned as 1,
     * so type 0 and an unknown type both read as 1. Example: type 3 gives 4, type 9 gives 1.
     */
    public final int getKind() {
        int a;
        switch (this.type) {
            case 0:
                a = 1;
                break;
            case 1:
                a = 2;
                break;
            case 2:
                a = 3;
                break;
            case 3:
                a = 4;
                break;
            case 4:
                a = 5;
                break;
            default:
                a = 0;
                break;
        }
        if (a == 0) {
            return 1;
        }
        return a;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getFirst() {
        return this.first;
    }

    @Override
    public final Object zzg(int switchingKey, Object switchingOwner, Object switchingParam) {
        switch (switchingKey - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return zzeh.zzS(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"",
                                 "",
                                 "",
                                 ScanOwner.verifier,
                                 "",
                                 ""});
            case 3:
                return new TypedTextMessage();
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
