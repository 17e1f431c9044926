/*
 * Supplier function that returns one of seven static Boolean checks on the stored
 * SafeWindowLayoutComponentProvider, chosen by kind. Kinds 0 to 5 call c, d, g, e, a and b in that
 * order, and any other kind calls f. The result is boxed with Boolean.valueOf.
 */
package ezpm.window;

import androidx.window.layout.SafeWindowLayoutComponentProvider;

import kotlin.jvm.functions.Function0;

public final class WindowLayoutSupplier implements Function0 {
    public final int kind;
    public final SafeWindowLayoutComponentProvider provider;

    public WindowLayoutSupplier(SafeWindowLayoutComponentProvider safeWindowLayoutComponentProvider, int i) {
        this.kind = i;
        this.provider = safeWindowLayoutComponentProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.c(this.provider));
            case 1:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.d(this.provider));
            case 2:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.g(this.provider));
            case 3:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.e(this.provider));
            case 4:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.a(this.provider));
            case 5:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.b(this.provider));
            // Any kind outside 0 to 5, such as -1 or 6, ends up here and calls f.
            default:
                return Boolean.valueOf(SafeWindowLayoutComponentProvider.f(this.provider));
        }
    }
}
