package app.serialization.core;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

/**
 * Function implementation class with invoke method.
 */
public final class SerializerCacheSupplier implements Function0 {
    /**
     * Invokes the function.
     *
     * @return the return value of the invocation.
     */
    @NonNull
    @Override
    public final Object invoke() {
        // Each call builds a new, empty cache. Callers that want sharing must keep the returned
        // instance.
        return new SerializerCache();
    }
}
