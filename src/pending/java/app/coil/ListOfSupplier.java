/*
 * Function0 that returns an immutable one-element list holding its DecoderFactory. Both kind
 * branches call listOf(value), so kind does not change the result.
 */
package app.coil;

import ezpm.imagedecode2.DecoderFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListOfSupplier implements Function0 {
    public final int kind;
    public final DecoderFactory value;

    public ListOfSupplier(DecoderFactory value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CollectionsKt.listOf(value);
            default:
                return CollectionsKt.listOf(value);
        }
    }
}
