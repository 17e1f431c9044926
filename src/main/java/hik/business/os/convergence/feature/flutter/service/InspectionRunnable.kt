package hik.business.os.convergence.feature.flutter.service

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ezpm.factory.DispatchFunction0
import app.ui.DialogHelper
import hik.business.os.convergence.feature.device.health.InspectionFailedDialogFragment
import hik.business.os.convergence.model.bean.InspectionFailedBean
import hik.business.os.convergence.model.bean.param.DeviceSerialNameParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

/**
 * A Runnable that hands the inspection to a coroutine in its own coroutineContext. run returns
 * without waiting for it.
 */
class InspectionRunnable(@JvmField val deviceSerials: ArrayList<*>, @JvmField val uiView: DialogHelper,
                         @JvmField val activity: FragmentActivity,
                         @JvmField val devicesList: ArrayList<*>, override val coroutineContext: CoroutineContext,
                         runningTasks: LinkedBlockingQueue<*>,
                         deviceHttpRequests: LinkedList<*>) : Runnable, CoroutineScope {

    /**
     * This holds the queue passed to the constructor, the same instance typed as BlockingQueue.
     */
    @JvmField
    val runningTasks: BlockingQueue<*> = runningTasks

    @JvmField
    val deviceHttpRequests: Queue<*> = deviceHttpRequests

    /**
     * Each run creates fresh failure, job and error lists, so results never carry over between
     * runs.
     */
    override fun run() {
        val failureDeviceList = ArrayList<InspectionFailedBean>()
        val inspectionJobs = ArrayList<Deferred<*>>()
        val errorList = ArrayList<APIException>()
        // 真正的巡检
        launch {
            runInspection(inspectionJobs, failureDeviceList, errorList)
        }
    }

    @JvmField
    var job: DispatchFunction0? = null

    /**
     * Written from its host (DeviceServiceImpl.startInspectionTask and its R8 pieces): one request
     * per serial of deviceSerials, run together and awaited; a failed device goes to the failure
     * list under its name from devicesList and its error to errorList. When all are done the
     * loading dialogs close (job, DispatchFunction0 20), the task leaves runningTasks (the bounded
     * queue of running inspections) and the failures show in InspectionFailedDialogFragment.
     */
    private suspend fun runInspection(
        inspectionJobs: ArrayList<Deferred<*>>,
        failureDeviceList: ArrayList<InspectionFailedBean>,
        errorList: ArrayList<APIException>
    ) {
        for (serial in deviceSerials) {
            inspectionJobs.add(async(Dispatchers.IO) { inspectDevice(serial as String?) })
        }
        inspectionJobs.forEachIndexed { index, deferred ->
            val error = deferred.await() as APIException? ?: return@forEachIndexed
            val serial = deviceSerials[index] as String?
            val deviceName = devicesList.firstOrNull { (it as DeviceSerialNameParam).deviceSerial == serial }
                ?.let { (it as DeviceSerialNameParam).deviceName }
            errorList.add(error)
            failureDeviceList.add(
                InspectionFailedBean(deviceName ?: serial.orEmpty(), ErrorMapper.toErrorInfo(error).errorMessage.orEmpty())
            )
        }
        withContext(Dispatchers.Main) {
            job?.invoke()
            @Suppress("UNCHECKED_CAST")
            (runningTasks as BlockingQueue<Any?>).remove(this@InspectionRunnable)
            if (failureDeviceList.isNotEmpty() && !activity.isFinishing) {
                InspectionFailedDialogFragment(failureDeviceList).show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * The inspection request of one device; null when it passed. This request fails because the
     * inspection request is in no file.
     */
    private fun inspectDevice(deviceSerial: String?): APIException? {
        // The inspection request of a device (its path and body) is in no file.
        return APIException(UnsupportedOperationException("the inspection request of $deviceSerial is in no file"))
    }
}
