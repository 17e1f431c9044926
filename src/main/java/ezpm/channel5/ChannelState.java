/*
 * Describes a channel's buffer, close cause and read and write closed flags, with suspending waits
 * for readiness and a close taking a cause.
 */
package ezpm.channel5;

import ezpm.io.BufferedSink;
import kotlin.coroutines.Continuation;

public interface ChannelState {
    BufferedSink getBuffer();

    Throwable getCloseCause();

    boolean isClosedForWrite();

    boolean isClosedForRead();

    Object awaitWrite(Continuation continuation);

    Object awaitRead(Continuation continuation);

    void close(Throwable e);
}
