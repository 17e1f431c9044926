/*
 * Holds the AES-SIV registry objects, all created once in the static initializer. They are a key
 * manager bound to the type URL, PrefixedAead and symmetric key material; a PromptChipData
 * constructor entry from AesSivKey to PrefixedAead; a key generator; and a key factory.
 * AesSivRegistration.register reads them.
 */
package ezpm.aessiv;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import ezpm.dispatch.MultiCallbackHandler;
import ezpm.dispatch6.KeyManager;
import ezpm.dispatch6.PromptChipData;
import ezpm.keygen.AesSivKeyGenerator;
import ezpm.keyset.PrefixedAead;
import ezpm.proto.AesSivKeyProto;

import java.security.InvalidAlgorithmParameterException;

public abstract class AesSivConstants {
    private static final String KEY_TYPE = "type.googleapis.com/google.crypto.tink.AesSivKey";
    public static final KeyManager keyDataType;
    public static final AesSivKeyFactory keyFormatEntry;
    public static final AesSivKeyGenerator keyGenerator;

    public static final PromptChipData keyManagerEntry;

    /** Rejects parameters whose key size is not 64 bytes. */
    public static void validateKeySize(AesSivParameters parameters) throws InvalidAlgorithmParameterException {
        // Only exactly 64 bytes passes: a keySize of 32 throws with the message "invalid key size:
        // 32. Valid keys must have 64 bytes."
        if (parameters.keySize != 64) {
            throw new InvalidAlgorithmParameterException(
                    "invalid key size: "
                            + parameters.keySize
                            + ". Valid keys must have 64 bytes.");
        }
    }

    static {
        keyManagerEntry = new PromptChipData(AesSivKey.class, PrefixedAead.class, new MultiCallbackHandler(10));
        KeyMaterialType materialType = KeyMaterialType.SYMMETRIC;
        AesSivKeyProto.parser();
        keyDataType = new KeyManager(KEY_TYPE, PrefixedAead.class, materialType);
        keyGenerator = new AesSivKeyGenerator();
        keyFormatEntry = new AesSivKeyFactory(0);
    }
}
