package app.login.server

import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.room.support.AutoCloser
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import ezpm.bytes2.Bytes
import ezpm.keyformats.AesGcmCipher
import ezpm.keyformats.AesGcmSivCipher
import ezpm.common.ProtoFormat
import dynamite.DialogTaskState
import app.functional.Mapper
import ezpm.dispatch6.AdapterMarker
import ezpm.dispatch6.CallbackAdapter
import ezpm.dispatch6.KeyDataBuilder
import ezpm.dispatch6.KeyManagerAdapter
import ezpm.dispatch6.KeyManagerRegistry
import ezpm.dispatch6.KeyMaterialAdapter
import ezpm.dispatch6.KeyMaterialHolder
import ezpm.dispatch6.KeyParserAdapter
import ezpm.internal.OutputPrefixes
import ezpm.keyset.Aead
import ezpm.keyset.KmsClientRegistry
import ezpm.keyset.Validatable
import crypto.kms.AesCtrHmacKeyFormat
import crypto.kms.AesCtrHmacParams
import crypto.kms.AesEaxKeyFormat
import crypto.kms.AesEaxParams
import crypto.kms.AesGcmKeyFormat
import crypto.kms.AesGcmParams
import crypto.kms.AesGcmSivKeyFormat
import crypto.kms.AesGcmSivKeyFormatParams
import ezpm.kms.CipherKeyFormat
import crypto.kms.HmacKeyFormatParams
import crypto.kms.KmsAeadKeyFormat
import crypto.kms.KmsAeadParameters
import crypto.kms.ParameterSerializer
import ezpm.proto.AesGcmSivKeyFormatProto
import com.google.crypto.tink.proto.KeyTemplate as KeyDataProto
import ezpm.proto.KmsAeadKeyFormatProto
import ezpm.protobuf.ExtensionRegistry
import io.reactivex.Observable
import io.reactivex.Single
import app.dispatch12.CallbackDispatcher
import app.dispatch12.SivLabelHolder
import ezpm.subtle.AesCtrHmacAeadPrimitive
import ezpm.subtle.AesCtrKeyHolder
import ezpm.subtle.AesEaxJcePrimitive
import ezpm.subtle.AesGcmPrimitive
import ezpm.subtle.HmacKeyHolder
import ezpm.subtle.HmacPrimitive
import ezpm.subtle.PrimitiveWrapper
import hik.business.os.convergence.feature.account.otherlogin.model.HCLoginEntity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.ImportantMsgBean
import hik.business.os.convergence.model.bean.OneHikIdBindBean
import hik.business.os.convergence.model.bean.QuestionResultBean
import hik.business.os.convergence.model.bean.ValidDppBean
import hik.business.os.convergence.model.bean.account.AccountGrayListModel
import hik.business.os.convergence.model.bean.account.AccountGrayListV3Model
import hik.business.os.convergence.model.bean.isapi.response.AccessApConfigResponse
import hik.business.os.convergence.model.bean.isapi.response.AccessControlCapabilities
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceInfoBean
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceUserCheckBean
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import java.security.GeneralSecurityException
import javax.crypto.spec.SecretKeySpec

/** [type] selects which body [apply] and [createPrimitive] run. */
class TinkDispatchAdapter(@JvmField val type: Int) : Mapper<Any?, Any?>, Id3Decoder.FramePredicate, AutoCloser.Watch,
    KeyManagerAdapter, KeyMaterialAdapter, KeyParserAdapter, AdapterMarker {
    /**
     * Each type expects one concrete src class, and a mismatch throws ClassCastException. Any type
     * outside 0..15 is handled like 14.
     */
    override fun apply(src: Any?): Any? {
        return when (type) {
            0 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    if (bean.errorCode.equals("0")) {
                        // A null data field is replaced by an empty HCLoginEntity, so success
                        // never emits null.
                        Observable.just((bean.data as HCLoginEntity?) ?: HCLoginEntity())
                    } else {
                        Observable.error<HCLoginEntity>(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            // This case behaves exactly like case 0.
            1 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    if (bean.errorCode.equals("0")) {
                        Observable.just((bean.data as HCLoginEntity?) ?: HCLoginEntity())
                    } else {
                        Observable.error<HCLoginEntity>(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            2 -> {
                (src as BaseObjectBean<*>)
                // The unwrap result is cast as nullable, so a null result passes through without a
                // cast failure.
                BaseObjectBeanUtil.unwrap(src) as OneHikIdBindBean?
            }
            3 -> {
                (src as BaseObjectBean<*>)
                BaseObjectBeanUtil.unwrap(src) as AccountGrayListV3Model?
            }
            4 -> {
                (src as BaseObjectBean<*>)
                BaseObjectBeanUtil.unwrap(src) as ImportantMsgBean?
            }
            5 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    return if (bean.errorCode.equals("0")) {
                        Single.just(true)
                    } else {
                        Single.error(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            // Error code "0" maps to 0, and the two listed codes map to 1 and 2. Any other code
            // becomes an APIException carrying the code and message.
            6 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    when (bean.errorCode) {
                        "0" -> Single.just(0)
                        "LAP004046" -> Single.just(1)
                        "LAP004047" -> Single.just(2)
                        else -> Single.error(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            7 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    return if (bean.errorCode.equals("0")) {
                        Single.just(true)
                    } else {
                        Single.error(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            8 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    return if (bean.errorCode.equals("0")) {
                        Single.just(bean.data as ValidDppBean?)
                    } else {
                        Single.error(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            9 -> {
                (src as BaseObjectBean<*>)
                BaseObjectBeanUtil.unwrap(src) as QuestionResultBean?
            }
            10 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    if ("0" == bean.errorCode) {
                        Single.just(bean.data as List<*>?)
                    } else {
                        Single.error(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            11 -> {
                (src as BaseObjectBean<*>)
                BaseObjectBeanUtil.unwrap(src) as AccountGrayListModel?
            }
            12 -> {
                (src as AccessApConfigResponse).let { bean ->
                    return if (bean.statusCode == 1 && "ok".equals(bean.subStatusCode, true)) {
                        Single.just(true)
                    } else {
                        Single.error<Boolean>(APIException(bean.statusCode, ErrorType.ISAPI))
                    }
                }
            }
            13 -> {
                (src as LocalDeviceInfoBean)
                Single.just(true)
            }
            14 -> {
                (src as LocalDeviceUserCheckBean)
                Single.just(src)
            }
            // A null capabilities object yields false rather than an error.
            15 -> {
                (src as AccessControlCapabilities?)?.let { bean ->
                    Single.just(bean.isSupportGetCustomAudioFolder)
                } ?: Single.just(false)
            }
            else -> {
                (src as LocalDeviceUserCheckBean)
                Single.just(src)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(keyData: CallbackAdapter): Validatable {
        val proto: KeyDataProto = keyData.keyTemplate
        // A wrong type URL raises IllegalArgumentException from require, not the
        // GeneralSecurityException that the annotation declares.
        require(proto.typeUrl == "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
            "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ${proto.typeUrl}"
        }
        val format: KmsAeadKeyFormatProto = try {
            KmsAeadKeyFormatProto.parseFrom(proto.value, ExtensionRegistry.getEmptyRegistry())
        } catch (e: InvalidProtocolBufferException) {
            // A malformed value is rewrapped so that callers see only GeneralSecurityException for
            // bad key data.
            throw GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e)
        }
        val uri: String = format.keyUri
        val prefix = ParameterSerializer.toVariant(proto.outputPrefixType)
        return KmsAeadParameters(uri, prefix)
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(dialogTaskState: DialogTaskState): Any {
        // Types 19..25 select a primitive, and every other type falls through to the KMS envelope
        // branch.
        return when (type) {
            19 -> {
                val serialization = (dialogTaskState as KeyMaterialHolder).serialization
                KeyMaterialHolder.checkSerialization(serialization)
                // idRequirement is used only for the LEGACY, CRUNCHY and TINK prefixes.
                val idRequirement = serialization.idRequirement
                val aead = KeyManagerRegistry.global
                    .getKeyManager(Aead::class.java, serialization.typeUrl)
                    .getPrimitive(serialization.value) as Aead
                val prefixType = serialization.outputPrefixType
                val outputPrefix: ByteArray = when (prefixType) {
                    // RAW keys get an empty prefix. LEGACY and CRUNCHY share the legacy prefix,
                    // and TINK uses the tink prefix. Both of those are built from idRequirement,
                    // and any other prefix type is rejected.
                    OutputPrefixType.RAW -> OutputPrefixes.EMPTY_PREFIX.toByteArray()
                    OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY ->
                        OutputPrefixes.legacyPrefix(idRequirement).toByteArray()
                    OutputPrefixType.TINK -> OutputPrefixes.tinkPrefix(idRequirement).toByteArray()
                    else -> throw GeneralSecurityException("unknown output prefix type $prefixType")
                }
                PrimitiveWrapper(aead, outputPrefix)
            }
            20 -> {
                val key = dialogTaskState as AesCtrHmacKeyFormat
                val params: AesCtrHmacParams = key.params
                // One tag size drives both the HMAC output length and the AEAD tag length.
                val tagSize = params.tagSize
                AesCtrHmacAeadPrimitive(
                    AesCtrKeyHolder(
                        (key.keyMaterial.value as Bytes).toByteArray(),
                        params.ivSize
                    ),
                    HmacPrimitive(
                        HmacKeyHolder(
                            "HMAC" + params.hashType,
                            SecretKeySpec((key.hmacKey.value as Bytes).toByteArray(), "HMAC")
                        ), tagSize
                    ),
                    tagSize, key.variant.toByteArray()
                )
            }
            21 -> {
                val key = dialogTaskState as AesEaxKeyFormat
                // The FIPS check runs before any parameter is read, so in FIPS mode every AES-EAX
                // key is refused whatever its sizes.
                if (!AesEaxJcePrimitive.fipsCompatibility.isCompatible) {
                    throw GeneralSecurityException("Can not use AES-EAX in FIPS-mode.")
                }
                val params: AesEaxParams = key.params
                // Only a 16-byte tag is accepted, and the IV size is passed through unchecked.
                if (params.tagSize != 16) {
                    throw GeneralSecurityException("AesEaxJce only supports 16 byte tag size, not ${params.tagSize}")
                }
                AesEaxJcePrimitive(
                    (key.keyMaterial.value as Bytes).toByteArray(),
                    params.ivSize,
                    key.variant.toByteArray()
                )
            }
            22 -> {
                val key = dialogTaskState as AesGcmKeyFormat
                val fipsCompatibility = AesGcmPrimitive.fipsCompatibility
                val params: AesGcmParams = key.params
                val ivSize = params.ivSize
                val tagSizeBytes = params.tagSize
                // The IV must be 12 bytes and the tag 16 bytes. Both are checked before the key
                // bytes are read, so a bad format fails without touching key material.
                if (ivSize != 12) {
                    throw GeneralSecurityException("Expected IV Size 12, got ${params.ivSize}")
                }
                if (tagSizeBytes != 16) {
                    throw GeneralSecurityException("Expected tag Size 16, got $tagSizeBytes")
                }
                AesGcmPrimitive((key.keyMaterial.value as Bytes).toByteArray(), key.variant)
            }
            23 -> {
                val key = dialogTaskState as AesGcmSivKeyFormatParams
                val serialization = SivLabelHolder.label
                val dispatcher = CallbackDispatcher(0)
                val testKey = AesGcmSivCipher.testKey
                // A failed support check raises IllegalStateException rather than
                // GeneralSecurityException.
                check(AesGcmSivCipher.isSupported(CallbackDispatcher.getCipher())) { "Cipher does not implement AES GCM SIV." }
                AesGcmSivCipher(
                    (key.keyMaterial.value as Bytes).toByteArray(),
                    key.variant.toByteArray(), dispatcher
                )
            }
            24 -> {
                val key = dialogTaskState as CipherKeyFormat
                // The first createPrimitive call only probes for a usable AES-GCM cipher. If it
                // throws GeneralSecurityException, a PrimitiveWrapper built from the key bytes,
                // the variant and 0 is returned instead, and the second cipher below is never
                // created.
                try {
                    AesGcmCipher.createCipher()
                } catch (e: GeneralSecurityException) {
                    return PrimitiveWrapper(
                        (key.keyMaterial.value as Bytes).toByteArray(),
                        key.variant.toByteArray(), 0
                    )
                }
                val aesGcmCipherForKey = AesGcmCipher.createCipher()
                AesGcmCipher(
                    (key.keyMaterial.value as Bytes).toByteArray(),
                    key.variant.toByteArray(), aesGcmCipherForKey.getProvider()
                )
            }
            25 -> {
                val key = dialogTaskState as KmsAeadKeyFormat
                // The same keyUri both selects the KMS client and names the remote key that client
                // returns.
                val serialization = KmsClientRegistry.getKmsClient(
                    key.params.keyUri
                ).getAead(
                    key.params.keyUri
                )
                val keyBytes: Bytes = key.keyBytes
                PrimitiveWrapper(serialization, keyBytes.toByteArray())
            }
            else -> {
                val params = dialogTaskState as HmacKeyFormatParams
                val kmsKeyUri = params.format.keyUri
                val tagSizeBytes = params.format.params
                val serialization = KmsClientRegistry.getKmsClient(
                    kmsKeyUri
                ).getAead(
                    kmsKeyUri
                )
                val defaultBytes = AesGcmSivKeyFormat.DEFAULT_BYTES

                // The params are serialized and then reparsed as KeyDataProto. A parse failure
                // surfaces as GeneralSecurityException.
                val size = try {
                    KeyDataProto.parseFrom(
                        ProtoFormat.serialize(tagSizeBytes),
                        ExtensionRegistry.getEmptyRegistry()
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException(e)
                }
                val wrapped = AesGcmSivKeyFormat(
                    size,
                    serialization
                )
                val keyBytes: Bytes = params.keyBytes
                PrimitiveWrapper(wrapped, keyBytes.toByteArray())
            }
        }
    }

    override fun evaluate(
        flags: Int,
        sampleRateIndex: Int,
        frameIndex: Int,
        sampleRateHz: Int,
        mediaSubtypeId: Int
    ): Boolean {
        return Mp3Extractor.c(
            flags,
            sampleRateIndex,
            frameIndex,
            sampleRateHz,
            mediaSubtypeId
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(dialogTaskState: DialogTaskState): KeyDataBuilder? {
        // The key URI is nested in the format proto and stored with material type REMOTE, so no
        // key bytes appear in the returned key data.
        val format = dialogTaskState as KmsAeadKeyFormat
        val keyBuilder =
            AesGcmSivKeyFormatProto.newBuilder()
        val metadata = KmsAeadKeyFormatProto.newBuilder()
        val value = format.params.keyUri
        // copyOnWrite gives the builder its own instance before the field is written directly, so
        // a message from an earlier build() is left unchanged.
        metadata.copyOnWrite()
        KmsAeadKeyFormatProto.writeKeyUri(metadata.instance as KmsAeadKeyFormatProto, value)
        val data = metadata.build() as KmsAeadKeyFormatProto
        keyBuilder.copyOnWrite()
        AesGcmSivKeyFormatProto.writeParams(keyBuilder.instance as AesGcmSivKeyFormatProto, data)
        return KeyDataBuilder.create(
            "type.googleapis.com/google.crypto.tink.KmsAeadKey",
            (keyBuilder.build() as AesGcmSivKeyFormatProto).toByteString(),
            KeyData.KeyMaterialType.REMOTE,
            ParameterSerializer.toOutputPrefixType(format.params.variant),
            format.idRequirement
        )
    }

    override fun getMillis(): Long {
        return AutoCloser.a()
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(key: Validatable): CallbackAdapter {
        // This mirrors parseParameters. The key URI and variant written here are the two values
        // that parseParameters reads back.
        val keySet = key as KmsAeadParameters
        val keyData = KeyDataProto.newBuilder()
        keyData.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey")
        val kmsAeadKeyFormat =
            KmsAeadKeyFormatProto.newBuilder()
        val keyUri = keySet.keyUri
        kmsAeadKeyFormat.copyOnWrite()
        KmsAeadKeyFormatProto.writeKeyUri(kmsAeadKeyFormat.instance as KmsAeadKeyFormatProto, keyUri)
        keyData.setValue((kmsAeadKeyFormat.build() as KmsAeadKeyFormatProto).toByteString())
        keyData.setOutputPrefixType(ParameterSerializer.toOutputPrefixType(keySet.variant))
        return CallbackAdapter.create(keyData.build() as KeyDataProto)
    }
}
