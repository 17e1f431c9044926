package ezpm.dialogtask

import android.app.Activity
import app.torvarex.AppHelper
import app.ui.DialogHelper
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition

/**
 * One dialog (or prompt, or page) that DialogTaskManager shows in turn. The manager queues tasks
 * by force and priority, starts the chosen one with a callback bound to itself, and moves on when
 * the task suspends or finishes. A task runs only where its condition allows (ALL: anywhere).
 * Subclasses override start, and call finish once their dialog is done.
 */
open class DialogTask(name: String?, weightLevel: Float) {
    val name: String? = name

    /** Tasks with the same id replace each other in the queue. */
    val id: String = name ?: ""

    /** The higher the priority, the earlier the task runs. */
    var priority: Float = weightLevel

    /** A forced task may interrupt (suspend) the one that is showing. */
    var force: Boolean = false

    var condition: DialogTaskCondition = DialogTaskCondition.ALL

    /** Whether the user may dismiss this task's dialog; subclasses read it when they build it. */
    var dismissable: Boolean = true

    /** True while a forced task has interrupted this one; it stays queued and starts again later. */
    var suspend: Boolean = false

    /** True when the task was passed over; the manager keeps it in its skip queue. */
    var skipped: Boolean = false

    var finished: Boolean = false

    /** Reports back to the manager; set by start. */
    var callback: CallbackDispatcher? = null

    /** Prompt helper for the activity the task started on, null when there was none. */
    var helper: DialogHelper? = null

    open fun start(callback: CallbackDispatcher) {
        this.callback = callback
        suspend = false
        skipped = false
        finished = false
        helper = resolveActivity()?.let { DialogHelper(it) }
    }

    /** Interrupted by a forced task: the manager keeps this task queued and runs the next one. */
    open fun suspend() {
        suspend = true
        notifyManager()
    }

    /**
     * Ends the task: its dialog is released and the manager removes it from the queue and runs
     * the next task. A task finishes only once.
     */
    open fun finish(force: Boolean) {
        if (finished) {
            return
        }
        finished = true
        suspend = false
        release()
        notifyManager()
    }

    /** The task has done its work. */
    fun complete() {
        finish(true)
    }

    /** Dismissed from outside (DialogTaskManager.dismissTask / dismissCurrentTask). */
    fun forceFinish(force: Boolean) {
        finish(force)
    }

    /** Frees what the task holds on screen; called when it finishes. */
    open fun release() {
        helper = null
    }

    private fun notifyManager() {
        val current = callback ?: return
        current.onTaskNext(this)
    }

    override fun toString(): String {
        return "DialogTask(id=$id, priority=$priority, force=$force, condition=$condition, suspend=$suspend, skipped=$skipped, finished=$finished)"
    }

    companion object {
        /** The activity a task shows on: the top of the app's activity stack. */
        @JvmStatic
        fun resolveActivity(): Activity? = AppHelper.getInstance().currentActivity

        /** True when there is no activity to show on, or it is finishing or destroyed. */
        @JvmStatic
        fun isUnavailable(activity: Activity?): Boolean =
            activity == null || activity.isFinishing || activity.isDestroyed
    }
}
