/*
 * Runs SADP commands one at a time on a single coroutine, in the order they were enqueued. enqueue
 * adds a command at the head of a linked list under the lock. It then starts a worker unless a job
 * is recorded and its W() check returns false. The worker takes commands from the tail until the
 * list is empty, and it clears job inside the same lock. cancelAll cancels the job and every
 * pending command, then empties the list.
 */
package hik.business.os.convergence.feature.device.config.server.sadp

import coroutine.CoroutineElements
import app.log.Logger2 as LogUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.r0_2
import java.util.LinkedList

class SADPCmdQueue {
    val scope = CoroutineScope(CoroutineElements.defaultElement() + r0_2.b)
    val pendingCmds = LinkedList<SADPCommand>()
    val lock = Any()
    var job: Job? = null

    suspend fun execCmd() {
        var cmd: SADPCommand? = null
        // runCatching logs any Throwable that escapes the inner catch, such as an Error, together
        // with the last command taken; draining then stops.
        kotlin.runCatching {
            // Commands are added at the head and taken from the tail, so they run in arrival order
            while (synchronized(lock) { pendingCmds.pollLast()?.also { cmd = it } ?: run { job = null; null } } != null) {
                try {
                    SADPCmdExecutor.execute(cmd!!)
                } catch (e: Exception) {
                    // A failed command is logged with the number still pending, and the loop goes
                    // on to the next command.
                    LogUtils2.log("SADPCmdQueue", "执行任务异常1: ${cmd?.describe()}，》${pendingCmds.size}")
                }
            }
        }.onFailure {
            LogUtils2.log("SADPCmdQueue", "执行任务异常2: ${cmd?.describe()}，》$it")
        }
    }

    fun enqueue(cmd: SADPCommand) {
        synchronized(lock) {
            pendingCmds.addFirst(cmd)
            startWorker(cmd)
        }
    }

    fun startWorker(cmd: SADPCommand) {
        if (job != null && job?.W() == false) {
            LogUtils2.log("SADPCmdQueue", "任务正在执行…… ${cmd.describe()}")
            return
        }
        job = scope.launch {
            LogUtils2.log("SADPCmdQueue", "scope.launch……")
            execCmd()
            synchronized(lock) {
                // The worker compares job with its own Job, so only the worker still recorded in
                // job acts on commands left in the list.
                if (job === coroutineContext[Job] && pendingCmds.isNotEmpty()) {
                    cancelAll()
                }
            }
        }
    }

    fun cancelAll() {
        job?.cancel(null)
        synchronized(lock) {
            // Each pending command is cancelled on its own before the list is cleared.
            pendingCmds.forEach { it.cancel() }
            pendingCmds.clear()
        }
        LogUtils2.log("SADPCmdQueue", "取消所有任务")
    }
}
