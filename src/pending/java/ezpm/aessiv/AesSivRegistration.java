/*
 * Registers AES-SIV support with the shared registries once, when the class is first initialized.
 * The primitive wrapper and its constructor are always registered. When FipsMode reports FIPS
 * enabled, registration stops there. Otherwise it also registers the serializers and parsers, the
 * key-manager constructor, two named parameter sets, key derivation, key creation and the key
 * manager.
 */
package ezpm.aessiv;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import ezpm.bias.CameraSortComparator;
import ezpm.crypto.AesSivSerialization;
import ezpm.dispatch6.KeyCreationRegistry;
import ezpm.dispatch6.KeyDerivationRegistry;
import ezpm.dispatch6.KeyManagerRegistry;
import ezpm.dispatch6.ParametersRegistry;
import ezpm.dispatch6.PrimitiveRegistry;
import ezpm.dispatch6.PromptChipData;
import ezpm.dispatch6.PromptHintData;
import ezpm.dispatch6.SerializationRegistry;
import ezpm.fips.FipsMode;
import ezpm.proto.ConfigProto;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class AesSivRegistration {
    static {
        int configNameField = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            // A GeneralSecurityException is rethrown as ExceptionInInitializerError, so a failed
            // registration makes loading this class fail instead of being ignored.
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registers the AES-SIV primitive wrapper and, unless only FIPS algorithms are allowed, the AES-SIV
     * serialization, primitive constructors, named parameters, key derivation, key creation and key manager.
     */
    public static void register() throws GeneralSecurityException {
        // Primitive wrapper and constructor.
        PrimitiveRegistry primitiveWrappers = PrimitiveRegistry.INSTANCE;
        primitiveWrappers.registerWrapper(AesSivPrimitiveFactory.INSTANCE);
        // This runs before the FIPS check, so the wrapper and primitiveEntry are registered in
        // every mode.
        primitiveWrappers.registerConstructor(AesSivPrimitiveFactory.primitiveEntry);

        if (FipsMode.isEnabled()) {
            return;
        }

        // Key manager registrations.
        PromptChipData managerEntry = AesSivConstants.keyManagerEntry;
        // A second guard based on TinkFipsUtil: if non-FIPS algorithms are not allowed even though
        // FipsMode is off, registration fails with an exception instead of returning.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw new GeneralSecurityException("Registering AES SIV is not supported in FIPS mode");
        }
        final PromptHintData cipherConfig = AesSivSerialization.PARAMETERS_SERIALIZER;
        final SerializationRegistry cipherRegistry = SerializationRegistry.INSTANCE;
        cipherRegistry.registerParametersSerializer(cipherConfig);
        cipherRegistry.registerParametersParser(AesSivSerialization.PARAMETERS_PARSER);
        cipherRegistry.registerKeySerializer(AesSivSerialization.KEY_SERIALIZER);
        cipherRegistry.registerKeyParser(AesSivSerialization.KEY_PARSER);
        primitiveWrappers.registerConstructor(AesSivConstants.keyManagerEntry);

        final ParametersRegistry keyTemplateProvider = ParametersRegistry.INSTANCE;
        HashMap templates = new HashMap<>();
        // AES256_SIV comes from AesSivDefaults; AES256_SIV_RAW is built here as 64 bytes with the
        // NO_PREFIX variant.
        templates.put("AES256_SIV", AesSivDefaults.defaultParameters);
        CameraSortComparator rawBuilder = AesSivParameters.newBuilder();
        rawBuilder.setKeySize(64);
        rawBuilder.variant = AesSivVariant.NO_PREFIX;
        templates.put("AES256_SIV_RAW", rawBuilder.buildParameters());
        keyTemplateProvider.putAll(Collections.unmodifiableMap(templates));

        // Derivation and creation are keyed by AesSivParameters.class, so lookups for these
        // parameters reach the AES-SIV generator and factory.
        KeyDerivationRegistry.INSTANCE.add(AesSivConstants.keyGenerator, AesSivParameters.class);
        KeyCreationRegistry.INSTANCE.add(AesSivConstants.keyFormatEntry, AesSivParameters.class);
        KeyManagerRegistry.INSTANCE.register(AesSivConstants.keyDataType);
    }
}
