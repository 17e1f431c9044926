package ezpm.dispatch6;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import ezpm.bytes2.Bytes;

import java.security.GeneralSecurityException;

/**
 * A key in its proto form: the key type's URL, the serialized key proto, the kind of key
 * material, the output prefix type and the id that prefixed outputs carry.
 */
public final class KeyDataBuilder implements KeySerialization {
    public final String typeUrl;
    public final Bytes objectIdentifier;
    public final ByteString value;
    public final KeyData.KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private KeyDataBuilder(String typeUrl, Bytes objectIdentifier, ByteString value,
            KeyData.KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.objectIdentifier = objectIdentifier;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * A RAW key has no id requirement and every other output prefix type has one; a mismatch
     * throws GeneralSecurityException.
     */
    public static KeyDataBuilder create(String typeUrl, ByteString value, KeyData.KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        if (outputPrefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new KeyDataBuilder(typeUrl, ByteArrays.fromAscii(typeUrl), value, keyMaterialType, outputPrefixType, idRequirement);
    }

    @Override
    public Bytes getObjectIdentifier() {
        return objectIdentifier;
    }
}
