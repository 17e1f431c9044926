package ezpm.channel5;

import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ByteWriteChannelOperationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handlers of Ktor's channel coroutines (the job that reads or writes a ByteChannel),
 * merged into one class: a cause cancels the channel, kinds 1 and 2 only while it is still open
 * for writing / reading, and any other kind closes it with the cause.
 */
public final class CloseHandler implements Function1 {
    public final int kind;
    public final ByteChannel channel;

    public CloseHandler(ByteChannel channel, int kind) {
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
                    this.channel.cancel(th);
                }
                return Unit.INSTANCE;
            case 1:
                Throwable th2 = (Throwable) obj;
                // Kind 1 forwards the cause only while the channel is open for writing; kind 2 checks
                // reading instead.
                if (th2 != null && !this.channel.isClosedForWrite()) {
                    this.channel.cancel(th2);
                }
                return Unit.INSTANCE;
            case 2:
                Throwable th3 = (Throwable) obj;
                if (th3 != null && !this.channel.isClosedForRead()) {
                    this.channel.cancel(th3);
                }
                return Unit.INSTANCE;
            default:
                // Any other kind passes the argument on unchanged, null included.
                ByteWriteChannelOperationsKt.close(this.channel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
