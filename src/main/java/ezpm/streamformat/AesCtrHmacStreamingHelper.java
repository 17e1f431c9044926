package ezpm.streamformat;

import com.google.crypto.tink.proto.AesCtrHmacStreamingParams;
import com.google.crypto.tink.proto.HmacParams;

import ezpm.streamkey.AesCtrHmacStreamingParameters;

/** Converts AES-CTR-HMAC streaming parameters to and from their proto form. */
public final class AesCtrHmacStreamingHelper {
    private AesCtrHmacStreamingHelper() {
    }

    /** The parameters that the proto params describe, for key material of keySize bytes. */
    public static AesCtrHmacStreamingParameters toParameters(AesCtrHmacStreamingParams params, int keySize) {
        HmacParams hmac = params.getHmacParams();
        return new AesCtrHmacStreamingParameters(keySize, params.getDerivedKeySize(),
                params.getHkdfHashType(), hmac.getHash(), hmac.getTagSize(),
                params.getCiphertextSegmentSize());
    }

    /** The proto params of the parameters; the key size is stored beside them by the caller. */
    public static AesCtrHmacStreamingParams toParamsProto(AesCtrHmacStreamingParameters parameters) {
        HmacParams hmac = HmacParams.newBuilder()
                .setHash(parameters.hmacHashType)
                .setTagSize(parameters.hmacTagSize)
                .build();
        return AesCtrHmacStreamingParams.newBuilder()
                .setCiphertextSegmentSize(parameters.ciphertextSegmentSize)
                .setDerivedKeySize(parameters.derivedKeySize)
                .setHkdfHashType(parameters.hkdfHashType)
                .setHmacParams(hmac)
                .build();
    }
}
