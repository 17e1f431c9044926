package hik.pm.business.sadp.cmd

import ezpm.extdev.MultiCallback
import app.coroutine.k
import ezpm.trace.CommandState
import ezpm.trace.SadpTaskBase
import ezpm.trace.TraceLog
import java.util.LinkedList
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * activeTask, activeTrace and activeCallback describe the running command, and pending holds the
 * waiting ones. The code here changes them under lock.
 */
class SADPCmdQueue {

    private val lock = Any()
    private val pending = LinkedList<SadpTaskBase>()
    private var activeTask: SadpTaskBase? = null
    private var activeTrace: CommandState? = null
    private var activeCallback: Any? = null

    /**
     * 执行命令并挂起，直到回调恢复协程；启动失败时记录并抛出
     */
    private suspend fun runCommand(sadpCmd: SadpTaskBase, trace: CommandState?) {
        suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
            val cancellable = k(1, cont.intercepted())
            cancellable.u()
            // The trace is tagged with the current thread and set as the current span before
            // start, so logs from the command can be tied to it.
            trace?.let { state ->
                state.thread = Thread.currentThread()
                TraceLog.currentSpan.set(state)
                state.stage = "run"
                TraceLog.log("run.enter ${state.describe()}")
            }
            // If start throws, the trace records a failed exit and the exception propagates before
            // t(), so the caller gets the throw instead of suspending.
            try {
                sadpCmd.start(MultiCallback(trace, cancellable))
            } catch (inner: Throwable) {
                trace?.runExit(false)
                throw inner
            }
            // This only means start returned. Completion arrives through the callback.
            trace?.runExit(true)
            cancellable.t()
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
