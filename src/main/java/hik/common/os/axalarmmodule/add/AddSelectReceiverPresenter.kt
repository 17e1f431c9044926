/*
 * Fetches the keypad receiver support list for a device and hands it to the view. Each request
 * shows a waiting dialog, then runs a coroutine on the main dispatcher that calls the shared
 * dependencies. Any failure shows a toast and an empty list, and onDestroy cancels the scope so no
 * request goes on running afterwards.
 */
package hik.common.os.axalarmmodule.add

import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class AddSelectReceiverPresenter(
    val view: AddSelectReceiverContract.View
) : BasePresenter(view), AddSelectReceiverContract.Presenter {

    /**
     * SupervisorJob keeps one failed request from cancelling others, and the Main dispatcher lets
     * view calls run on the UI thread.
     */
    private val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Resolved on the first request and reused after that.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    override fun getKeypadReceiver(deviceId: String) {
        view.showWaitingDialog()
        presenterScope.launch {
            try {
                val result = kmpDependencies.fetchSubDeviceSupportInfo(deviceId)
                view.showKeypadReceiver(result.supportInfoList)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception without a message still produces a toast, with empty text.
                val message = e.message ?: ""
                view.showToast(message)
                view.showKeypadReceiver(emptyList())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels any fetch still running, so it will not call the view after the presenter is
        // destroyed.
        presenterScope.cancel()
    }
}
