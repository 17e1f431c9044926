/*
 * Checks a single-subsystem arm response for errors, then parses its string data and emits at most
 * one value. The device error code is tested first, then the request code, then the data. Each
 * failure path returns early, so onComplete never follows an error.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxhelper.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * 单个子系统布防 OnSubscribe
 *
 * @property[resp] 接口返回的Response包装类
 * @property[clazz] 数据解析的Class类型
 * @property[typeOfT] 数据解析的反射Type类型
 * @property[defaultValue] 默认值，如果指定，解析结果为空时，发射此数据
 */
class CtrlSingleSubsystemArmOnSubscribe(
    val resp: HCOtapBaseResp<String>, val clazz: Class<*>?, val typeOfT: Type?, val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A non-success device code wins even when meta.code is 200. A null device code skips this
        // check and leaves the decision to the request code.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // 存在设备返回错误码
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data
                )
            )
            return
        }
        // A null meta also makes this comparison true, so a missing meta ends in an error whose
        // code and message are both null.
        if (resp.meta?.code != 200) {
            // 请求失败
            emitter.onError(
                OtapException(
                    resp.meta?.let { w0_2.a(it) }, resp.meta?.message
                )
            )
            return
        }
        if (resp.data != null) {
            // clazz takes precedence over typeOfT. With neither set, the raw data is passed on
            // only if it is an ArmResp; otherwise data is null and the default-or-error branch
            // below decides.
            val data: Any? = when {
                // 通过clazz解析
                clazz != null -> JsonUtils.formJson(resp.data, clazz)
                // 通过typeOfT解析
                typeOfT != null -> JsonUtils.fromJson(resp.data, typeOfT)
                // 数据本身即为目标类型
                (resp.data as Any?) is ArmResp -> resp.data as ArmResp
                else -> null
            }
            if (data != null) {
                emitter.onNext(data)
            } else {
                if (defaultValue == null) {
                    // Returning here keeps onComplete from following the error.
                    ErrorEmitter.emitError("", null, 2, null, emitter)
                    return
                } else {
                    emitter.onNext(defaultValue)
                }
            }
        } else if (defaultValue != null) {
            emitter.onNext(defaultValue)
        } else if (clazz != null || typeOfT != null) {
            // 若clazz或typeOfT不为空，数据为空则抛错
            ErrorEmitter.emitError("", null, 2, null, emitter)
            return
        }
        // This is reached after one emitted value. It is also reached with no value when data is
        // null and none of defaultValue, clazz or typeOfT is set, so the stream then completes
        // empty.
        emitter.onComplete()
    }
}
