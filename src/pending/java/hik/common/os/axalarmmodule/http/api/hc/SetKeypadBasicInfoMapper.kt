/*
 * Wraps each HCOtapBaseResp given to apply in a new Observable whose outcome
 * SetKeypadBasicInfoSubscriber decides, passing on the clazz, typeOfT and defaultValue fixed at
 * construction; no checking or parsing happens until that Observable is subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import im.o_2

import io.reactivex.ObservableSource
import io.reactivex.Observable

import java.lang.reflect.Type

class SetKeypadBasicInfoMapper<T>(clazz: Class<*>?, typeOfT: Type?, defaultValue: Any?) :
    o_2<HCOtapBaseResp<String>, ObservableSource<out T>> {

    private val clazz = clazz
    private val typeOfT = typeOfT
    private val defaultValue = defaultValue

    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SetKeypadBasicInfoSubscriber<T>(resp, clazz, typeOfT, defaultValue))
    }
}
