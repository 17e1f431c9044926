package hik.common.os.axalarmmodule.http.api.hc

import emitters.ErrorEmitter

import androidx.camera.camera2.internal.w0_2

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.exception.OtapException
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.lang.reflect.Type

/**
 * Emits at most one item, or one error, then stops.
 */
class McLinkageParamsOnSubscribe<T>
/**
 * Constructor
 *
 * @param resp BaseResp Response from axalarmmodule
 * @param clazz The class of T
 * @param typeOfT The Type of T
 * @param defaultValue The Default Value of T
 */
(private val resp: HCOtapBaseResp<*>, private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?) : ObservableOnSubscribe<T> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(e: ObservableEmitter<T>) {

        // a device code other than SUCCESS is reported as an OtapException
        if (resp.meta?.moreInfo?.deviceMeta?.code != null && resp.meta?.moreInfo?.deviceMeta?.code != ErrorCode.SUCCESS.code) {
            // Checked before the meta code, so a device failure wins even when the meta code is
            // 200.
            e.onError(OtapException(resp.meta?.moreInfo?.deviceMeta?.code, resp.meta?.moreInfo?.deviceMeta?.errorMsg, resp.data as String?))
            return
        }

        // if the meta code is not 200, emit an OtapException

        if (resp.meta?.code != 200) {
            // A null meta lands here too, since its code is null.
            e.onError(OtapException(resp.meta?.let { w0_2.a(it) }, resp.meta?.message))
            return
        }

        // without a target class or type, only Unit data is passed through

        if (resp.data != null) {
            // clazz takes precedence over typeOfT; either one requires the data to be a String.
            val obj: Any?
            if (clazz != null) {

                obj = JsonUtils.formJson(resp.data as String, clazz)
            } else if (typeOfT != null) {

                obj = JsonUtils.fromJson(resp.data as String, typeOfT)
            } else if (resp.data is Unit) {

                obj = resp.data
            } else {

                obj = null
            }

            if (obj != null) {

                e.onNext(obj as T)
            } else if (defaultValue != null) {

                e.onNext(defaultValue as T)
            } else {

                // Returns so onComplete never follows the error.
                ErrorEmitter.emitError("", null, 2, null, e)
                return
            }

        } else if (defaultValue != null) {

            e.onNext(defaultValue as T)
        } else if (clazz != null || typeOfT != null) {

            ErrorEmitter.emitError("", null, 2, null, e)
            return
        }

        // With null data and no default, class or type, this completes without any item.
        e.onComplete()
    }
}
