/*
 * Message with an int value, a zzdf payload set to zzdf.zzb, and a default instance registered via
 * zzeh.zzV at class load; nothing here writes the fields.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoMessage extends zzeh implements zzfn {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int value;
    private zzdf payload = zzdf.zzb;

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        zzeh.zzV(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zzg(int switchingKey, Object switchingOwner, Object switchingParam) {
        // Key 1 returns a constant 1 instead of a stored byte. With no default branch, key 2 and
        // any unmatched key return null without touching state.
        switch (switchingKey - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzeh
                    .zzS(DEFAULT_INSTANCE, "", new Object[] {"",
                                                            "",
                                                            ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
