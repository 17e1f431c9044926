package hik.pm.business.sadp.cmd

import ezpm.extdev.MultiCallback
import ezpm.trace.CommandState
import ezpm.trace.SadpTaskBase
import ezpm.trace.TraceLog
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.cancellation.CancellationException

/**
 * activeTask, activeTrace and activeCallback describe the running command, and pending holds the
 * waiting ones. The code here changes them under lock.
 *
 * Commands run one at a time, in the order they were queued: each runs on a worker coroutine until
 * its callback reports the end, and the worker then starts the next waiting one.
 */
class SADPCmdQueue {

    private val lock = Any()
    private val pending = LinkedList<SadpTaskBase>()
    private var activeTask: SadpTaskBase? = null
    private var activeTrace: CommandState? = null
    private var activeCallback: Any? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val workerIds = AtomicLong()

    /**
     * Queues [task]; it starts at once when no command is running.
     */
    fun enqueue(task: SadpTaskBase) {
        synchronized(lock) {
            pending.add(task)
            TraceLog.log("queue.add ${task.key} pending=${pending.size}")
            if (activeTask == null) {
                startTask(pending.first)
            }
        }
    }

    /**
     * The entry of the device commands (the same queue as [enqueue]).
     */
    fun submit(task: SadpTaskBase) {
        enqueue(task)
    }

    /**
     * Takes [task] out of the waiting list, makes it the running command and starts a worker for
     * it. Called under lock.
     */
    private fun startTask(task: SadpTaskBase) {
        pending.remove(task)
        activeTask = task
        activeTrace = CommandState(task.key)
        val workerId = workerIds.incrementAndGet()
        scope.launch {
            runWorker(workerId)
        }
    }

    /**
     * Runs the active command. A command whose start throws never reaches its callback, so it is
     * failed here (its result hears error 2049); an error that the callback reports has already
     * reached the command's own result.
     */
    private suspend fun execCmd(workerId: Long) {
        val (task, trace) = synchronized(lock) { activeTask to activeTrace }
        if (task == null) {
            return
        }
        TraceLog.log("worker.run worker=$workerId ${trace?.describe()}")
        try {
            runCommand(task, trace)
            trace?.awaitExit("success")
        } catch (ce: CancellationException) {
            trace?.awaitExit("cancelled")
            task.fail()
            throw ce
        } catch (e: Throwable) {
            trace?.awaitExit("error ${e.javaClass.simpleName}")
            if (trace == null || trace.stage == "run.threw") {
                task.fail()
            }
        }
    }

    /**
     * 执行命令并挂起，直到回调恢复协程；启动失败时记录并抛出
     */
    private suspend fun runCommand(sadpCmd: SadpTaskBase, trace: CommandState?) {
        suspendCancellableCoroutine<Unit> { cancellable ->
            // The trace is tagged with the current thread and set as the current span before
            // start, so logs from the command can be tied to it.
            trace?.let { state ->
                state.thread = Thread.currentThread()
                TraceLog.currentSpan.set(state)
                state.stage = "run"
                TraceLog.log("run.enter ${state.describe()}")
            }
            // If start throws, the trace records a failed exit and the exception propagates, so
            // the caller gets the throw instead of suspending.
            try {
                sadpCmd.start(MultiCallback(trace, cancellable))
            } catch (inner: Throwable) {
                trace?.runExit(false)
                throw inner
            }
            // This only means start returned. Completion arrives through the callback.
            trace?.runExit(true)
        }
    }

    private class FastRecoverException(cause: Throwable?) : RuntimeException(cause)

    private suspend fun runWorker(workerId: Long) {
        try {
            TraceLog.log("worker.enter worker=$workerId")
            execCmd(workerId)
        } finally {
            TraceLog.log("worker.finally worker=$workerId")
            // 释放当前任务，若队列中仍有任务则继续执行队首任务
            synchronized(lock) {
                TraceLog.log("worker.release worker=$workerId pending=${pending.size}")
                activeTask = null
                activeTrace = null
                activeCallback = null
                if (pending.isNotEmpty()) {
                    // Started while still holding lock, so no other code synchronizing on lock can
                    // start a task between the clear and the restart.
                    startTask(pending.first)
                }
            }
        }
    }
}
