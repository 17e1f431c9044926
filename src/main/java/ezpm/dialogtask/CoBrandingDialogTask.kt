package ezpm.dialogtask

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.component.widget.dialog.FreeGetCoBrandingPop

/**
 * Shows the free co-branding app offer (FreeGetCoBrandingPop) on the current activity. The home
 * page queues it when the co-branding home info says isShow; the pop's CoBrandingClickListener
 * dismisses this task by its name, "CoBrandingDialogTask". With no activity to show on, the task
 * ends at once.
 * @param taskType the task kind the caller passes (2), kept as given
 */
class CoBrandingDialogTask(val taskType: Int, name: String, weight: Float) : DialogTask(name, weight) {

    var popupView: BasePopupView? = null

    override fun start(callback: CallbackDispatcher) {
        super.start(callback)
        val activity = resolveActivity()
        if (activity == null || isUnavailable(activity)) {
            finish(true)
            return
        }
        popupView = XPopup.Builder(activity).asCustom(FreeGetCoBrandingPop(activity)).show()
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
