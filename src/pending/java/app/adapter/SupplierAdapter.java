/*
 * Supplier whose get applies one of five factories to the stored source, picked by kind. The
 * source is cast to the type that kind expects, so a mismatched pair throws ClassCastException on
 * get, not at construction. Kind 4 and any value above it, or any negative value, reach the String
 * case.
 */
package app.adapter;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.MultimapBuilder;
import com.squareup.javapoet.CodeBlock;

import java.util.Comparator;
import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

public final class SupplierAdapter implements Supplier {

    public final int kind;
    public final Object source;

    public SupplierAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (kind) {
            case 0:
                return StreamsKt.a((Sequence) source);
            case 1:
                // Guava's builder makes a new, empty multimap on each get, so calls never share
                // one instance.
                return ((MultimapBuilder.ListMultimapBuilder) source).build();
            case 2:
                return ((MultimapBuilder.SetMultimapBuilder) source).build();
            case 3:
                return ImmutableSortedMultiset.c((Comparator) source);
            default:
                return CodeBlock.b((String) source);
        }
    }
}
