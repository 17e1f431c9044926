/*
 * Wraps an HCOtapBaseResp with string data into an ObservableSource whose subscription is driven
 * by DomainsSubscriber, passing along the optional class, type and fallback value it should parse
 * with.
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
internal class DomainsMapper<T, R>(
    private val clazz: Class<out T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Creation is lazy, so the checks and parsing repeat for each subscriber.
        return Observable.create<Any>(
            DomainsSubscriber(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
