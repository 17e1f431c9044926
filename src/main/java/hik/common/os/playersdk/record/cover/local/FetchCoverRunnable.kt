/*
 * Calls control.fetch() and hands the result to LocalDeviceCoverFetchManager's cover callback on
 * the main thread. The callback is called directly when already on the main thread, and otherwise
 * posted to the main handler. If no cover callback is set, the result is dropped.
 */
package hik.common.os.playersdk.record.cover.local

import ezpm.builder.Helpers.isMainThread

import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.util.GlobalHolder

class FetchCoverRunnable(val control: LocalDeviceCoverFetchControl) : Runnable {

    override fun run() {
        if (control.fetch()) {
            if (isMainThread(Thread.currentThread())) {
                LocalDeviceCoverFetchManager.coverCallback?.onCoverFetched(control.filePath)
            } else {
                GlobalHolder.MAIN_HANDLER.post {
                    LocalDeviceCoverFetchManager.coverCallback?.onCoverFetched(control.filePath)
                }
            }
        } else {
            // The error is read from ErrorManager before posting, so the posted block uses this
            // captured value and not whatever is set later.
            val error = ErrorManager.getInstance().getLastError()
            if (isMainThread(Thread.currentThread())) {
                LocalDeviceCoverFetchManager.coverCallback?.onFetchFail(control.filePath, error)
            } else {
                GlobalHolder.MAIN_HANDLER.post {
                    LocalDeviceCoverFetchManager.coverCallback?.onFetchFail(control.filePath, error)
                }
            }
            PlayerSDKLog.e("LDCFManager") { " fetchCover fail error: ${error?.code}" }
        }
    }

}
