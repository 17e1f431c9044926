/*
 * Parses and writes Tink-style key data and key templates for KMS keys, builds AEAD primitives
 * from keys, and supplies preset AEAD parameters, with the integer variant choosing the branch in
 * the methods that switch on it. parseParameters, parseKey and serializeKey check or write fixed
 * type URLs and delegate field mapping to KmsEnvelopeProtoConverter or KmsAeadProtoConverter, so a
 * template or key written here can be read back by the matching parse method. subscribe emits a
 * loaded voice list to an Emitter, and the companion returns android.graphics.BlendMode constants.
 */
package crypto.kms

import android.graphics.BlendMode
import app.aead.CipherSource
import app.aead.ProviderCipherAead
import app.aead.SaltedGcmAead
import app.bytes.ByteSequence
import app.ctrhmac.CtrHmacBuilder
import app.params.ParametersBuilder
import app.proto.AesGcmSivKeyFormatProto
import app.proto.KmsEnvelopeKeyFormatProto
import app.proto.KmsEnvelopeKeyProto
import app.protobuf.ExtensionRegistry
import app.protobuf.MessageBuilder
import ezpm.dispatch6.CallbackAdapter
import ezpm.dispatch6.KeyDataBuilder
import ezpm.dispatch6.KeyDeserializer
import ezpm.dispatch6.KeySerialization
import ezpm.dispatch6.KeyMaterialAdapter
import ezpm.dispatch6.KeyParserAdapter
import ezpm.dispatch6.AdapterMarker
import ezpm.dispatch6.ParameterSupplier
import ezpm.dispatch6.KeyManagerAdapter
import app.rx.Emitter
import app.rx.EmitterSource
import app.subtle.FallbackAead
import dynamite.DialogTaskState
import ezpm.keyset.Validatable
import app.voice.VoiceListLoader
import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import java.security.GeneralSecurityException
import java.util.ArrayList
import javax.crypto.Cipher

class KmsLegacySerialization(val variant: Int) :
    KeyParserAdapter, KeyManagerAdapter, KeyDeserializer, KeyMaterialAdapter, ParameterSupplier, AdapterMarker, EmitterSource {

    /**
     * Ignores variant: only envelope templates are accepted, and the format bytes plus output
     * prefix type become parameters through KmsEnvelopeProtoConverter.
     */
    override fun parseParameters(keyData: CallbackAdapter): Validatable {
        val value = keyData.keyTemplate
        // The URL is checked before any parsing, so a template for another key type fails with
        // IllegalArgumentException, while malformed bytes for the right type fail with
        // GeneralSecurityException.
        if (value.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: " + value.typeUrl
            )
        }
        return try {
            KmsEnvelopeProtoConverter.toParameters(
                KmsEnvelopeKeyFormatProto.parseFrom(value.value, ExtensionRegistry.empty()),
                value.outputPrefixType
            )
        } catch (e1: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e1)
        }
    }

    /**
     * Variant 14 builds a salted-GCM primitive, and every other variant treats the key as a
     * CipherAeadKey; a key of the wrong class fails at the cast with ClassCastException.
     */
    override fun createPrimitive(key: DialogTaskState): Any {
        when (variant) {
            14 -> {
                key as SaltedGcmKey
                val n1 = key.parameters
                val b = n1.saltSizeBytes
                // The accepted salt size is 8 to 12 bytes inclusive: 8 and 12 pass, while 7 or 13
                // throw. The presets from get() for variants 11 to 13 use 12 and 8, so both pass.
                if (b < 8 || b > 12) {
                    throw GeneralSecurityException("invalid salt size")
                }
                return SaltedGcmAead(
                    (key.keyBytes.data as ByteSequence).toByteArray(),
                    key.outputPrefix,
                    key.parameters.saltSizeBytes
                )
            }
            else -> {
                key as CipherAeadKey
                val fipsCompatibility: AlgorithmFipsCompatibility = ProviderCipherAead.FIPS
                // This first newCipher call only probes whether a cipher can be created, and its
                // result is dropped; the cipher actually used comes from the second call below.
                try {
                    CipherSource.newCipher()
                } catch (e1: GeneralSecurityException) {
                    // Without a usable cipher, use the implementation that needs no provider
                    return FallbackAead(
                        (key.keyBytes.data as ByteSequence).toByteArray(),
                        key.outputPrefix.toByteArray(),
                        1
                    )
                }
                val cipher: Cipher = CipherSource.newCipher()
                // The provider of the freshly created cipher is passed in, so the primitive uses
                // the same provider that the probe just confirmed works.
                return ProviderCipherAead(
                    (key.keyBytes.data as ByteSequence).toByteArray(),
                    key.outputPrefix.toByteArray(),
                    cipher.provider
                )
            }
        }
    }

    /**
     * The input must be a KeyDataBuilder. Variant 0 reads a KMS AEAD key, and every other variant
     * reads an envelope key; in both cases idRequirement is carried over unchanged.
     */
    override fun parseKey(k1: KeySerialization): DialogTaskState {
        val h3 = k1 as KeyDataBuilder
        when (variant) {
            0 -> {
                if (h3.typeUrl != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
                    throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
                }
                try {
                    // Only version 0 is accepted. The key URI comes from the parsed params, and
                    // the variant is mapped from the output prefix type.
                    val f1 = AesGcmSivKeyFormatProto.parseFrom(h3.value, ExtensionRegistry.empty())
                    if (f1.version() != 0) {
                        throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got $f1")
                    }
                    val s = f1.params().keyUri()
                    val h2 = KmsAeadProtoConverter.toVariant(h3.outputPrefixType)
                    return KmsAeadKey.create(KmsAeadParameters(s, h2), h3.idRequirement)
                } catch (e1: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e1)
                }
            }
            else -> {
                if (h3.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey")
                }
                try {
                    // As in the other branch, only version 0 is accepted, and the stored params
                    // are turned into parameters together with the output prefix type.
                    val l1 = KmsEnvelopeKeyProto.parseFrom(h3.value, ExtensionRegistry.empty())
                    if (l1.version() != 0) {
                        throw GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got $l1")
                    }
                    return KmsEnvelopeKey.create(
                        KmsEnvelopeProtoConverter.toParameters(l1.params(), h3.outputPrefixType),
                        h3.idRequirement
                    )
                } catch (e1: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e1)
                }
            }
        }
    }

    /**
     * Ignores variant and always writes an envelope key, so variant 0 keys read by parseKey cannot
     * come back through this method; the input must be a KmsEnvelopeKey.
     */
    override fun serializeKey(f1: DialogTaskState): KeyDataBuilder {
        val d = f1 as KmsEnvelopeKey
        val v1: MessageBuilder = KmsEnvelopeKeyProto.newBuilder()
        val o1: KmsEnvelopeKeyFormatProto = KmsEnvelopeProtoConverter.toKeyFormat(d.parameters)
        // copyOnWrite runs before params are set on the builder's instance, so that the mutation
        // lands on an instance owned by this builder.
        v1.copyOnWrite()
        KmsEnvelopeKeyProto.setParams(v1.instance as KmsEnvelopeKeyProto, o1)
        // The material type is REMOTE, and the output prefix type is derived from the parameters'
        // variant, mirroring the conversion in parseKey.
        return KeyDataBuilder.create(
            "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
            (v1.build() as KmsEnvelopeKeyProto).toByteString(),
            KeyMaterialType.REMOTE,
            KmsEnvelopeProtoConverter.toOutputPrefixType(d.parameters.variant),
            d.idRequirement
        )
    }

    /**
     * Emits the loaded list once through onNext when it is non-null and non-empty; for null or
     * empty it calls onError with a bare Throwable.
     */
    override fun subscribe(c1: Emitter) {
        val selectedPosition = CommonVoiceSelectActivity.selectedPosition
        val list: ArrayList<*>? = VoiceListLoader.load()
        if (list != null && !list.isEmpty()) {
            c1.onNext(list)
            return
        }
        c1.onError(Throwable())
    }

    /**
     * The result depends on variant. 5 and 6 give GCM with 16- and 32-byte keys, 7 and 8 give EAX
     * with a 16-byte IV and 16- or 32-byte keys, 9 and 10 give CTR-HMAC, and 11 and 12 give
     * 12-byte salted GCM prefixed or raw. Any other value, including 14, falls to raw salted GCM
     * with an 8-byte salt.
     */
    override fun get(): Any {
        return when (variant) {
            5 -> {
                val n1: ParametersBuilder = GcmParametersFactory.builder()
                n1.useDefaultIvSize()
                n1.setKeySizeBytes(16)
                n1.useDefaultTagSize()
                n1.variant = AeadConstants.GCM_VARIANT
                n1.buildGcm()
            }
            6 -> {
                val n1: ParametersBuilder = GcmParametersFactory.builder()
                n1.useDefaultIvSize()
                n1.setKeySizeBytes(32)
                n1.useDefaultTagSize()
                n1.variant = AeadConstants.GCM_VARIANT
                n1.buildGcm()
            }
            7 -> {
                val n1: ParametersBuilder = EaxParametersFactory.builder()
                n1.setIvSizeBytes(16)
                n1.setKeySizeBytes(16)
                n1.useDefaultTagSize()
                n1.variant = AeadConstants.EAX_VARIANT
                n1.buildEax()
            }
            8 -> {
                val n1: ParametersBuilder = EaxParametersFactory.builder()
                n1.setIvSizeBytes(16)
                n1.setKeySizeBytes(32)
                n1.useDefaultTagSize()
                n1.variant = AeadConstants.EAX_VARIANT
                n1.buildEax()
            }
            9 -> {
                // Variant 9 pairs a 16-byte AES key with a 16-byte tag, and variant 10 a 32-byte
                // AES key with a 32-byte tag; both use a 32-byte HMAC key and a 16-byte IV.
                val c1: CtrHmacBuilder = CtrHmacParametersFactory.builder()
                c1.setAesKeySizeBytes(16)
                c1.setHmacKeySizeBytes(32)
                c1.setTagSizeBytes(16)
                c1.setIvSizeBytes(16)
                c1.hashType = AeadConstants.CTR_HMAC_HASH
                c1.variant = AeadConstants.CTR_HMAC_VARIANT
                c1.build()
            }
            10 -> {
                val c1: CtrHmacBuilder = CtrHmacParametersFactory.builder()
                c1.setAesKeySizeBytes(32)
                c1.setHmacKeySizeBytes(32)
                c1.setTagSizeBytes(32)
                c1.setIvSizeBytes(16)
                c1.hashType = AeadConstants.CTR_HMAC_HASH
                c1.variant = AeadConstants.CTR_HMAC_VARIANT
                c1.build()
            }
            11 -> SaltedGcmParameters.create(12, AeadConstants.PREFIXED_VARIANT)
            12 -> SaltedGcmParameters.create(12, AeadConstants.RAW_VARIANT)
            else -> SaltedGcmParameters.create(8, AeadConstants.RAW_VARIANT)
        }
    }

    /**
     * Writes the same type URL and uses the same converter that parseParameters reads with, so a
     * template built here passes its URL check and parses back to equivalent parameters.
     */
    override fun serializeParameters(k1: Validatable): CallbackAdapter {
        val e1 = k1 as KmsEnvelopeParameters
        val builder: KeyTemplate.Builder = KeyTemplate.newBuilder()
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")
        builder.setValue(KmsEnvelopeProtoConverter.toKeyFormat(e1).toByteString())
        builder.setOutputPrefixType(KmsEnvelopeProtoConverter.toOutputPrefixType(e1.variant))
        return CallbackAdapter.create(builder.build())
    }

    /**
     * Each function returns one fixed android.graphics.BlendMode constant, a type that exists only
     * from API level 29.
     */
    companion object {

        @JvmStatic
        fun clearMode(): BlendMode = BlendMode.CLEAR
        @JvmStatic
        fun colorBurnMode(): BlendMode = BlendMode.COLOR_BURN
        @JvmStatic
        fun colorMode(): BlendMode = BlendMode.COLOR
        @JvmStatic
        fun dstAtopMode(): BlendMode = BlendMode.DST_ATOP
        @JvmStatic
        fun luminosityMode(): BlendMode = BlendMode.LUMINOSITY
        @JvmStatic
        fun srcMode(): BlendMode = BlendMode.SRC
        @JvmStatic
        fun hardLightMode(): BlendMode = BlendMode.HARD_LIGHT
        @JvmStatic
        fun softLightMode(): BlendMode = BlendMode.SOFT_LIGHT

        @JvmStatic
        fun differenceMode(): BlendMode = BlendMode.DIFFERENCE

        @JvmStatic
        fun exclusionMode(): BlendMode = BlendMode.EXCLUSION

        @JvmStatic
        fun multiplyMode(): BlendMode = BlendMode.MULTIPLY

        @JvmStatic
        fun hueMode(): BlendMode = BlendMode.HUE

        @JvmStatic
        fun saturationMode(): BlendMode = BlendMode.SATURATION
    }
}
