package hik.business.os.convergence.feature.device.play.ui

import androidx.fragment.app.FragmentActivity
import app.action.ActionHandler
import app.ui.DismissCallback
import ezpm.dispatch7.DispatchRunnable
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.CountdownDialog
import java.util.Locale

/**
 * The preview's SADP search dialog: a countdown ring with a cancel button, shown while a LAN device
 * is searched for before its channels are read. WeakRefActivity keeps one per activity and
 * dismisses it with the activity.
 */
class SadpSearchDialogView(private val activity: FragmentActivity) {

    private var dialog: CountdownDialog? = null

    /**
     * true shows a new countdown dialog whose cancel button runs [onCancel] and closes it; false
     * closes the dialog that is showing.
     */
    fun showSadpProgress(show: Boolean, onCancel: () -> Unit) {
        dismiss()
        if (!show) {
            return
        }
        val countdownDialog = CountdownDialog()
        // first: the cancel label; second: what the cancel button runs (SadpSearchClickListener).
        countdownDialog.countdownConfig = ActionHandler(
            3, activity.getString(R.string.kOSCVGCancel), false, DismissCallback(onCancel, 0)
        )
        dialog = countdownDialog
        countdownDialog.show(activity.supportFragmentManager, TAG)
    }

    /**
     * The ring shows the part of the search time left and the seconds left, updated on the
     * dialog's main-thread handler.
     */
    fun updateSadpCountdownTimer(remainSeconds: Int, totalSeconds: Int) {
        val countdownDialog = dialog ?: return
        countdownDialog.handler.post(
            DispatchRunnable(
                remainSeconds * 100 / totalSeconds,
                countdownDialog,
                String.format(Locale.ENGLISH, "%ds", remainSeconds),
                16
            )
        )
    }

    fun dismiss() {
        dialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        dialog = null
    }

    companion object {
        private const val TAG: String = "SadpSearchDialogView"

        /** The cancel button's step before the dialog closes: the caller's cancel, when one was given. */
        @JvmStatic
        fun invokeCallbackIfPresent(callback: Function0<*>?, dialog: CountdownDialog) {
            callback?.invoke()
        }
    }
}
