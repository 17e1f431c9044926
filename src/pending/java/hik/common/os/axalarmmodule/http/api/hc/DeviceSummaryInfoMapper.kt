/*
 * Turns an HCOtapBaseResp whose data is a JSON string into an ObservableSource for a
 * ResponseMapper chain; the parse class or type and the fallback value go unchanged to
 * DeviceSummaryInfoSubscriber, which does all checking and parsing.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp

import mapper.ResponseMapper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.lang.reflect.Type

/**
 * 将HCOtapBaseResp转换为解析data的Observable
 */
internal class DeviceSummaryInfoMapper<T, R>(
    private val clazz: Class<out T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Observable.create runs the subscriber once per subscription, so resp is checked and
        // parsed anew each time.
        return Observable.create<Any>(
            DeviceSummaryInfoSubscriber(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
