package ezpm.streamkey;

import com.google.crypto.tink.proto.HashType;

import ezpm.keyset.Validatable;

import java.util.Objects;

/**
 * Parameters of an AES-GCM-HKDF streaming key: the key size in bytes ({@link #kind}), the size of
 * the AES-GCM keys derived per stream, the HKDF hash and the ciphertext segment size.
 */
public final class AesGcmHkdfStreamingParameters extends Validatable {
    /** The size of the key material in bytes. */
    public final int kind;
    public final int derivedKeySize;
    public final HashType hkdfHashType;
    public final int ciphertextSegmentSize;

    public AesGcmHkdfStreamingParameters(int kind, int derivedKeySize, HashType hkdfHashType,
            int ciphertextSegmentSize) {
        this.kind = kind;
        this.derivedKeySize = derivedKeySize;
        this.hkdfHashType = hkdfHashType;
        this.ciphertextSegmentSize = ciphertextSegmentSize;
    }

    /** Streaming keys carry no output prefix, so no id is required. */
    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AesGcmHkdfStreamingParameters)) {
            return false;
        }
        AesGcmHkdfStreamingParameters other = (AesGcmHkdfStreamingParameters) o;
        return other.kind == kind
                && other.derivedKeySize == derivedKeySize
                && other.hkdfHashType == hkdfHashType
                && other.ciphertextSegmentSize == ciphertextSegmentSize;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(AesGcmHkdfStreamingParameters.class, kind, derivedKeySize, hkdfHashType,
                ciphertextSegmentSize);
    }

    @Override
    public final String toString() {
        return "AesGcmHkdfStreaming Parameters (IKM size: " + kind
                + ", " + derivedKeySize + "-byte AES GCM key, "
                + hkdfHashType + " for HKDF, "
                + ciphertextSegmentSize + "-byte ciphertexts)";
    }
}
