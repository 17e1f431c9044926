/*
 * Receives the outcome of a Call; mainThread decides whether results and errors are delivered on
 * the main thread.
 */
package hik.common.os.playersdk.internal.fec.call

import hik.common.os.playersdk.error.PlayerSDKException

abstract class Callback<Result, Error : PlayerSDKException>(internal val mainThread: Boolean = true) {
    open fun onError(error: Error) {

    }

    open fun onStart() {

    }

    abstract fun onResult(result: Result)
}
