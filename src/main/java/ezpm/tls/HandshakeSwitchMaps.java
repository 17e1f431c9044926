/*
 * Two ordinal-indexed lookup tables for switching on TLS enums. Every constant not listed keeps
 * slot value 0. A NoSuchFieldError for a constant that is absent at run time is swallowed, which
 * leaves that slot at 0.
 */
package ezpm.tls;

import io.ktor.network.tls.SecretExchangeType;
import io.ktor.network.tls.TLSHandshakeType;

public abstract class HandshakeSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Secret exchange types: ECDHE maps to 1 and RSA maps to 2.
        int[] iArr = new int[SecretExchangeType.values().length];
        try {
            iArr[SecretExchangeType.ECDHE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SecretExchangeType.RSA.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Handshake types in case order: Certificate 1, CertificateRequest 2, ServerKeyExchange 3,
        // ServerDone 4.
        int[] iArr2 = new int[TLSHandshakeType.values().length];
        try {
            iArr2[TLSHandshakeType.Certificate.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[TLSHandshakeType.CertificateRequest.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[TLSHandshakeType.ServerKeyExchange.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[TLSHandshakeType.ServerDone.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
