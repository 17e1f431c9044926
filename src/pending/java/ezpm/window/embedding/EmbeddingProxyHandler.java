/*
 * InvocationHandler for a dynamic proxy that hands each call's proxy, Method and arguments to
 * EmbeddingCompat.Companion's a and returns its result.
 */
package ezpm.window.embedding;

import androidx.window.embedding.EmbeddingCompat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class EmbeddingProxyHandler implements InvocationHandler {
    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return ((EmbeddingCompat.Companion) null).a(proxy, method, args);
    }
}
