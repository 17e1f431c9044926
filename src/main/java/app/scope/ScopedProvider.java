/*
 * Wraps a provider so that its first result is cached and returned on every later get, using
 * double-checked locking over volatile fields.
 */
package app.scope;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    /**
     * Sentinel meaning nothing is cached yet; it is compared by identity, so even a null result
     * from the delegate counts as cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ScopedProviderType provider;
    public volatile Object instance;

    public static Provider wrap(ScopedProviderType scopedProviderType) {
        if ((Object) scopedProviderType instanceof ScopedProvider) {
            return scopedProviderType;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = scopedProviderType;
        return scopedProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Fast path: once a value is stored, reads skip the lock entirely.
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            Object result;
            synchronized (this) {
                result = this.instance;
                if (result == obj2) {
                    result = this.provider.get();
                    // A recursive call may already have stored a value while the delegate ran.
                    Object existing = this.instance;
                    // Throws only when a re-entrant call stored a different object; an identical
                    // result from recursion is accepted.
                    if (existing != obj2 && existing != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + existing + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The delegate is dropped once a value is cached, because no later call
                    // reaches it.
                    this.provider = null;
                }
            }
            return result;
        }
        return obj;
    }
}
