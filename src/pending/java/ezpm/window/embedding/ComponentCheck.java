/*
 * Zero-argument check that runs one of twenty-one static SafeActivityEmbeddingComponentProvider
 * methods against a captured provider and returns the boxed boolean result. The selector, fixed at
 * construction, picks the method. Many instances can share one provider while each runs a
 * different method, and none of them keep state between calls.
 */
package ezpm.window.embedding;

import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class ComponentCheck implements Function0 {
    public final int selector;
    /**
     * Passed to every branch; the static methods take it as an explicit argument rather than being
     * called on it.
     */
    public final SafeActivityEmbeddingComponentProvider provider;

    /**
     * The provider is stored as given; a null is not rejected here and would reach the static
     * methods only at invoke time.
     */
    public ComponentCheck(SafeActivityEmbeddingComponentProvider provider, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean componentV;
        // Each selector from 0 to 19 maps to its own method; reordering or inserting cases would
        // change which method existing selectors reach.
        switch (this.selector) {
            case 0:
                // For example, new ComponentCheck(p, 0).invoke() returns Boolean.valueOf(w(p)).
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.w(provider));
            break;
            case 1:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.E(provider));
            break;
            case 2:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.Q(provider));
            break;
            case 3:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.n(provider));
            break;
            case 4:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.K(provider));
            break;
            case 5:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.A(provider));
            break;
            case 6:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.Z(provider));
            break;
            case 7:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.s(provider));
            break;
            case 8:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.d(provider));
            break;
            case 9:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.k0(provider));
            break;
            case 10:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.l(provider));
            break;
            case 11:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.F(provider));
            break;
            case 12:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.U(provider));
            break;
            case 13:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.c0(provider));
            break;
            case 14:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.L(provider));
            break;
            case 15:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.b(provider));
            break;
            case 16:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.j0(provider));
            break;
            case 17:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.e(provider));
            break;
            case 18:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.T(provider));
            break;
            case 19:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.o(provider));
            break;
            // Covers 20 and also every out-of-range value, negatives included, which therefore run
            // C instead of failing.
            default:
                componentV = Boolean.valueOf(SafeActivityEmbeddingComponentProvider.C(provider));
            break;
        }
        // Every branch assigns this before breaking, so it is always set here; Boolean.valueOf
        // returns the shared TRUE or FALSE instance.
        return componentV;
    }
}
