/*
 * Runs one queued ISAPI request on the RxJava IO scheduler and observes its outcome on the Android
 * main thread. Success and error go to ResultCallback wrappers built around the Flutter
 * MethodChannel result. doFinally runs a RequestFinallyAction that holds the tag, the plugin and
 * the completion runnable. A cancelled task skips all of this and reports through the result at
 * once.
 */
package ezpm.isapi

import ezpm.channel.ResultCallback
import io.reactivex.Single
import ezpm.transport.ForwardingAdapter
import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import io.flutter.plugin.common.MethodChannel

class ISAPIRequestTask(
    val result: MethodChannel.Result,
    val requestId: Int?,
    val protocol: ISAPIRequestProtocol,
    val input: ISAPIHttpInput<*>,
    val isapiManager: IsapiPlugin,
    val tag: String,
    // selects which request callable and result callbacks are used
    val requestType: Int
) {

    fun execute(isCancelled: Boolean, completion: Runnable) {
        // The cancelled path sends the CANCELLED error and runs completion right away. Whatever
        // completion does still happens, and no subscription is registered.
        if (isCancelled) {
            result.error("CANCELLED", "Request was cancelled", null)
            completion.run()
            return
        }

        val manager = isapiManager
        val currentTag = tag

        // requestType 0 builds the callable with mode 1 and one set of callback codes. Every other
        // value, including 1, builds it with mode 0 and a second set.
        val subscription = when (requestType) {
            // doFinally fires after success, error or disposal. On this path the completion
            // runnable reaches only RequestFinallyAction.
            0 -> Single
                .fromCallable(IsapiRequestCallable(this.requestId, this.protocol, this.input, 1))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(RequestFinallyAction(1, currentTag, manager, completion))
                .subscribe(
                    ForwardingAdapter(ResultCallback(this.result, manager, 18), 9),
                    ForwardingAdapter(ResultCallback(19, this.result), 10)
                )
            else -> Single
                .fromCallable(IsapiRequestCallable(this.requestId, this.protocol, this.input, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(RequestFinallyAction(0, currentTag, manager, completion))
                .subscribe(
                    ForwardingAdapter(ResultCallback(this.result, manager, 16), 7),
                    ForwardingAdapter(ResultCallback(17, this.result), 8)
                )
        }
        // Only the non-cancelled path registers a subscription with the plugin, filed under this
        // task's tag.
        manager.addSubscription(currentTag, subscription)
    }
}
