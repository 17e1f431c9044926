package hik.pm.business.hppfoundation.rx

import app.bias.CallbackRouter
import ezpm.extdev.MultiCallback2
import app.coroutine.k
import ezpm.rx0.Single
import ezpm.rx0.a
import ezpm.rx0.a0
import app.rx.schedule.f
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 订阅并挂起，直到回调恢复协程
 */
suspend fun a.awaitFirstObservable() {
    suspendCoroutineUninterceptedOrReturn<Unit>({
        // intercepted() makes the resume go through the caller's dispatcher, not the thread the
        // callback fires on.
        val cancellable = k(1, it.intercepted())
        cancellable.u()
        subscribe(CallbackRouter(cancellable, 0x16))
        // The lambda returns this value directly: either the result or the suspension marker.
        cancellable.t()
    })
}

/**
 * 订阅并挂起，返回回调恢复时的结果
 */
suspend fun <T> Single<T>.awaitSingle(): T {
    return suspendCoroutineUninterceptedOrReturn({
        val cancellable = k(1, it.intercepted())
        cancellable.u()
        subscribe(MultiCallback2(cancellable, 0x11))
        cancellable.t()
    })
}

suspend fun <T> a0<T>.awaitFirst(): T {
    // Subscription runs on f.c, and the stream is awaited as a single value.
    val single = subscribeOn(f.c).singleOrError()
    return single.awaitSingle()
}
