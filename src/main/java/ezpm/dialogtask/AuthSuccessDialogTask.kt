package ezpm.dialogtask

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.component.widget.dialog.FreeGetCoBrandingSuccessPop

/**
 * Shows the company-authentication success pop (FreeGetCoBrandingSuccessPop) on the current
 * activity. It is queued when the cloud reports the company authentication as successful; the
 * pop's FreeCoBrandingClickListener dismisses this task by its name, "AuthSuccessDialogTask".
 * With no activity to show on, the task ends at once.
 * @param taskType the task kind the caller passes (0), kept as given
 */
class AuthSuccessDialogTask(val taskType: Int, name: String, weight: Float) : DialogTask(name, weight) {

    var popupView: BasePopupView? = null

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val activity = resolveActivity()
        if (activity == null || isUnavailable(activity)) {
            finish(true)
            return
        }
        popupView = XPopup.Builder(activity).asCustom(FreeGetCoBrandingSuccessPop(activity)).show()
    }

    // The pop is dropped so that a later start builds a new one.
    override fun suspend() {
        popupView?.dismiss()
        popupView = null
        super.suspend()
    }

    override fun release() {
        popupView?.dismiss()
        popupView = null
        super.release()
    }
}
