package ezpm.streamkey;

import com.google.crypto.tink.proto.HashType;

import ezpm.keyset.Validatable;

import java.util.Objects;

/**
 * Parameters of an AES-CTR-HMAC streaming key: the key size in bytes ({@link #kind}), the size of
 * the keys derived per segment, the HKDF and HMAC hashes, the HMAC tag size and the ciphertext
 * segment size.
 */
public final class AesCtrHmacStreamingParameters extends Validatable {
    /** The size of the key material in bytes. */
    public final int kind;
    public final int derivedKeySize;
    public final HashType hkdfHashType;
    public final HashType hmacHashType;
    public final int hmacTagSize;
    public final int ciphertextSegmentSize;

    public AesCtrHmacStreamingParameters(int kind, int derivedKeySize, HashType hkdfHashType,
            HashType hmacHashType, int hmacTagSize, int ciphertextSegmentSize) {
        this.kind = kind;
        this.derivedKeySize = derivedKeySize;
        this.hkdfHashType = hkdfHashType;
        this.hmacHashType = hmacHashType;
        this.hmacTagSize = hmacTagSize;
        this.ciphertextSegmentSize = ciphertextSegmentSize;
    }

    /** Streaming keys carry no output prefix, so no id is required. */
    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AesCtrHmacStreamingParameters)) {
            return false;
        }
        AesCtrHmacStreamingParameters other = (AesCtrHmacStreamingParameters) o;
        return other.kind == kind
                && other.derivedKeySize == derivedKeySize
                && other.hkdfHashType == hkdfHashType
                && other.hmacHashType == hmacHashType
                && other.hmacTagSize == hmacTagSize
                && other.ciphertextSegmentSize == ciphertextSegmentSize;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(AesCtrHmacStreamingParameters.class, kind, derivedKeySize, hkdfHashType,
                hmacHashType, hmacTagSize, ciphertextSegmentSize);
    }

    @Override
    public final String toString() {
        return "AesCtrHmacStreaming Parameters (IKM size: " + kind
                + ", " + derivedKeySize + "-byte AES key, "
                + hkdfHashType + " for HKDF, "
                + hmacHashType + " for HMAC, "
                + hmacTagSize + "-byte tags, "
                + ciphertextSegmentSize + "-byte ciphertexts)";
    }
}
