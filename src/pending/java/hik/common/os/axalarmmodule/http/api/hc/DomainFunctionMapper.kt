/*
 * Maps an HCOtapBaseResp carrying a JSON string to an ObservableSource for a ResponseMapper chain.
 * The optional class, type and default value pass straight into DomainFunctionSubscriber, which
 * does all validation and parsing.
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
internal class DomainFunctionMapper<T, R>(
    private val clazz: Class<out T>?,
    private val typeOfT: Type?,
    private val defaultValue: T?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<Any>> {
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<Any> {
        // Nothing runs until subscription, and every subscriber repeats the checks on the same
        // resp.
        return Observable.create<Any>(
            DomainFunctionSubscriber(
                resp,
                clazz,
                typeOfT,
                defaultValue
            )
        )
    }
}
