package ezpm.channel5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseHandler implements Function1 {
    public final int kind;
    public final io.ktor.utils.io.a channel;

    public CloseHandler(io.ktor.utils.io.a channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    /**
     * A null argument means normal completion, and kinds 0 to 2 then do nothing.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                if (th != null) {
                    this.channel.a(th);
                }
                return Unit.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) obj;
                // Kind 1 forwards the cause only while e() is false; kind 2 checks i() instead.
                if (th2 != null && !this.channel.e()) {
                    this.channel.a(th2);
                }
                return Unit.INSTANCE;
            case 2:
                Throwable th3 = (Throwable) obj;
                if (th3 != null && !this.channel.i()) {
                    this.channel.a(th3);
                }
                return Unit.INSTANCE;
            default:
                // Any other kind passes the argument on unchanged, null included.
                io.ktor.utils.io.f.b(this.channel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
