/*
 * Wraps a SafeWindowExtensionsProvider as a no-argument Kotlin function. Type 0 returns the result
 * of SafeWindowExtensionsProvider.a, and any other value returns that of b, each called with the
 * stored provider.
 */
package ezpm.window.callbacks;

import androidx.window.SafeWindowExtensionsProvider;

import kotlin.jvm.functions.Function0;

public final class WindowExtensionsSupplier implements Function0 {
    public final int type;
    public final SafeWindowExtensionsProvider provider;
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return SafeWindowExtensionsProvider.a(provider);
            default:
                return SafeWindowExtensionsProvider.b(provider);
        }
    }
    public WindowExtensionsSupplier(SafeWindowExtensionsProvider safeWindowExtensionsProvider, int i) {
        this.type = i;
        this.provider = safeWindowExtensionsProvider;
    }
}
