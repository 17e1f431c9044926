/*
 * Validates a disarm response and emits its parsed data, a default, or an error. The device code
 * is checked first, then the request code, then data parsing. All error branches return before
 * onComplete, so only successful paths complete the stream.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import rxhelper.ErrorEmitter
import androidx.camera.camera2.internal.w0_2
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.reflect.Type

/**
 * 撤防 OnSubscribe
 *
 * @property[resp] 接口返回的Response包装类
 * @property[clazz] 数据解析的Class类型
 * @property[typeOfT] 数据解析的反射Type类型
 * @property[defaultValue] 默认值，如果指定，解析结果为空时，发射此数据
 */
class DisarmOnSubscribe(
    val resp: HCOtapBaseResp<String>,
    val clazz: Class<*>?,
    val typeOfT: Type?,
    val defaultValue: Any?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // A failing device code causes an error even if meta.code is 200. If that code is null,
        // this check does not apply.
        if (resp.meta?.moreInfo?.deviceMeta?.code != null
            && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code
        ) {
            // 存在设备返回错误码
            emitter.onError(
                OtapException(
                    resp.meta?.moreInfo?.deviceMeta?.code,
                    resp.meta?.moreInfo?.deviceMeta?.errorMsg,
                    resp.data
                )
            )
            return
        }
        // A null meta also fails this test, giving an error with null code and null message.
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
            // When clazz is set it is used and typeOfT is ignored. With neither set, only a Unit
            // value is kept, and anything else leaves data null.
            val data: Any? = when {
                // 通过clazz解析
                clazz != null -> JsonUtils.formJson(resp.data, clazz)
                // 通过typeOfT解析
                typeOfT != null -> JsonUtils.fromJson(resp.data, typeOfT)
                // 数据本身即为目标类型
                (resp.data as Any?) is Unit -> resp.data as Unit
                else -> null
            }
            if (data != null) {
                emitter.onNext(data)
            } else {
                if (defaultValue == null) {
                    // An error has been emitted, so the method stops before onComplete.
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
        // A null data with no default, clazz or typeOfT reaches here too, so the stream completes
        // without any item.
        emitter.onComplete()
    }
}
