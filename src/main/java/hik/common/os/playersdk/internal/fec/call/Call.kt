/*
 * Declares a deferred operation, run either directly for its result or with a Callback; async and
 * delay return a Call to chain before execute.
 */
package hik.common.os.playersdk.internal.fec.call

import androidx.annotation.CheckResult
import hik.common.os.playersdk.error.PlayerSDKException
import java.util.concurrent.Executor

interface Call<Result, Error : PlayerSDKException> {
    fun execute(): Result
    fun execute(callback: Callback<Result, Error>?)
    @CheckResult
    fun async(executor: Executor): Call<Result, Error>

    @CheckResult
    fun delay(delayTime: Long): Call<Result, Error>

}
