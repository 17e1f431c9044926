/*
 * Wraps one of four static HighSpeedResolver accessors as a no-argument Kotlin function. The
 * accessor runs only when invoke is called, not when the wrapper is built.
 */
package ezpm.camera3;

import androidx.camera.camera2.internal.HighSpeedResolver;

import kotlin.jvm.functions.Function0;

public final class HighSpeedResolverFunction implements Function0 {
    // Selects which HighSpeedResolver accessor invoke() delegates to.
    public final int kind;
    public final HighSpeedResolver resolver;

    public HighSpeedResolverFunction(HighSpeedResolver highSpeedResolver, int i) {
        this.kind = i;
        this.resolver = highSpeedResolver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls b, 1 calls c, 2 calls a, and any other kind calls d, each with the stored
        // resolver.
        switch (this.kind) {
            case 0:
                return HighSpeedResolver.b(this.resolver);
            case 1:
                return HighSpeedResolver.c(this.resolver);
            case 2:
                return HighSpeedResolver.a(this.resolver);
            default:
                return HighSpeedResolver.d(this.resolver);
        }
    }
}
