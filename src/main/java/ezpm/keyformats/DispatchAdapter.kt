package ezpm.keyformats


import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import ezpm.text.format.ReflectionHelpers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.Single
import app.util.comparators.MultiComparator

import hik.business.os.convergence.feature.device.arc.model.ArcModel
import hik.business.os.convergence.model.bean.ArcListBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.MessageCount
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit



/**
 * One implementation for several callback and conversion interfaces; [selector] picks the behaviour of each call.
 */
class DispatchAdapter(
    val selector: Int
) : Consumer<Any?>, Function<Any?, Any?> {

    constructor(function: Function1<*, *>?, selector: Int) : this(selector)

    // parseParameters, parseKey, serializeParameters, serializeKey: Tink's own XChaCha20Poly1305 / X-AES-GCM proto serialization, merged here by R8; nothing in the program builds this class for it.

    // invoke(Double), selectors 16-21 and the rest: Compose graphics' own ColorSpaces / Rgb transfer functions, merged here by R8; nothing in the program builds this class for them.

    override fun apply(obj: Any): Any? {
        return when (selector) {
            12 -> {
                // The input is ignored and the result is a timer that fires after 3 seconds.
                Observable.timer(3L, TimeUnit.SECONDS)
            }

            15 -> {
                // A null input throws at the non-null assertion. A null arc list produces an empty
                // result list.
                val arcList = obj as ArcListBean?
                val arcDataList: List<ArcListBean.ArcBean>? = arcList!!.getArcLists()
                val resultList: MutableList<ArcModel> = ArrayList()
                if (arcDataList != null) {
                    for (arcData in arcDataList) {
                        resultList.add(ArcModel(arcData))
                    }
                }

                // The list is sorted before it is emitted, so downstream code receives it already
                // ordered.
                Collections.sort(resultList, MultiComparator(18))
                Observable.just(resultList)
            }

            27 -> {
                val respBaseBean = obj as BaseObjectBean<*>?
                BaseObjectBeanUtil.unwrap(respBaseBean!!) as MessageCount?
            }

            28 -> {
                val items = obj as List<*>?
                Single.just(ReflectionHelpers.getFromEnd(1, items!!) as ProcessExceptionBean?)
            }

            else -> {
                // Every selector not listed above lands here, including 12 and 15 when they are
                // used through other interfaces.
                val exceptionBaseBean = obj as BaseObjectBean<*>?
                BaseObjectBeanUtil.unwrap(exceptionBaseBean!!) as ProcessExceptionBean?
            }
        }
    }

    // log(), the HttpLoggingInterceptor / LoggingInterceptor logger role (selectors 5, 7, 8, 9 and the rest): the bodies stand inline in BaseISAPIRequest's, OTAPRetrofitClient's and OtapFlutterServer's logging interceptor lambdas; nothing builds this class for it.

    override fun accept(p1: Any?) {
        // Selectors 11, 13 and 14 only cast the argument: null passes, and a value of another type
        // throws ClassCastException.
        when (selector) {
            11 -> {
                val p1 = p1 as Throwable?
            }

            13 -> {
                val t = p1 as BaseResponseStatusResp?
            }

            14 -> {
                val p1 = p1 as Throwable?
            }

            // Selector 23 and the former default: media3's own DRM event-dispatcher lambdas (drmKeysRemoved / drmKeysRestored), merged here by R8; nothing in the program builds them.
            else -> throw IllegalArgumentException("DispatchAdapter: unknown selector $selector")
        }
    }

    // onDecodeEx(), the PlayM4 PlayerDecodeCBEx role: its body stands inline in CoverFetchMedia.decodeCBExPicture; nothing builds this class for it.

    // release(): media3's own DrmSessionReference no-op, merged here by R8; nothing in the program builds this class for it.

}
