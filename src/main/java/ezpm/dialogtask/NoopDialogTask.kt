/*
 * Finishes as soon as it starts, after the base class has received the callback.
 */
package ezpm.dialogtask

import ezpm.dispatch12.CallbackDispatcher

class NoopDialogTask(name: String, priority: Float) : DialogTask(name, priority) {
    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        finish(true)
    }
}
