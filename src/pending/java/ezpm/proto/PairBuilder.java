/*
 * Builder for PairMessage; each setter calls zzm first, then casts zza to PairMessage and writes
 * through its static setter. The constructor accepts any zzeh, so a builder made on another
 * message type throws ClassCastException on the first set.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class PairBuilder extends zzeb implements zzfn {

    public PairBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }

    public final void setFirst(int firstValue) {
        zzm();
        PairMessage.setFirstField(firstValue, (PairMessage) zza);
    }

    public final void setSecond(int secondValue) {
        zzm();
        PairMessage.setSecondField(secondValue, (PairMessage) zza);
    }
}
