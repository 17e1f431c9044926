/*
 * Base RxJava-style subscriber that sends every terminal event through one hook and passes errors
 * to AlarmErrorHandler with the view, context, serial and toast flag given at construction.
 * Subclasses implement onNext and may override finally_, which runs on completion and on error but
 * not after onNext.
 */
package hik.common.os.axalarmmodule.http.api

import android.content.Context
import ezpm.subscriber.SubscriberBase
import hik.common.os.axalarmmodule.common.base.BaseContract
import io.reactivex.annotations.NonNull

/**
 * @description 订阅结果基类
 *
 */
abstract class AXEcoSubscriber<T>(
    private val view: BaseContract.View? = null,
    private val showToast: Boolean = true,
    private val context: Context? = null,
    private val deviceSerial: String,
) : SubscriberBase<T>() {

    /**
     * Empty by default; in onError it runs before the error is handled.
     */
    open fun finally_() {

    }

    override fun onError(e: Throwable) {
        finally_()
        // 错误回调统一处理
        handleError(e)
    }

    override fun onComplete() {
        finally_()
    }

    abstract override fun onNext(@NonNull t: T & Any)

    private val TAG = "AXEcoSubscriber"

    /**
     * 处理请求异常
     * @param e Throwable
     * @return String error code
     */
    fun handleError(e: Throwable): String {
        return AlarmErrorHandler.handleError(
            e,
            view,
            context,
            deviceSerial,
            showToast
        )
    }

    /**
     * 解析OTAP格式的异常码
     * @param sourceCode String 源错误码
     * @return String error code
     */
    fun parseOTAPException(sourceCode: String): String {
        return AlarmErrorHandler.parseOTAPException(sourceCode)
    }
}
