package dialog.manager

import android.app.Activity

import app.torvarex.AppHelper
import ezpm.dialogtask.DialogTask
import app.log.Logger2
import ezpm.strings.StringUtils
import app.strings.getViewModel
import app.strings.isActivityClass

import hik.business.os.convergence.app.App
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.ep2.activity.MainFlutterActivity

import java.lang.ref.WeakReference

object DialogTaskManager {

    private val manager = DialogTaskManagerImpl()
    private var currentActivity: WeakReference<Activity>? = null
    @Volatile
    var resumed = false

    /**
     * Lifecycle tracking begins only when this object is first touched.
     */
    init {
        App.instance.registerActivityLifecycleCallbacks(DialogTaskActivityCallbacks())
    }

    /**
     * The task is always queued. It runs now only if the manager is idle; otherwise a later
     * performIfNeeded picks it up.
     */
    @JvmStatic fun addTask(task: DialogTask) {

        synchronized(manager) {
            Logger2.debug(manager.tag, "addTask: ${task.id}")
            val name = task.id
            val priority = task.priority
            val forceShow = task.force
            val startCondition: DialogTaskCondition = task.condition
            val queueSizeBefore = manager.queue.size
            Logger2.debug("PdaUpgradeTrace", "DialogTaskManager.addTask: task=$name priority=$priority unique=true force=$forceShow startCondition=$startCondition queueSizeBefore=$queueSizeBefore currentTask=${manager.currentTask} appInForeground=${manager.appInForeground} blockTask=${manager.blockTask}")
            manager.enqueue(task)
            if (!manager.isBusy()) {
                Logger2.debug("ImportantNoticeDialogTa", "111111     ${manager.queue.size}")
                manager.performIfNeeded()
            }
        }
    }

    /**
     * Queues a task that a page builds on the spot (nothing when it could not be built); tag names
     * it in the log and is the id that the page's later dismissTask matches. Written from its
     * callers (UpgradeOneHikIdActivity's upgrade buttons).
     */
    @JvmStatic fun runTask(task: DialogTask?, tag: String) {
        if (task == null) {
            return
        }
        Logger2.debug(manager.tag, "runTask: $tag")
        addTask(task)
    }

    @JvmStatic fun getTask(taskId: String, priority: Float?): DialogTask? {
        return manager.findTask(taskId, priority)
    }

    /**
     * A new condition can unblock skipped tasks, so every skipped task is queued again and
     * re-checked. Adding a condition already in the set changes nothing.
     */
    fun addCondition(condition: DialogTaskCondition) {
        synchronized(manager) {
            manager.taskConditionList.add(condition)
            if (manager.skipQueue.isNotEmpty()) {
                manager.skipQueue.forEach {
                    Logger2.debug(manager.tag, "skipQueue: ${it.id}")
                    manager.enqueue(it)
                }
                manager.skipQueue.clear()
            }
            if (!manager.isBusy()) {
                if (manager.queue.isNotEmpty()) {
                    Logger2.debug("ImportantNoticeDialogTa", "33333333333     ${manager.queue.size}")
                    manager.performIfNeeded()
                }
            }
        }
    }

    /**
     * Removing a condition neither re-runs nor dequeues anything. A task already showing stays.
     */
    fun removeCondition(condition: DialogTaskCondition) {
        manager.taskConditionList.remove(condition)
    }

    fun tryShowHomeTasks() {
        if (isMainActivityReady()) {
            addCondition(DialogTaskCondition.HOME)
        } else {
            removeCondition(DialogTaskCondition.HOME)
        }
    }

    /**
     * Returns false when there is no fragment activity, or when that activity is not
     * MainFlutterActivity. Otherwise returns MainViewModel.isFirstLoad.
     */
    fun isMainActivityReady(): Boolean {
        val activity = AppHelper.getInstance().fragmentActivity ?: return false
        if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            return false
        }
        val viewModel = activity.getViewModel(MainViewModel::class.java)
        return viewModel.isFirstLoad
    }

    /**
     * Blocking does not stop the current task. Unblocking starts the next one when idle.
     */
    fun setBlockTask(isBlockTask: Boolean) {
        manager.blockTask = isBlockTask
        if (!manager.isBusy() && !isBlockTask) {
            Logger2.debug("ImportantNoticeDialogTa", "43432423432 ${manager.queue.size}")
            manager.performIfNeeded()
        }
    }

    /**
     * The task that is showing now, if any (CommonServiceImpl reads it to dismiss a task of one
     * type only).
     */
    @JvmStatic fun currentTask(): DialogTask? = manager.currentTask

    /**
     * Goes on with the next queued task when the manager is idle, as setBlockTask(false) and
     * addCondition do.
     */
    @JvmStatic fun checkNext() {
        synchronized(manager) {
            if (!manager.isBusy()) {
                manager.performIfNeeded()
            }
        }
    }

    @JvmStatic fun dismissCurrentTask() {
        manager.currentTask?.forceFinish(true)
    }

    /**
     * The current task is matched first, then the first queued task with this id.
     */
    @JvmStatic fun dismissTask(taskId: String) {
        manager.findTask(taskId, null)?.forceFinish(true)
    }

    /**
     * The current task is dropped without forceFinish, so its dialog is not dismissed here.
     */
    fun clearTasks() {
        synchronized(manager) {
            manager.queue.clear()
            manager.skipQueue.clear()
            manager.currentTask = null
        }
    }

    fun setCurrentActivity(currentActivity: WeakReference<Activity>?) {
        DialogTaskManager.currentActivity = currentActivity
    }

}
