/*
 * Turns a response object into an RxJava result, and the constructor's type value picks the
 * conversion. Server envelopes (BaseObjectBean) are checked for the success code "0". On success
 * the payload becomes an Observable or Single; otherwise an APIException carrying the envelope's
 * error code and message is emitted instead. Several types instead pass the envelope to
 * BaseObjectBeanUtil.unwrap and cast its result to a bean class, while the later types accept
 * device-side ISAPI beans. The adapter holds no state besides type, so one instance can serve
 * every call of its kind.
 */
package app.login.server

import app.functional.Mapper
import io.reactivex.Observable
import io.reactivex.Single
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

/** [type] selects which body [apply] and [createPrimitive] run. */
class TinkDispatchAdapter(@JvmField val type: Int) : Mapper<Any?, Any?> {
    // Tink's legacy KMS-AEAD key manager and serialization (parseParameters, createPrimitive types
    // 19-25 and other, serializeKey, serializeParameters), media3's Mp3Extractor frame predicate
    // (evaluate) and Room's AutoCloser clock (getMillis): those libraries' own lambdas, merged here
    // by R8; nothing in the program builds them (every builder uses apply's types 0-16).
    override fun apply(src: Any?): Any? {
        // Each branch first casts src to the class it expects, so an object of the wrong kind
        // throws at once instead of producing an error stream.
        return when (type) {
            0 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    if (bean.errorCode.equals("0")) {
                        // A success envelope with null data still emits a value, a newly
                        // constructed HCLoginEntity, so subscribers receive an entity even when
                        // the server sent no payload.
                        Observable.just((bean.data as HCLoginEntity?) ?: HCLoginEntity())
                    } else {
                        Observable.error<HCLoginEntity>(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            // Same conversion as type 0, kept under its own type value.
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
                // Only the cast happens here, so how a failed envelope is treated depends entirely
                // on BaseObjectBeanUtil.unwrap.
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
            // The return inside let leaves apply directly with the Single, which gives the same
            // result as the branch value would.
            5 -> {
                (src as BaseObjectBean<*>).let { bean ->
                    return if (bean.errorCode.equals("0")) {
                        Single.just(true)
                    } else {
                        Single.error(APIException(bean.errorCode, bean.message))
                    }
                }
            }
            // Two error codes count as results rather than failures. Code "0" emits 0, "LAP004046"
            // emits 1 and "LAP004047" emits 2, while any other code, such as "LAP000001", becomes
            // an APIException.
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
            // On success the payload is cast to ValidDppBean and wrapped as is.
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
            // The success test here is written as "0" == errorCode, which gives the same answer as
            // equals. Only the list itself is cast; its elements are not checked.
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
            // A device reply counts as success only when statusCode is 1 and subStatusCode matches
            // "ok" ignoring case. So "OK" passes, but statusCode 1 with "fail" yields an
            // APIException tagged ErrorType.ISAPI holding the numeric status.
            12 -> {
                (src as AccessApConfigResponse).let { bean ->
                    return if (bean.statusCode == 1 && "ok".equals(bean.subStatusCode, true)) {
                        Single.just(true)
                    } else {
                        Single.error<Boolean>(APIException(bean.statusCode, ErrorType.ISAPI))
                    }
                }
            }
            // The bean's fields are never read; receiving a LocalDeviceInfoBean at all is treated
            // as success.
            13 -> {
                (src as LocalDeviceInfoBean)
                Single.just(true)
            }
            // Passes the user-check bean through unchanged for the subscriber to inspect.
            14 -> {
                (src as LocalDeviceUserCheckBean)
                Single.just(src)
            }
            // A null capabilities object emits false rather than an error; a present one emits its
            // isSupportGetCustomAudioFolder flag.
            15 -> {
                (src as AccessControlCapabilities?)?.let { bean ->
                    Single.just(bean.isSupportGetCustomAudioFolder)
                } ?: Single.just(false)
            }
            else -> {
                (src as LocalDeviceUserCheckBean)
                // Any type outside 0 to 15 lands here and behaves exactly like type 14.
                Single.just(src)
            }
        }
    }
}
