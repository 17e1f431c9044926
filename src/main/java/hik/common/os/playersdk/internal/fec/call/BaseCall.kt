/*
 * Wraps a lambda as a Call that can be run synchronously for its result or handed a callback.
 * async and delay store an executor and a sleep time on this same object and return it, so the
 * settings apply to every later execute. execute(callback) runs the work on the stored executor,
 * or on the calling thread when none is set, and passes the outcome to the callback.
 */
package hik.common.os.playersdk.internal.fec.call

import android.os.Looper
import androidx.annotation.CheckResult
import ezpm.builder.Helpers
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import java.util.concurrent.Executor

internal class BaseCall<Result, Error : PlayerSDKException>(
    private val impl: () -> Result
) :
    Call<Result, Error> {
    private var executor: Executor? = null
    private var delayTime: Long = 0L

    private fun executeInternal(callback: Callback<Result, Error>?) {
        if (delayTime > 0) {
            // An interrupted sleep is swallowed and the work still runs.
            runCatching {
                Thread.sleep(delayTime)
            }
        }
        try {
            // onStart runs on the working thread, not the main thread. It sits inside the try, so
            // a PlayerSDKException it throws reaches onError.
            callback?.onStart()
            val result = impl()
            if (callback != null) {
                // With mainThread set, the result is delivered inline when already on the main
                // thread, and otherwise posted to the main handler.
                if (callback.mainThread) {
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        callback.onResult(result)
                    } else {
                        GlobalHolder.MAIN_HANDLER.post {
                            callback.onResult(result)
                        }
                    }
                } else {
                    callback.onResult(result)
                }
            }
        } catch (err: PlayerSDKException) {
            // Only PlayerSDKException is caught. With a null callback it is dropped, and any other
            // exception propagates to the executor or the caller.
            if (callback != null) {
                if (callback.mainThread) {
                    if (Helpers.isMainThread(Thread.currentThread())) {
                        callback.onError(err as Error)
                    } else {
                        GlobalHolder.MAIN_HANDLER.post {
                            callback.onError(err as Error)
                        }
                    }
                } else {
                    callback.onError(err as Error)
                }
            }
        }
    }

    @CheckResult
    override fun async(executor: Executor): Call<Result, Error> {
        this.executor = executor
        return this
    }

    @CheckResult
    override fun delay(delayTime: Long): Call<Result, Error> {
        this.delayTime = delayTime
        return this
    }

    override fun execute(callback: Callback<Result, Error>?) {
        // Executor.execute returns Unit, so the elvis branch runs only when no executor is set.
        executor?.run {
            execute {
                executeInternal(callback)
            }
        } ?: run {
            executeInternal(callback)
        }
    }

    /**
     * Sleeps for the delay, then returns impl's result on the calling thread, ignoring any
     * executor; exceptions are not caught.
     */
    override fun execute(): Result {
        if (delayTime > 0) {
            runCatching {
                Thread.sleep(delayTime)
            }
        }
        return impl()
    }

}
