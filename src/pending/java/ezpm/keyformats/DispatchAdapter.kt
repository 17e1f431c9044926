package ezpm.keyformats

import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager

import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import crypto.kms.AeadVariant
import ezpm.aead.XAesGcmKey
import ezpm.aead.XAesGcmParameters
import ezpm.aead.XChaChaKey
import ezpm.aead.XChaChaParameters
import ezpm.bytes.ImmutableBytes
import ezpm.collections.ListSelector
import ezpm.cryptokeys.CryptoKey
import ezpm.cryptoparams.CryptoParameters
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueMapper
import ezpm.holders.TaggedHolder
import ezpm.proto.KeyTemplateProto
import ezpm.proto.XAesGcmKeyProto
import ezpm.proto.XChaChaKeyFormatProto
import ezpm.proto.XChaChaKeyProto
import ezpm.protolite.MessageBuilder
import ezpm.protolite.ParseRegistry
import io.reactivex.Observable as StreamSource
import io.reactivex.Observable as ValueSource
import ezpm.serialization.SerializationCallback
import ezpm.serialization.SerializationFunction
import ezpm.serialization.SerializationHandler
import ezpm.serialization.SerializationStep
import ezpm.serialization.SerializedForm
import ezpm.serialization.SerializedKey
import ezpm.serialization.SerializedParameters
import ezpm.sorting.SelectorComparator

import hik.business.os.convergence.app.retrofit.cloud.LoggingInterceptor
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.app.retrofit.otap.OtapFlutterServer
import hik.business.os.convergence.feature.device.arc.model.ArcModel
import hik.business.os.convergence.model.bean.ArcListBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.MessageCount
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.common.os.deviceaccess.base.ap.http.BaseISAPIRequest
import hik.common.os.playersdk.record.cover.local.CoverFetchMedia

import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import org.MediaPlayer.PlayM4.PlayerCallBack

/**
 * One implementation for several callback and conversion interfaces; [selector] picks the behaviour of each call.
 */
class DispatchAdapter(
    val selector: Int
) : SerializationFunction, SerializationCallback, SerializationHandler, SerializationStep,
    HttpLoggingInterceptor.Logger, PlayerCallBack.PlayerDecodeCBEx, LoggingInterceptor.Logger, ValueConsumer<Any?>,
    ValueMapper<Any?, Any?>, DoubleFunction, Consumer<Any?>, DrmSessionManager.DrmSessionReference {

    constructor(function: Function1<*, *>?, selector: Int) : this(selector)

    /**
     * This does not depend on the selector and always parses XChaCha20Poly1305 parameters.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: SerializedParameters): CryptoParameters {
        val proto = serialization.keyTemplate as KeyTemplateProto
        // A wrong type URL throws IllegalArgumentException, which is not a
        // GeneralSecurityException, so callers must catch it separately.
        if (proto.getTypeUrl() != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException(
                    "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: "
                            + proto.getTypeUrl()
            )
        }
        val format: XChaChaKeyFormatProto
        try {
            // The parse error is wrapped in a GeneralSecurityException and kept as its cause.
            format = XChaChaKeyFormatProto.parseFrom(proto.getValue(), ParseRegistry.empty())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e)
        }
        // The template value written by serializeParameters is the default format message, which
        // passes this version 0 check.
        if (format.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        val variant = CategoryChipData.toVariant(proto.getOutputPrefixType())
        return XChaChaParameters(variant)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: SerializedForm): CryptoKey {
        val serializedKey = serialization as SerializedKey
        // Selector 0 parses an X-AES-GCM key. Every other selector parses an XChaCha20Poly1305
        // key.
        when (selector) {
            0 -> {
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.XAesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseKey")
                }

                try {
                    val format = XAesGcmKeyProto.parseFrom(serializedKey.value, ParseRegistry.empty())
                    if (format.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The key must be exactly 32 bytes. A 16-byte key is rejected before any
                    // parameters are built.
                    if (format.getKeyValue().size() != 32) {
                        throw GeneralSecurityException("Only 32 byte key size is accepted")
                    }

                    // The X-AES-GCM branch maps the prefix type with AreaId, while the XChaCha
                    // branch uses CategoryChipData.
                    val variant: AeadVariant = AreaId.toVariant(serializedKey.outputPrefixType)
                    val parameters: XAesGcmParameters = XAesGcmParameters.create(
                            format.getParams().getSize(), variant
                    )
                    return XAesGcmKey.create(
                            parameters,
                            TaggedHolder(
                                ImmutableBytes.copyOf(format.getKeyValue().toByteArray()),
                                18
                            ),
                            serializedKey.idRequirement
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XAesGcmKey failed")
                }
            }
            else -> {
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
                }

                try {
                    val proto = XChaChaKeyProto.parseFrom(serializedKey.value, ParseRegistry.empty())
                    if (proto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }

                    // The output prefix type and the id requirement come from the serialized key,
                    // not from the proto body.
                    val variant: AeadVariant = CategoryChipData.toVariant(serializedKey.outputPrefixType)
                    return XChaChaKey.create(
                            variant,
                            TaggedHolder(
                                ImmutableBytes.copyOf(proto.getKeyValue().toByteArray()),
                                18
                            ),
                            serializedKey.idRequirement
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(key: CryptoParameters): SerializedParameters {
        // A parameters object of any other type fails this cast with ClassCastException.
        val format = key as XChaChaParameters

        val p1Builder = KeyTemplateProto.newBuilder()
        p1Builder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")
        // Only the type URL and the prefix type carry information. The format value is always the
        // default instance.
        p1Builder.setValue(XChaChaKeyFormatProto.getDefaultInstance().toByteString())
        p1Builder.setOutputPrefixType(CategoryChipData.toPrefixType(format.variant))

        return SerializedParameters.create(p1Builder.build() as KeyTemplateProto)
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(key: CryptoKey): SerializedKey {
        val chachaKey = key as XChaChaKey

        val builder: MessageBuilder = XChaChaKeyProto.newBuilder()

        val copyFrom: ByteString =
            ByteString.copyFrom((chachaKey.secret.value as ImmutableBytes).toByteArray())

        // This is called before builder.message is changed in place by setKeyValue.
        builder.prepareForWrite()
        // Only the key value is set here. parseKey accepts only version 0, so this output must
        // stay at version 0 to parse back.
        XChaChaKeyProto.setKeyValue(builder.message as XChaChaKeyProto, copyFrom)

        val serializedKey = builder.build() as XChaChaKeyProto

        // The type URL matches the one checked in parseKey, so a key serialized here passes the
        // non-zero selector branch there.
        return SerializedKey.create(
                "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                serializedKey.toByteString(),
            KeyData.KeyMaterialType.SYMMETRIC,
            CategoryChipData.toPrefixType(chachaKey.parameters.variant),
            chachaKey.idRequirement
        )
    }

    /**
     * Selectors 16 to 21 pick one ColorSpaces transfer function. Every other selector uses Rgb.f.
     */
    override fun invoke(p1: Double): Double {
        return when (selector) {
            16 -> ColorSpaces.a(p1)
            17 -> ColorSpaces.e(p1)
            18 -> ColorSpaces.f(p1)
            19 -> ColorSpaces.c(p1)
            20 -> ColorSpaces.b(p1)
            21 -> ColorSpaces.d(p1)
            else -> Rgb.f(p1)
        }
    }

    override fun apply(obj: Any): Any? {
        return when (selector) {
            12 -> {
                // The input is ignored and the result is a timer that fires after 3 seconds.
                StreamSource.timer(3L, TimeUnit.SECONDS)
            }

            15 -> {
                // A null input throws at the non-null assertion. A null arc list produces an empty
                // result list.
                val arcList = obj as ArcListBean?
                val arcDataList: List<ArcListBean.ArcBean>? = arcList!!.getArcLists()
                val resultList: MutableList<ArcModel> = ArrayList()
                if (arcDataList != null) {
                    for (arcData in arcDataList) {
                        resultList.add(ArcModel(arcData))
                    }
                }

                // The list is sorted before it is emitted, so downstream code receives it already
                // ordered.
                Collections.sort(resultList, SelectorComparator(18))
                StreamSource.just(resultList)
            }

            27 -> {
                val respBaseBean = obj as BaseObjectBean<*>?
                BaseObjectBeanUtil.unwrap(respBaseBean!!) as MessageCount?
            }

            28 -> {
                val items = obj as List<*>?
                ValueSource.just(ListSelector.select(1, items) as ProcessExceptionBean?)
            }

            else -> {
                // Every selector not listed above lands here, including 12 and 15 when they are
                // used through other interfaces.
                val exceptionBaseBean = obj as BaseObjectBean<*>?
                BaseObjectBeanUtil.unwrap(exceptionBaseBean!!) as ProcessExceptionBean?
            }
        }
    }

    /**
     * 日志
     *
     * @param message 消息
     */
    override fun log(message: String) {
        // Selectors 5, 7, 8 and 9 each pick a logger. Any other selector logs as an OTAP request
        // message.
        when (selector) {
            5 -> BaseISAPIRequest.logMessage(message)
            7 -> OTAPRetrofitClient.logAxRetrofitMessage(message)
            8 -> OTAPRetrofitClient.logCloudClientMessage(message)

            9 -> OTAPRetrofitClient.logOtapServiceMessage(message)

            else -> OtapFlutterServer.logOtapRequestMessage(message)
        }
    }

    override fun accept(p1: Any?) {
        // Selectors 11, 13 and 14 only cast the argument: null passes, and a value of another type
        // throws ClassCastException.
        when (selector) {
            11 -> {
                val p1 = p1 as Throwable?
            }

            13 -> {
                val t = p1 as BaseResponseStatusResp?
            }

            14 -> {
                val p1 = p1 as Throwable?
            }

            23 -> {
                // For selector 23 and for the default branch, a null argument or a non-dispatcher
                // argument fails this cast.
                p1 as DrmSessionEventListener.EventDispatcher
                p1.drmKeysRemoved()
            }

            else -> {
                p1 as DrmSessionEventListener.EventDispatcher
                p1.drmKeysRestored()
            }
        }
    }

    override fun onDecodeEx(
        reserved: Int,
        p1: ByteArray?,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int,
        p9: Int,
        p10: Int,
        p11: Int,
        p12: Int,
        p13: Int,
        p14: Int
    ) {
        // The selector is ignored, and all fifteen arguments are forwarded unchanged and in the
        // same order.
        CoverFetchMedia.onDecodePicture(
            reserved,
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14
        )
    }

    override fun release() {
        // The selector is ignored here as well, so every instance releases in the same way.
        DrmSessionManager.DrmSessionReference.a()
    }

}
