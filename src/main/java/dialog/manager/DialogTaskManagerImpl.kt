/*
 * Holds the queue of dialog tasks and picks which one to show next. enqueue places a task by
 * comparing its force flag, priority and id with the task now showing. performIfNeeded sorts the
 * queue when something new came in, then starts the first task whose condition holds and parks the
 * tasks it passed over in skipQueue. The chosen task runs on the main thread after a short delay.
 * Foreground state, blockTask and taskConditionList are changed from outside and by
 * ForegroundListener, and all of them gate each run.
 */
package dialog.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper

import ezpm.activity.ConfigManager
import ezpm.dialogtask.DialogTask
import ezpm.dispatch14.DispatchRunnable
import app.log.Logger2
import app.axiom2.setting.options.SortComparator

import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet

class DialogTaskManagerImpl {

    /**
     * executeTask sets this but does not take the task out of queue.
     */
    var currentTask: DialogTask? = null
    /**
     * Set by every enqueue and cleared by sortTasks, so performIfNeeded sorts again only after a
     * new task arrives.
     */
    @Volatile
    var enqueued = false
    @Volatile
    var appInForeground = true
    var blockTask = false
    val queue: MutableList<DialogTask> =
        Collections.synchronizedList(ArrayList<DialogTask>())
    /**
     * Tasks that performIfNeeded passed over. DialogTaskManager.addCondition moves them back into
     * queue.
     */
    val skipQueue: MutableList<DialogTask> =
        Collections.synchronizedList(ArrayList<DialogTask>())
    val taskConditionList: MutableSet<DialogTaskCondition> =
        Collections.synchronizedSet(LinkedHashSet<DialogTaskCondition>())
    private val handler = Handler(Looper.getMainLooper())
    val tag = "DialogTaskManagerImpl"

    init {
        ConfigManager.getInstance().listeners.add(ForegroundListener())
        // Both conditions count as met from the start, so HOME and UNACTIVE tasks can run before
        // any callback updates the set.
        taskConditionList.add(DialogTaskCondition.HOME)
        taskConditionList.add(DialogTaskCondition.UNACTIVE)
    }

    @Synchronized
    fun enqueue(task: DialogTask?) {
        if (task == null) {
            return
        }
        Logger2.debug(tag, "enqueue task: $task")
        enqueued = true
        // While busy, a forced task of higher priority replaces queued tasks with its id. A forced
        // task of equal or lower priority with a different id is added and the current task is
        // suspended. A normal task with a different id replaces its queued copies. A task with the
        // current task's id is otherwise dropped.
        if (isBusy()) {
            if (task.force) {
                if (currentTask!!.priority < task.priority) {
                    removeTasksById(task.id)
                    queue.add(task)
                } else {
                    if (currentTask?.id != task.id){
                        queue.add(task)
                        currentTask?.suspend()
                    }
                }
            } else {
                if (currentTask?.id != task.id){
                    removeTasksById(task.id)
                    queue.add(task)
                }
            }
        } else {
            // When idle, a task that is already queued (by equals) has every entry with its id
            // removed and goes to the end. For example, [B, A] plus B gives [A, B].
            if (queue.contains(task)) {
                removeTasksById(task.id)
                queue.add(task)
            } else {
                queue.add(task)
            }
        }
    }

    fun executeTask(task: DialogTask) {
        Logger2.debug(tag, "start execute: $task>>taskConditionList: $taskConditionList")
        currentTask = task
        // currentTask is read when the 50 ms delay ends, not now. A clearTasks in between cancels
        // the run, and a later executeTask makes this post run the newer task.
        handler.postDelayed({ currentTask?.let { DispatchRunnable(4, it, this).run() } }, 50)
    }

    fun findTask(taskId: String, priority: Float?): DialogTask? {
        if (currentTask?.id == taskId) {
            return currentTask
        }
        synchronized(this) {
            queue.forEach {
                if (it?.id == taskId) {
                    return it
                }
            }
        }
        return null
    }

    fun isBusy(): Boolean {
        // An empty queue counts as idle even while currentTask is set.
        return queue.size > 0 && currentTask != null
    }

    @Synchronized
    fun performIfNeeded() {
        Logger2.debug("ImportantNoticeDialogTa", "task name444444 ${queue.size}")
        val queueSize = queue.size
        val skipQueueSize = skipQueue.size
        val current = currentTask
        val enq = enqueued
        val fg = appInForeground
        val block = blockTask
        Logger2.debug("PdaUpgradeTrace", "DialogTaskManager.performIfNeeded: queueSize=$queueSize skipQueueSize=$skipQueueSize currentTask=$current enqueued=$enq appInForeground=$fg blockTask=$block")
        if (enqueued) {
            sortTasks()
        }
        // At most one task starts per pass. In the background or under blockTask every task fails.
        // Otherwise ALL always passes, HOME also passes when the main activity is ready, and any
        // other condition must be in taskConditionList. For example, with [X needing UNACTIVE
        // while it is absent, Y with ALL], X is parked and Y runs.
        for (task in queue) {
            Logger2.debug("ImportantNoticeDialogTa", "任务状态task name ${task.id} ${task.skipped} ${task.suspend} ${task.finished} ${task.condition} ${queue.size}")
            var execute = false
            if (!appInForeground) {
                Logger2.debug("ImportantNoticeDialogTa", "appInForeground return")
            } else {
                if (blockTask) {
                    Logger2.debug("ImportantNoticeDialogTa", "blockTask")
                } else {
                    if (task.condition == DialogTaskCondition.ALL) {
                        execute = true
                        Logger2.debug("ImportantNoticeDialogTa", "ALL")
                    } else if (task.condition == DialogTaskCondition.HOME && DialogTaskManager.isMainActivityReady()) {
                        execute = true
                    } else {
                        execute = taskConditionList.contains(task.condition)
                    }
                }
            }
            if (execute) {
                executeTask(task)
                break
            } else {
                // A task passed over on several passes is parked only once.
                if (!skipQueue.contains(task)){
                    Logger2.debug("ImportantNoticeDialogTa", "task name333333 ${task.id} ${queue.size}")
                    skipQueue.add(task)
                }
            }
        }
    }

    @Synchronized
    fun removeTasksById(id: String) {
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task != null && task.id == id) {
                iterator.remove()
            }
        }
    }

    @Synchronized
    fun sortTasks() {
        // Forced tasks come first, then suspended ones, then the rest, each group ordered by
        // SortComparator(23). A task that is both forced and suspended counts as forced, and null
        // entries are dropped.
        val force = ArrayList<DialogTask>()
        val normal = ArrayList<DialogTask>()
        val suspend = ArrayList<DialogTask>()
        queue.forEach {
            if (it != null) {
                if (it.force) {
                    force.add(it)
                } else if (it.suspend) {
                    suspend.add(it)
                } else {
                    normal.add(it)
                }
            }
        }
        queue.clear()
        Collections.sort(force, SortComparator(23))
        for (task in force) {
            queue.add(task)
        }
        Collections.sort(suspend, SortComparator(23))
        for (task in suspend) {
            queue.add(task)
        }
        Collections.sort(normal, SortComparator(23))
        for (task in normal) {
            queue.add(task)
        }
        enqueued = false
        Logger2.debug(tag, "sortTask: $queue")
    }

    private inner class ForegroundListener : ezpm.activity.ForegroundListener {
        override fun onBackground() {
            appInForeground = false
            Logger2.debug(tag, "appInForeground false")
        }

        /**
         * Coming back to the foreground restarts the queue unless a task is showing or blockTask
         * is set.
         */
        override fun onForeground(activity: Activity) {
            appInForeground = true
            if (!isBusy() && !blockTask) {
                Logger2.debug("ImportantNoticeDialogTa", "222222222 ${queue.size}")
                performIfNeeded()
            }
            Logger2.debug(tag, "appInForeground true")
        }
    }
}
