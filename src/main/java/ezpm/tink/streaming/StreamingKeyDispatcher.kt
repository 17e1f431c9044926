/*
 * Dispatches on one integer kind chosen at construction, so a single class implements several
 * unrelated single-method callbacks and each switching method picks its branch from that kind. It
 * maps server response beans into RxJava Observables, sorts linkage device source lists in place,
 * forwards an added-device response to the presenter, and converts Tink streaming AEAD keys and
 * parameters between their protobuf and object forms for AES-CTR-HMAC and AES-GCM-HKDF. The key
 * code works in inverse pairs: serializeParameters feeds parseParameters through a KeyTemplate,
 * and serializeKey feeds parseKey through KeyData, each round trip carrying key size, params and a
 * version left at 0. It also pads a view from window insets and repeats a permission request, and
 * no state besides kind is kept or shared.
 */
package ezpm.tink.streaming

import android.view.SurfaceControl
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest
import ezpm.bytes2.Bytes
import ezpm.dispatch12.CallbackDispatcher
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import dynamite.DialogTaskState
import app.functional.Consumer1
import app.functional.Mapper
import com.google.android.datatransport.Transformer
import ezpm.util6.SourceComparator
import ezpm.util6.SubSourceComparator
import ezpm.keyset.Validatable
import com.google.crypto.tink.proto.AesCtrHmacStreamingKey as AesCtrHmacStreamingKeyProto
import com.google.crypto.tink.proto.AesCtrHmacStreamingKeyFormat
import com.google.crypto.tink.proto.AesGcmHkdfStreamingKey as AesGcmHkdfStreamingKeyProto
import com.google.crypto.tink.proto.AesGcmHkdfStreamingKeyFormat
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import io.reactivex.Observable
import ezpm.dispatch6.AdapterMarker
import ezpm.dispatch6.CallbackAdapter
import ezpm.dispatch6.KeyDeserializer as KeyAdapter
import ezpm.dispatch6.KeyDataBuilder
import ezpm.dispatch6.KeyMaterialAdapter
import ezpm.dispatch6.KeyParserAdapter
import ezpm.dispatch6.KeySerialization
import ezpm.streamformat.AesCtrHmacStreamingHelper
import ezpm.streamformat.AesGcmHkdfStreamingHelper
import ezpm.streamkey.AesCtrHmacStreamingKey
import ezpm.streamkey.AesCtrHmacStreamingParameters
import ezpm.streamkey.AesGcmHkdfStreamingKey
import ezpm.streamkey.AesGcmHkdfStreamingParameters
import hik.business.os.convergence.model.bean.AddLinkageRuleResultBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.LinkageActionListBean
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean
import hik.business.os.convergence.model.bean.LinkageTriggerSupportDeviceBean
import hik.business.os.convergence.model.bean.PtzPatrolListBean
import hik.business.os.convergence.model.bean.PtzPatternListBean
import hik.business.os.convergence.model.bean.MiveTroListBean
import hik.business.os.convergence.model.bean.RuleTriggerEventCapBean
import hik.business.os.convergence.model.bean.RuleTriggerTypeCapBean
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.pm.business.hppfoundation.error.APIException
import java.security.GeneralSecurityException

/**
 * kind is the only field, fixed at construction and never changed; accept, apply, parseParameters,
 * parseKey, serializeKey and serializeParameters switch on it. In the four key methods the
 * AES-CTR-HMAC branch is taken only for kind 21, 23, 22 and 20 respectively, and any other kind,
 * including an unrelated one such as 9, takes the AES-GCM-HKDF branch.
 */
class StreamingKeyDispatcher(@JvmField val kind: Int) : OnRationaleListener, OnApplyWindowInsetsListener, Mapper<Any?, Any?>, Consumer1<Any?>, KeyMaterialAdapter, KeyParserAdapter, AdapterMarker, KeyAdapter, Transformer<Any?, Any?> {

    /**
     * Kind 11 sorts the list it is given in place and returns nothing. Every other kind casts the
     * argument to a non-null AddDeviceCombineResponse and hands it to the presenter.
     */
    override fun accept(t: Any?) {
        when (this.kind) {
            11 -> {
                // Sorts each device's sources, then every source's sub-sources, in place
                for (supportDevice in t as List<LinkageActionSupportDeviceBean.SupportDevice>) {
                    // A device whose sourceList is null is skipped, sub-sources included; a null
                    // subSourceList is left as is, so for devices [A with null sources, B with two
                    // sources] only B's lists are reordered.
                    if (supportDevice.sourceList != null) {
                        val sourceList = supportDevice.sourceList
                        if (sourceList != null) {
                            // sortWith is stable, so sources the comparator ranks equal keep their
                            // previous relative order.
                            sourceList.sortWith(SourceComparator())
                        }
                        // Sub-source lists are sorted after their parent list, each one on its
                        // own, so the order of a source's children does not depend on where that
                        // source moved.
                        for (source in supportDevice.sourceList) {
                            val subSourceList = source.subSourceList
                            if (subSourceList != null) {
                                subSourceList.sortWith(SubSourceComparator())
                            }
                        }
                    }
                }
            }
            else -> AddDevicePresenter2.onDeviceAdded(t as AddDeviceCombineResponse)
        }
    }

    /**
     * Kinds 9 to 19 (except 11) turn a BaseObjectBean into an Observable. Any other kind throws.
     */
    override fun apply(t: Any?): Any? {
        // Every kind here keeps the same rule: errorCode equal to the string "0" means success,
        // and any other code, null included, yields an error Observable, so a bean with errorCode
        // "1001" and message "busy" becomes an error carrying APIException("1001", "busy").
        when (this.kind) {
            9 -> {
                val baseObjectBean = t as BaseObjectBean<*>
                return if (baseObjectBean.errorCode == "0") {
                    // Kinds 9 and 14 ignore the data field and only report success as TRUE.
                    Observable.just(java.lang.Boolean.TRUE)
                } else {
                    // The failure is delivered to subscribers of the returned Observable instead
                    // of being thrown from apply.
                    Observable.error<Any>(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                }
            }
            10 -> {
                val baseObjectBean2 = t as BaseObjectBean<*>
                return if (baseObjectBean2.errorCode == "0") {
                    // Null data is replaced by an empty bean because RxJava 2 rejects null values
                    // in Observable.just, so downstream always gets an object.
                    if (baseObjectBean2.data == null) {
                        Observable.just(MiveTroListBean())
                    } else {
                        // Non-null data of another type fails this cast and throws from apply
                        // rather than producing an error Observable; the same holds for the other
                        // kinds' casts.
                        Observable.just(baseObjectBean2.data as MiveTroListBean)
                    }
                } else {
                    Observable.error<Any>(APIException(baseObjectBean2.errorCode, baseObjectBean2.message))
                }
            }
            12 -> {
                val baseObjectBean3 = t as BaseObjectBean<*>
                return if (baseObjectBean3.errorCode == "0") {
                    if (baseObjectBean3.data == null) {
                        Observable.just(PtzPatternListBean())
                    } else {
                        Observable.just(baseObjectBean3.data as PtzPatternListBean)
                    }
                } else {
                    Observable.error<Any>(APIException(baseObjectBean3.errorCode, baseObjectBean3.message))
                }
            }
            // Kind 13 follows the same rule with early returns, substituting an empty
            // LinkageTriggerSupportDeviceBean for null data.
            13 -> {
                val baseObjectBean4 = t as BaseObjectBean<*>
                if (baseObjectBean4.errorCode == "0") {
                    if (baseObjectBean4.data == null) {
                        return Observable.just(LinkageTriggerSupportDeviceBean())
                    }
                    return Observable.just(baseObjectBean4.data as LinkageTriggerSupportDeviceBean)
                }
                return Observable.error<Any>(APIException(baseObjectBean4.errorCode, baseObjectBean4.message))
            }
            14 -> {
                val baseObjectBean5 = t as BaseObjectBean<*>
                return if (baseObjectBean5.errorCode == "0") {
                    Observable.just(java.lang.Boolean.TRUE)
                } else {
                    Observable.error<Any>(APIException(baseObjectBean5.errorCode, baseObjectBean5.message))
                }
            }
            15 -> {
                val baseObjectBean6 = t as BaseObjectBean<*>
                if (baseObjectBean6.errorCode == "0") {
                    if (baseObjectBean6.data == null) {
                        // Kind 15 substitutes an empty LinkageActionListBean when the data is
                        // null.
                        return Observable.just(LinkageActionListBean())
                    }
                    return Observable.just(baseObjectBean6.data as LinkageActionListBean)
                }
                return Observable.error<Any>(APIException(baseObjectBean6.errorCode, baseObjectBean6.message))
            }
            16 -> {
                val baseObjectBean7 = t as BaseObjectBean<*>
                if (baseObjectBean7.errorCode == "0") {
                    // Kind 16 unwraps only ruleId: data with ruleId "r7" emits "r7", while null
                    // data or a null ruleId emits an empty string rather than failing.
                    if (baseObjectBean7.data == null || (baseObjectBean7.data as AddLinkageRuleResultBean).ruleId == null) {
                        return Observable.just("")
                    }
                    return Observable.just((baseObjectBean7.data as AddLinkageRuleResultBean).ruleId)
                }
                return Observable.error<Any>(APIException(baseObjectBean7.errorCode, baseObjectBean7.message))
            }
            17 -> {
                val baseObjectBean8 = t as BaseObjectBean<*>
                if (baseObjectBean8.errorCode == "0") {
                    // Kind 17 unwraps triggerTypeCap; null data or a null list becomes a new empty
                    // ArrayList, so subscribers can iterate without null checks.
                    if (baseObjectBean8.data == null || (baseObjectBean8.data as RuleTriggerTypeCapBean).triggerTypeCap == null) {
                        return Observable.just(ArrayList<Any?>())
                    }
                    return Observable.just((baseObjectBean8.data as RuleTriggerTypeCapBean).triggerTypeCap)
                }
                return Observable.error<Any>(APIException(baseObjectBean8.errorCode, baseObjectBean8.message))
            }
            18 -> {
                val baseObjectBean9 = t as BaseObjectBean<*>
                return if (baseObjectBean9.errorCode == "0") {
                    if (baseObjectBean9.data == null) {
                        // Kind 18 substitutes an empty PtzPatrolListBean when the data is null.
                        Observable.just(PtzPatrolListBean())
                    } else {
                        Observable.just(baseObjectBean9.data as PtzPatrolListBean)
                    }
                } else {
                    Observable.error<Any>(APIException(baseObjectBean9.errorCode, baseObjectBean9.message))
                }
            }
            19 -> {
                val baseObjectBean10 = t as BaseObjectBean<*>
                if (baseObjectBean10.errorCode == "0") {
                    // Kind 19 mirrors kind 17 for triggerEventCap, emitting an empty list when
                    // data or the list is null.
                    if (baseObjectBean10.data == null || (baseObjectBean10.data as RuleTriggerEventCapBean).triggerEventCap == null) {
                        return Observable.just(ArrayList<Any?>())
                    }
                    return Observable.just((baseObjectBean10.data as RuleTriggerEventCapBean).triggerEventCap)
                }
                return Observable.error<Any>(APIException(baseObjectBean10.errorCode, baseObjectBean10.message))
            }
            // kinds outside 9-19 in apply: the datatransport Transformer's own lambda (the
            // analytics event encoder), merged here by R8; nothing in the program builds them
            else -> throw IllegalStateException("StreamingKeyDispatcher kind $kind is no mapper")
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(callbackAdapter: CallbackAdapter): Validatable {
        // Reads the KeyTemplate built by serializeParameters back into a parameters object; kind
        // 21 selects AES-CTR-HMAC and every other kind AES-GCM-HKDF.
        when (this.kind) {
            21 -> {
                val key = callbackAdapter.keyTemplate as KeyTemplate
                // The type URL is checked before any parsing, and a mismatch throws
                // IllegalArgumentException, not GeneralSecurityException, so callers catching only
                // the declared exception will not see it.
                if (key.typeUrl != "type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters: " + key.typeUrl)
                }
                val parseFrom = try {
                    // The empty extension registry parses the format with no protobuf extensions;
                    // the template's value holds the serialized format message.
                    AesCtrHmacStreamingKeyFormat.parseFrom(key.value, ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    // A malformed value is rethrown as GeneralSecurityException with the protobuf
                    // exception kept as its cause.
                    throw GeneralSecurityException("Parsing AesCtrHmacStreamingParameters failed: ", e)
                }
                // The key size comes from the format's keySize field, which serializeParameters
                // filled from the parameters' kind.
                return AesCtrHmacStreamingHelper.toParameters(parseFrom.params, parseFrom.keySize)
            }
            else -> {
                val keyData = callbackAdapter.keyTemplate as KeyTemplate
                if (keyData.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters: " + keyData.typeUrl)
                }
                val parseFrom2 = try {
                    AesGcmHkdfStreamingKeyFormat.parseFrom(keyData.value, ExtensionRegistryLite.getEmptyRegistry())
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmHkdfStreamingParameters failed: ", e)
                }
                // A GCM-HKDF format with a version other than 0, for example 1, is rejected even
                // though it parsed; serializeParameters never sets a version, so its output reads
                // back as 0.
                if (parseFrom2.version != 0) {
                    throw GeneralSecurityException("Only version 0 parameters are accepted")
                }
                return AesGcmHkdfStreamingHelper.toParameters(parseFrom2.params, parseFrom2.keySize)
            }
        }
    }

    // The microphone permission of the video wall's walkie: the request is repeated at once.
    override fun rationale(activity: UtilsTransActivity, shouldRequest: ShouldRequest) {
        shouldRequest.again(true)
    }


    @Throws(GeneralSecurityException::class)
    override fun parseKey(keyData: KeySerialization): DialogTaskState {
        // Rebuilds a key object from KeyData made by serializeKey; kind 23 selects AES-CTR-HMAC
        // and every other kind AES-GCM-HKDF.
        when (this.kind) {
            23 -> {
                val keyData = keyData as KeyDataBuilder
                // The type URL test sits outside the try, so a wrong URL surfaces as
                // IllegalArgumentException and is not turned into GeneralSecurityException.
                if (keyData.typeUrl == "type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey") {
                    try {
                        val parseFrom = AesCtrHmacStreamingKeyProto.parseFrom(keyData.value, ExtensionRegistryLite.getEmptyRegistry())
                        // Only version 0 keys are accepted, which matches serializeKey leaving the
                        // version at its protobuf default of 0.
                        return if (parseFrom.version == 0) {
                            // The key size passed in is the actual length of the stored key bytes,
                            // not a separately stored size field.
                            val parameters = AesCtrHmacStreamingHelper.toParameters(parseFrom.params, parseFrom.keyValue.size())
                            val secret = CallbackDispatcher(
                                Bytes.copyOf(parseFrom.keyValue.toByteArray()),
                                18)
                            // The parameters' key size must equal the length of the wrapped key
                            // bytes; when the two differ, no key object is built.
                            if (parameters.kind != (secret.target as Bytes).data.size) {
                                throw GeneralSecurityException("Key size mismatch")
                            }
                            AesCtrHmacStreamingKey(parameters, secret)
                        } else {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesCtrHmacStreamingKey failed")
                    }
                } else {
                    throw IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters")
                }
            }
            else -> {
                val keyData = keyData as KeyDataBuilder
                if (keyData.typeUrl == "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey") {
                    try {
                        // Same steps as the CTR branch: parse the key message, require version 0,
                        // derive parameters from the stored key length, and check the size before
                        // building the key.
                        val parseFrom2 = AesGcmHkdfStreamingKeyProto.parseFrom(keyData.value, ExtensionRegistryLite.getEmptyRegistry())
                        if (parseFrom2.version == 0) {
                            val parameters2 = AesGcmHkdfStreamingHelper.toParameters(parseFrom2.params, parseFrom2.keyValue.size())
                            val secret2 = CallbackDispatcher(Bytes.copyOf(parseFrom2.keyValue.toByteArray()), 18)
                            if (parameters2.kind != (secret2.target as Bytes).data.size) {
                                throw GeneralSecurityException("Key size mismatch")
                            }
                            return AesGcmHkdfStreamingKey(parameters2, secret2)
                        } else {
                            throw GeneralSecurityException("Only version 0 keys are accepted")
                        }
                    } catch (e2: InvalidProtocolBufferException) {
                        throw GeneralSecurityException("Parsing AesGcmHkdfStreamingKey failed")
                    }
                } else {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters")
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(dialogTaskState: DialogTaskState): KeyDataBuilder {
        // Turns a key object into KeyData that parseKey accepts; kind 22 selects AES-CTR-HMAC and
        // every other kind AES-GCM-HKDF.
        when (this.kind) {
            22 -> {
                val aesCtrHmacStreamingKey = dialogTaskState as AesCtrHmacStreamingKey
                val newBuilder = AesCtrHmacStreamingKeyProto.newBuilder()
                // ByteString.copyFrom copies the secret bytes, so later changes to that array do
                // not alter the built proto.
                val keyValue = ByteString.copyFrom((aesCtrHmacStreamingKey.secret.target as Bytes).toByteArray())
                newBuilder.setKeyValue(keyValue)
                val params = AesCtrHmacStreamingHelper.toParamsProto(aesCtrHmacStreamingKey.parameters)
                newBuilder.setParams(params)
                // The KeyData is marked as symmetric material with a RAW output prefix, and no
                // version is set on the key message, so parseKey's version 0 check holds on the
                // round trip.
                return KeyDataBuilder.create("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey", (newBuilder.build() as AesCtrHmacStreamingKeyProto).toByteString(), KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null)
            }
            else -> {
                val aesGcmHkdfStreamingKey = dialogTaskState as AesGcmHkdfStreamingKey
                val newBuilder2 = AesGcmHkdfStreamingKeyProto.newBuilder()
                // The GCM-HKDF branch builds the same shape as the CTR branch, differing only in
                // proto type, helper and type URL.
                val keyValue2 = ByteString.copyFrom((aesGcmHkdfStreamingKey.secret.target as Bytes).toByteArray())
                newBuilder2.setKeyValue(keyValue2)
                val params2 = AesGcmHkdfStreamingHelper.toParamsProto(aesGcmHkdfStreamingKey.parameters)
                newBuilder2.setParams(params2)
                return KeyDataBuilder.create("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey", (newBuilder2.build() as AesGcmHkdfStreamingKeyProto).toByteString(), KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: Validatable): CallbackAdapter {
        // Builds a KeyTemplate that parseParameters reads back; kind 20 selects AES-CTR-HMAC and
        // every other kind AES-GCM-HKDF.
        when (this.kind) {
            20 -> {
                val aesCtrHmacStreamingParameters = parameters as AesCtrHmacStreamingParameters
                val newBuilder = KeyTemplate.newBuilder()
                newBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")
                val newBuilder2 = AesCtrHmacStreamingKeyFormat.newBuilder()
                // The parameters' kind is stored as the format's key size, and parseParameters
                // hands that field back to the helper, so a 32 here returns as 32.
                val keySize = aesCtrHmacStreamingParameters.kind
                newBuilder2.setKeySize(keySize)
                val params = AesCtrHmacStreamingHelper.toParamsProto(aesCtrHmacStreamingParameters)
                newBuilder2.setParams(params)
                // The format message is serialized to bytes and embedded as the template value,
                // the field parseParameters parses.
                newBuilder.setValue((newBuilder2.build() as AesCtrHmacStreamingKeyFormat).toByteString())
                // RAW output prefix means ciphertexts made from this template carry no key-id
                // prefix.
                newBuilder.setOutputPrefixType(OutputPrefixType.RAW)
                return CallbackAdapter.create(newBuilder.build() as KeyTemplate)
            }
            else -> {
                val aesGcmHkdfStreamingParameters = parameters as AesGcmHkdfStreamingParameters
                val newBuilder3 = KeyTemplate.newBuilder()
                newBuilder3.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")
                val newBuilder4 = AesGcmHkdfStreamingKeyFormat.newBuilder()
                val keySize2 = aesGcmHkdfStreamingParameters.kind
                newBuilder4.setKeySize(keySize2)
                val params2 = AesGcmHkdfStreamingHelper.toParamsProto(aesGcmHkdfStreamingParameters)
                newBuilder4.setParams(params2)
                // The GCM-HKDF format's version is left unset and so reads as 0, the only version
                // its parse accepts.
                newBuilder3.setValue((newBuilder4.build() as AesGcmHkdfStreamingKeyFormat).toByteString())
                newBuilder3.setOutputPrefixType(OutputPrefixType.RAW)
                return CallbackAdapter.create(newBuilder3.build() as KeyTemplate)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // Asking for system bars and IME together gives, per side, the larger of the two insets,
        // so with a 48 px navigation bar and an 800 px keyboard the bottom value is 800.
        val systemBans: Insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        // Top padding is forced to 0, so the view's content may draw under the status bar while
        // left, right and bottom avoid bars and keyboard.
        view.setPadding(systemBans.left, 0, systemBans.right, systemBans.bottom)
        // The insets are returned without being consumed, so child views still receive them.
        return compat
    }

    companion object {
        @JvmStatic
        fun asTransaction(o1: Any?): SurfaceControl.Transaction? {
            return o1 as SurfaceControl.Transaction?
        }

        @JvmStatic
        fun setCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
            // layoutInDisplayCutoutMode exists only from API level 28, so callers must not reach
            // this on older releases.
            params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
        }
    }
}
