package ezpm.dialogtask

import app.common.AppPresenter
import app.titlebar.click.TaggedFactory
import com.lxj.xpopup.core.BasePopupView
import ezpm.actions.ActivityAction
import ezpm.dispatch12.CallbackDispatcher

/**
 * A popup dialog task whose popup [kind] picks; written from its callers (HPCMainPageTaskEntry
 * builds kind 1, "DeviceTransferDialogTask"; TaggedFactory tag 5 finishes it).
 *
 * Kind 1: the device transfer tip on the home page. Its "go migrate" button starts the transfer
 * (ezpm.actions.ActivityAction kind 2); its cancel finishes this task through TaggedFactory(this, 5).
 * The transfer flows end it with DialogTaskManager.dismissTask("DeviceTransferDialogTask").
 */
class ConditionalPopupDialogTask(val kind: Int, name: String, weight: Float) : DialogTask(name, weight) {

    /** The popup on screen while the task runs; dismissed when the task finishes. */
    var popup: BasePopupView? = null

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        when (kind) {
            1 -> {
                val activity = resolveActivity()
                if (activity == null || isUnavailable(activity)) {
                    finish(true)
                    return
                }
                // The tip's own show condition is in no file: it shows whenever the home entry
                // queues this task (the caller's condition). Entry type 1 is the home site list's
                // transfer entry, as HPCEntryImpl.openHpcWithFlag starts it.
                popup = AppPresenter.showTransferTipPopup(
                    activity,
                    ActivityAction(activity, 1, 2),
                    TaggedFactory(this, 5)
                )
            }
        }
    }

    override fun release() {
        popup?.dismiss()
        popup = null
        super.release()
    }
}
