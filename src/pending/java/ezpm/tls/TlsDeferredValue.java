/*
 * Defers one of two static calls on a stored target until invoked, and returns that call's result.
 */
package ezpm.tls;

import kotlin.jvm.functions.Function0;

public final class TlsDeferredValue implements Function0 {
    public final int kind;
    public final io.ktor.network.tls.c target;

    public TlsDeferredValue(io.ktor.network.tls.c target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls c.b(target). Every other kind, including negative values, falls through to
        // c.a(target).
        switch (this.kind) {
            case 0:
                return io.ktor.network.tls.c.b(this.target);
            default:
                return io.ktor.network.tls.c.a(this.target);
        }
    }
}
