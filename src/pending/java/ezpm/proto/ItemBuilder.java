/*
 * Builder whose setItem calls zzm and then writes the item through CloudUserCallback.setItem on
 * zza, which must be a CloudUserCallback or the cast throws.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ItemBuilder extends zzeb implements zzfn {

    public ItemBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }

    public final void setItem(int index, PairMessage value) {
        zzm();
        CloudUserCallback.setItem((CloudUserCallback) zza, index, value);
    }
}
