/*
 * Message holding a single zzeo list from zzeh.zzP, with a default instance registered at class
 * load. Its zzg returns a new instance, a MessageBuilder or the default for keys 4, 5 and 6.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ProtoMessageList extends zzeh implements zzfn {
    private static final ProtoMessageList DEFAULT_INSTANCE;
    private zzeo items = zzeh.zzP();

    static {
        DEFAULT_INSTANCE = new ProtoMessageList();
        zzeh.zzV(ProtoMessageList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object zzg(int switchingKey, Object switchingOwner, Object switchingParam) {
        switch (switchingKey - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Unlike the other messages, passes ProtoMessage.class in the second slot of the
                // array given to zzS.
                Object[] objArr = new Object[2];
                objArr[0] = "";
                objArr[1] = ProtoMessage.class;
                return zzeh.zzS(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessageList();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
