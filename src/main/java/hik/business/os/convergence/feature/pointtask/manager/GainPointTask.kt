/*
 * A process-wide singleton that acts as both the PointService and a coroutine scope, keeping task
 * lists, a task map and a source string as shared mutable state.
 */
package hik.business.os.convergence.feature.pointtask.manager

import android.content.Context
import hik.business.os.convergence.pro_flutter.arouter.PointService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object GainPointTask : PointService,CoroutineScope{

    /**
     * Built on first access. SupervisorJob stops one failed child coroutine from cancelling its
     * siblings, and launched work runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext by lazy {
        SupervisorJob() + Dispatchers.IO
    }

    val tasks = ArrayList<Any?>()
    val completedTasks = ArrayList<Any?>()
    val taskMap = HashMap<Any?,Any?>()
    var source = ""
    override fun init(context: Context?) {
    }

    override fun recordPointEvent(dataMap: Map<*, *>) {

    }

}
