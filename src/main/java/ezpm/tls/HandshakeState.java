/*
 * Pairs a TLS handshake type with a kotlinx-io buffer; both fields are mutable.
 */
package ezpm.tls;

import io.ktor.network.tls.TLSHandshakeType;
import kotlinx.io.Buffer;

public final class HandshakeState {
    public TLSHandshakeType handshakeType;
    public Buffer buffer;
}
