/*
 * Bridges coroutine code into RxJava and unwraps CommonResult values into plain data or an
 * AlarmException. otapObservable runs a suspend block on its own IO scope for each subscription,
 * emits once and ties disposal to cancelling that scope. mapSuccess swaps every emitted item for a
 * fixed success response. The two getData helpers differ only in how they treat null Success data.
 */
@file:JvmName("BaseCloudApiServiceKt")

package hik.common.os.axalarmmodule.http.api.kmp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.commonlogic.kmp.CommonResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs [block] in its own coroutine scope and emits its result once, then completes.
 */
fun <T : Any> otapObservable(block: suspend CoroutineScope.() -> T): Observable<T> =
    Observable.create { emitter ->
        val disposed = AtomicBoolean(false)
        // Each subscription builds its own scope, so cancelling one subscription never touches
        // another.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            try {
                val result = this.block()
                // The flag and emitter checks stop a result that arrives after disposal from
                // reaching the subscriber.
                if (!disposed.get() && !emitter.isDisposed) {
                    emitter.onNext(result)
                    emitter.onComplete()
                }
            } catch (cancellationException: CancellationException) {
                // A cancellation raised while the subscriber is still active is signalled as an
                // error; the scope is released either way
                if (!disposed.get() && !emitter.isDisposed) {
                    emitter.onError(cancellationException)
                }
                scope.cancel()
            } catch (throwable: Throwable) {
                // Any other failure reaches the subscriber as onError while it is still
                // subscribed.
                if (!disposed.get() && !emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }
        // Disposing the subscription stops emission and cancels the running coroutine
        emitter.setDisposable(Disposables.fromAction {
            // The flag is set before cancelling, so a block finishing at that moment sees the
            // disposal and skips emitting.
            disposed.set(true)
            scope.cancel()
        })
    }

/**
 * The upstream value is thrown away, and every item becomes a new response with meta code 200 and
 * moreInfo code ErrorCode.SUCCESS; upstream errors pass through map unchanged.
 */
fun <T> Observable<T>.mapSuccess(): Observable<SubDeviceCommonResp> =
    this.map {
        val resp = SubDeviceCommonResp()
        resp.meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply {
            code = 200
        }
        // meta was assigned just above, so this safe call always reaches it.
        resp.meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply {
            code = ErrorCode.SUCCESS.code
        }
        resp
    }

/**
 * Null Success data throws IllegalStateException naming T's simple class name, which is why T is
 * reified; an Error becomes AlarmException carrying both code and data.
 */
inline fun <reified T : Any> CommonResult<T>.getDataOrThrow(): T = when (this) {
    is CommonResult.Success -> data
        ?: throw IllegalStateException("Expected ${T::class.java.simpleName} but data was null")

    is CommonResult.Error -> throw AlarmException(
        exception.code,
        exception.data
    )
}

/**
 * Unlike getDataOrThrow, null data returns defaultValue, and the AlarmException carries only the
 * error code.
 */
fun <T> CommonResult<T>.getDataOrDefault(defaultValue: T): T = when (this) {
    is CommonResult.Success -> data ?: defaultValue
    is CommonResult.Error -> throw AlarmException(exception.code)
}
