package ezpm.devicesetup

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity

import io.reactivex.Observable
import kotlinx.serialization.json.JsonBuilder
import io.ktor.client.plugins.HttpTimeoutConfig

import hik.business.os.convergence.model.bean.apconfig.WifiConfigResponse
import hik.os.common.PlatformException
import hik.pm.business.hppfoundation.error.ErrorMapper

import unnamed.CommonUtils2

/** Runs the callback body selected by [caseIndex]. */
class DispatchFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each caseIndex selects one body, and p1 is cast to the type that body expects. A mismatched
     * argument throws ClassCastException, and an index without a branch throws.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Only the status code string "1" counts as success. Any other value, including null,
            // yields false.
            0 -> Observable.just((p1 as WifiConfigResponse).statusCode == "1")
            // The error is discarded and the result is always false.
            1 -> { p1 as Throwable; false }
            2 -> {
                val errorInfo = ErrorMapper.toErrorInfo(p1 as Throwable)
                // The request path travels in the attachment so that reportErrorForSerials can
                // append it to the error code.
                val errorAttachment = CommonUtils2.singletonMap("request_url", "site/device/v1/device/risk/search")
                // The error is returned as a failed single carrying a PlatformException, not
                // thrown.
                Observable.error<Any>(PlatformException(errorInfo.errorCodeString, errorInfo.errorMessage, errorAttachment))
            }
            // cases 3, 4: DataStore's own preferences-delegate and Room's own AutoClosing database lambdas, merged here by R8; nothing in the program builds them
            // case 5: coil-compose's own AsyncImagePainter.DefaultTransform ({ it }), merged here by R8; nothing in the program builds it or names its state type
            // case 6: the Room-generated query lambda of ArcServiceDao_Impl, whose body stands inline there; nothing builds it
            // The request and socket timeouts are set to Long.MAX_VALUE (no limit) and the connect
            // timeout to 30000 ms (30 s). Each setter checks its value before it is stored.
            7 -> { p1 as HttpTimeoutConfig; val noLimit: Long = Long.MAX_VALUE; p1.requestTimeoutMillis = noLimit; p1.socketTimeoutMillis = noLimit; val timeoutMillis = 30000L; p1.connectTimeoutMillis = timeoutMillis; Unit }
            // Cases 8 and 9 run identical bodies.
            8 -> { p1 as JsonBuilder; p1.ignoreUnknownKeys = true; p1.isLenient = true; p1.encodeDefaults = true; p1.explicitNulls = false; Unit }
            9 -> { p1 as JsonBuilder; p1.ignoreUnknownKeys = true; p1.isLenient = true; p1.encodeDefaults = true; p1.explicitNulls = false; Unit }
            // case 10: the empty error lambda of QRCodeParser.parse's subscribe; 11, 12: the two compareBy selectors of DeviceSortActivity's sort; bodies inline there; nothing builds them
            13 -> { val error = p1 as Throwable?; val code = CommonVoiceSelectActivity.refreshType; Unit }
            // cases 14-18: the Json builder and the ContentNegotiation / HttpCookies / Logging / HttpTimeout install blocks of OTAPOriginalRepository's HttpClient, whose bodies stand inline there; nothing builds them
            // Case 19 only checks the argument type and returns Unit.
            19 -> { p1 as Boolean; Unit }
            // case 20: the same type check on an ezpm.io.k, written against another version (ezpm.io.k in no file); nothing builds it
            // cases 21-28 and the former else: Compose foundation's own AnchoredDraggable lambdas, merged here by R8; nothing in the program builds them
            else -> throw IllegalStateException("DispatchFunction case $caseIndex has no body")
        }
    }
}
