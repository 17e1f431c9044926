package hik.business.os.convergence.feature.flutter.service

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import ezpm.factory.DispatchFunction0
import app.ui.DialogHelper
import hik.business.os.convergence.model.bean.InspectionFailedBean
import hik.pm.business.hppfoundation.error.APIException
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
}
