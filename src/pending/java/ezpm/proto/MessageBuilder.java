/*
 * Builder with no methods of its own; the zzg of five message classes returns one built on their
 * default instance.
 */
package ezpm.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class MessageBuilder extends zzeb implements zzfn {

    public MessageBuilder(zzeh defaultInstance) {
        super(defaultInstance);
    }
}
