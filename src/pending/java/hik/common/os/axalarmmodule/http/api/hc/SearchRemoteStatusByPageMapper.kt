/*
 * Wraps a String-bodied HCOtapBaseResp and the parse options clazz, typeOfT and defaultValue in a
 * SearchRemoteStatusByPageSource, which does all the checking and parsing.
 */
package hik.common.os.axalarmmodule.http.api.hc

import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import mapper.ResponseMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Type

/**
 * Desc: 将HCOtapBaseResp转换为Observable
 *
 */
internal class SearchRemoteStatusByPageMapper<T, R>(
    private val clazz: Class<*>?,
    private val typeOfT: Type?,
    private val defaultValue: Any?
) : ResponseMapper<HCOtapBaseResp<String>, ObservableSource<out T>> {

    /**
     * Nothing is parsed here: Observable.create runs the source's subscribe once for each
     * subscriber.
     */
    override fun apply(resp: HCOtapBaseResp<String>): ObservableSource<out T> {
        return Observable.create(SearchRemoteStatusByPageSource(resp, clazz, typeOfT, defaultValue))
    }
}
