/*
 * Wraps each parsed response in an Observable whose emissions are decided by
 * ModifyUserCloudPushSubscriber, passing along the target class, target type and fallback value
 * unchanged.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapping.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * HC错误转化器
 */
class ModifyUserCloudPushMapper<T>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?,
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // Observable.create defers the checks, so nothing is decoded or emitted until something
        // subscribes, and each new subscription runs them again.
        return Observable.create(
            ModifyUserCloudPushSubscriber<T>(
                resp = resp,
                clazz = clazz,
                typeOfT = typeOfT,
                defaultValue = defaultValue,
            )
        )
    }
}
