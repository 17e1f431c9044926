/*
 * Guava Supplier that calls a factory with the stored size on every get, with kind choosing
 * between two codec adapter factories and two Striped factories.
 */
package ezpm.codec2;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

// kind selects which factory is called with the stored size.

public final class SupplierFactory implements Supplier {

    public final int kind;
    public final int size;

    public SupplierFactory(int aSize, int aKind) {
        this.kind = aKind;
        this.size = aSize;
    }

    @Override
    public final Object get() {
        return switch (kind) {
            case 0 -> AsynchronousMediaCodecAdapter.Factory.b(size);
            case 1 -> AsynchronousMediaCodecAdapter.Factory.a(size);
            case 2 -> Striped.a(size);
            // Kinds other than 0–2 call Striped.c with the same size.
            default -> Striped.c(size);
        };
    }
}
