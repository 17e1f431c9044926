/*
 * Starts like any DialogTask, then posts a SwitchRunnable built from this task and 14 onto a
 * shared main-looper Handler, to run two seconds later.
 */
package ezpm.dialogtask

import android.os.Handler
import android.os.Looper
import ezpm.dispatch12.CallbackDispatcher
import app.popup.SwitchRunnable

class DelayedDialogTask(name: String?, priority: Float) : DialogTask(name, priority) {
    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        mainHandler.postDelayed(SwitchRunnable(this, 14), 2000L)
    }

    companion object {
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }
}
