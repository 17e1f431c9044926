/*
 * Consumes a value only to check it, throwing NullPointerException when it is null.
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.function.Consumer;

public final class NullCheckConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        Preconditions.checkNotNull(obj);
    }
}
