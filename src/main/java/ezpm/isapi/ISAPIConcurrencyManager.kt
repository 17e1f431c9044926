/*
 * Limits how many ISAPI request tasks run at once, with a separate queue and running counter for
 * high and low priority, each capped at three by default. enqueue stores a task and then calls
 * dispatch. dispatch starts at most one waiting task of that priority, and only while the priority
 * is under its cap. It gives the started task a completion runnable built from this manager and
 * the priority. release lowers the counter and dispatches again, so a freed slot goes to the next
 * waiting task. Queue and counter changes happen under lock, while the task itself runs outside
 * it.
 */
package ezpm.isapi

import com.zalnebex.c_os_isapiplugin.OSICISAPIConcurrencyManager
import ezpm.dispatch11.DispatchRunnable
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.LinkedList

class ISAPIConcurrencyManager {

    val highQueue = LinkedList<ISAPIRequestTask>()
    val lowQueue = LinkedList<ISAPIRequestTask>()

    @Volatile
    var runningHigh = 0
    @Volatile
    var runningLow = 0

    /**
     * Caps can be changed from any thread and apply on the next dispatch. Raising one starts no
     * waiting task until the next enqueue or release.
     */
    @Volatile
    var maxHigh: Int = 3
    @Volatile
    var maxLow: Int = 3
    var listener: (() -> Any?)? = null
    val lock = Any()

    fun enqueue(priority: OSICISAPIConcurrencyManager.Priority, task: ISAPIRequestTask) {
        synchronized(lock) {
            if (priority == OSICISAPIConcurrencyManager.Priority.HIGH) {
                // High tasks go to the front, so the newest high task runs first. If A and then B
                // arrive while all high slots are busy, B starts before A. Low tasks run in
                // arrival order.
                highQueue.addFirst(task)
            } else {
                lowQueue.addLast(task)
            }
        }
        dispatch(priority)
    }

    /**
     * Each call must match one task started by dispatch. An extra call drops the count below the
     * real number running, which lets more than the cap run.
     */
    fun release(priority: OSICISAPIConcurrencyManager.Priority) {
        synchronized(lock) {
            if (priority == OSICISAPIConcurrencyManager.Priority.HIGH) {
                runningHigh--
            } else {
                runningLow--
            }
        }
        dispatch(priority)
    }

    fun dispatch(priority: OSICISAPIConcurrencyManager.Priority) {
        val request = synchronized(lock) {
            val queue: LinkedList<ISAPIRequestTask>
            val running: Int
            val max: Int
            if (priority == OSICISAPIConcurrencyManager.Priority.HIGH) {
                queue = highQueue
                running = runningHigh
                max = maxHigh
            } else {
                queue = lowQueue
                running = runningLow
                max = maxLow
            }
            // This returns from dispatch itself, not just from the lock block. For example, with
            // runningHigh 3 and maxHigh 3, nothing starts until a release.
            if (running >= max) return
            if (queue.isEmpty()) return
            val task = queue.poll()
            // The counter is raised inside the lock, so two dispatch calls racing for the last
            // free slot cannot both take it.
            if (priority == OSICISAPIConcurrencyManager.Priority.HIGH) {
                runningHigh++
            } else {
                runningLow++
            }
            task
        }
        val highRunning: Int
        val lowRunning: Int
        val waitingHigh: Int
        val waitingLow: Int
        if (request != null) {
            // These values are read after the lock is left and serve only as a log snapshot.
            highRunning = runningHigh
            lowRunning = runningLow
            waitingHigh = highQueue.size
            waitingLow = lowQueue.size
            UserSubmitLog.d("OSICISAPIConcurrencyManager", "dispatch priority=${priority} runningHigh=${highRunning} runningLow=${lowRunning} waitingHigh=${waitingHigh} waitingLow=${waitingLow}")
            try {
                request.execute(false, DispatchRunnable(16, this, priority))
            } catch (_: Throwable) {
                // If execute throws before the task is under way, its slot is returned at once and
                // the next waiting task gets a chance to start.
                release(priority)
            }
        }

    }
}
