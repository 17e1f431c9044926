/*
 * Schedules a delayed step on the main thread when started. On suspend or finish it tears down the
 * prompt dialog and that pending step. start, suspend and finish each cancel any earlier
 * TaskRunnable first, so at most one is queued on handler.
 */
package ezpm.dialogtask

import android.os.Handler
import android.os.Looper
import ezpm.dispatch12.CallbackDispatcher
import app.log.Logger2
import ezpm.dispatch16.TaskRunnable
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.ImportantMsgBean
import hik.common.os.commonwidget.fragment.PromptDialog

class ImportantNoticeDialogTask(
    val importantMsgBean: ImportantMsgBean
) : DialogTask("ImportantNoticeDialogTask", 9.0f) {
    var promptDialog: PromptDialog? = null
    val logTag = "ImportantNoticeDialogTa"

    var timeoutRunnable: TaskRunnable? = null
    val delayMillis = 1500L  // 延迟时间
    val handler = Handler(Looper.getMainLooper())

    /**
     * Limited to the home condition and not dismissable.
     */
    init {
        condition = DialogTaskCondition.HOME
        dismissable = false
    }

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            timeoutRunnable = null
        }

        timeoutRunnable = TaskRunnable(this, 17)
        // Runs 1500 ms after start on the main looper. A restart within that time cancels the
        // earlier post, so only the latest one runs.
        handler.postDelayed(timeoutRunnable!!, delayMillis)
    }

    override fun suspend() {
        try {
            // parentFragmentManager throws when the dialog is not attached, and the catch absorbs
            // that. dismissAllowingStateLoss also works after the host's state has been saved.
            if (promptDialog?.parentFragmentManager != null) {
                promptDialog?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            super.suspend()
        }
        promptDialog = null
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            timeoutRunnable = null
        }
        super.suspend()
    }

    override fun finish(force: Boolean) {
        Logger2.debug(logTag, "结束执行333333")
        try {
            if (promptDialog?.parentFragmentManager != null) {
                promptDialog?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            super.suspend()
        }
        promptDialog = null
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            timeoutRunnable = null
        }
        super.finish(true)
    }
}
