package ezpm.tls;

import io.ktor.network.tls.TLSHandshakeType;
import ezpm.io.ByteBuffer2;

/**
 * Both fields are public, start null, and are set directly by callers.
 */
public final class HandshakeState {
    public TLSHandshakeType handshakeType;
    public ByteBuffer2 buffer;
}
