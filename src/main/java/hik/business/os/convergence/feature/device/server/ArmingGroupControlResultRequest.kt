/*
 * Polls a cloud arming-control task on the IO dispatcher, posting each detail to resultLiveData
 * and forwarding its status to the listener. loopUntilComplete launches a loop that calls
 * postRequest and then waits interval ms. postRequest cancels that loop and runs onComplete once a
 * status other than 1 or 3 arrives. An exception in the loop is printed by the handler and ends
 * the polling.
 */
package hik.business.os.convergence.feature.device.server

import androidx.lifecycle.MutableLiveData
import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupControlResult
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ArmingGroupControlResultRequest(
    private val groupId: String,
    private val cloudApi: CloudAPIService,
    private val resultListener: ArmingListPageRequest?,
) {

    internal var pollingJob: Job? = null

    val resultLiveData = MutableLiveData<ArmingGroupControlResult>()

    var onComplete: ArmingControlTask? = null

    /** The latest arming's result request (ArmingServer.armingControl2 sets it). */
    var resultRequest: ArmingResultRequest? = null

    suspend fun postRequest(taskId: String): ArmingGroupControlResult {

        // retry(1) re-subscribes once, so a failing request is tried at most twice.
        val result = cloudApi.getArmingControlDetail(taskId)
            .retry(1)
            .awaitFirstData()

        resultListener?.updateArmingResult(ArmingResult(taskId, "", result.status, result.ways))
        // Any status other than 1 or 3 ends the polling
        if (result.status != 1 && result.status != 3) {
            // Cancelling does not stop the current iteration. This result is still posted, and the
            // loop ends at the following delay.
            pollingJob?.cancel()
            onComplete?.invoke()
            // Cleared so the callback fires at most once per assignment.
            onComplete = null
        }
        return result
    }

    fun loopUntilComplete(interval: Long, force: Boolean) {
        // Without force, an existing job of any state blocks a new loop; force always restarts it.
        if (!force) {
            if (pollingJob != null || pollingJob?.isCancelled == false) {
                return
            }
        }
        pollingJob?.cancel()
        // A fresh scope per call, so pollingJob is the only handle that can stop this loop.
        pollingJob = CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            while (isActive) {
                // postValue is used because this runs off the main thread.
                resultLiveData.postValue(postRequest(groupId))
                delay(interval)
            }
        }
    }
}
