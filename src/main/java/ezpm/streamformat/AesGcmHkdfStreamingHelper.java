package ezpm.streamformat;

import com.google.crypto.tink.proto.AesGcmHkdfStreamingParams;

import ezpm.streamkey.AesGcmHkdfStreamingParameters;

/** Converts AES-GCM-HKDF streaming parameters to and from their proto form. */
public final class AesGcmHkdfStreamingHelper {
    private AesGcmHkdfStreamingHelper() {
    }

    /** The parameters that the proto params describe, for key material of keySize bytes. */
    public static AesGcmHkdfStreamingParameters toParameters(AesGcmHkdfStreamingParams params, int keySize) {
        return new AesGcmHkdfStreamingParameters(keySize, params.getDerivedKeySize(),
                params.getHkdfHashType(), params.getCiphertextSegmentSize());
    }

    /** The proto params of the parameters; the key size is stored beside them by the caller. */
    public static AesGcmHkdfStreamingParams toParamsProto(AesGcmHkdfStreamingParameters parameters) {
        return AesGcmHkdfStreamingParams.newBuilder()
                .setCiphertextSegmentSize(parameters.ciphertextSegmentSize)
                .setDerivedKeySize(parameters.derivedKeySize)
                .setHkdfHashType(parameters.hkdfHashType)
                .build();
    }
}
