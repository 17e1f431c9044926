/*
 * Wraps an HCOtapBaseResp with String data in an Observable built from
 * SetSingleZoneBasicInfoOnSubscribe, passing on the target class, type and fallback that this
 * mapper was constructed with.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mappers.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * HCOtapBaseResp<String>转换
 */
internal class SetSingleZoneBasicInfoMapper<T, R> constructor(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val fallback: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * Nothing is checked or parsed here, because Observable.create runs the OnSubscribe separately
     * for each subscriber.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<T> {
        //执行转换
        return Observable.create(SetSingleZoneBasicInfoOnSubscribe(resp, clazz, typeOfT, fallback))
    }
}
