/*
 * Adapts a device reply whose payload is a JSON string into an Observable; the checks and parsing
 * run in KeypadBasicSubscriber once the Observable is subscribed.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import mapper.ResponseMapper

import java.lang.reflect.Type

/**
 * <p> 文件描述: 往设备发送请求时对设备的回复进行筛选的转换器
 */
internal class KeypadBasicMapper<T, R>(private val clazz: Class<*>?, private val typeOfT: Type?,
                                       private val default: Any?) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        // The cast is unchecked, because the emitted item's type comes from clazz, typeOfT or
        // default, so those must match T.
        return Observable.create(KeypadBasicSubscriber<T>(resp, clazz, typeOfT, default)) as ObservableSource<out T>
    }


}
