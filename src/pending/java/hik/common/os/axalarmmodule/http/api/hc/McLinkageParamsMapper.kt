package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mappers.ResponseMapper

import io.reactivex.ObservableSource
import io.reactivex.Observable

import java.lang.reflect.Type

class McLinkageParamsMapper<T, R>
/**
 * Constructor
 *
 * @param clazz The class of T
 * @param typeOfT The Type of T
 * @param defaultValue The Default Value of T
 */
(private val clazz: Class<*>?, private val typeOfT: Type?, private val defaultValue: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(baseResp: HCOtapBaseResp<String>): ObservableSource<out T> {

        // Each response gets its own Observable, and the code checks and parsing run only once it
        // is subscribed, since Observable.create is lazy.
        return Observable.create(McLinkageParamsOnSubscribe<T>(baseResp, clazz, typeOfT, defaultValue))
    }
}
