/*
 * Handles clicks on the remote-log collection screen, with mode picking the action. Mode 0 shows a
 * duration picker, reusing one ActionSheetListDialog2 cached in remoteLogInfo. Mode 1 flips
 * switchOn and redraws the switch. Any other mode applies the switch. When it is on, it saves a
 * log mandate with the chosen duration and waits for RemoteLogPermissionObserver. When it is off,
 * it asks for confirmation first.
 */
package ezpm.remotelog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity

import ezpm.dialog9.ActionSheetListDialog2
import app.filelist.DialogClickListener
import app.router.RouterFacade

class RemoteLogSwitchListener(
    private val activity: RemoteLogCollectionActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val onDurationSelected = activity.collectionCallback
                // The dialog is built once from durationOptions and collectionCallback; later
                // clicks show the same instance.
                if (activity.remoteLogInfo == null) activity.remoteLogInfo =
                    ActionSheetListDialog2(activity, activity.durationOptions, onDurationSelected)
                activity.remoteLogInfo?.show()
            }
            1 -> {
                // xor true negates the flag, so true becomes false and false becomes true.
                activity.switchOn = activity.switchOn xor true
                activity.refreshSwitchState()
            }
            else -> {
                if (activity.switchOn) {
                    // Nothing happens when deviceSerial is null, whichever state the switch is in.
                    if (activity.deviceSerial != null) {
                        // Falls back to 1440 when no valid duration is selected
                        val duration = try {
                            // A null selection, a null subtitle or a non-numeric subtitle all
                            // throw here; a subtitle of "60" gives 60.
                            activity.selectedDuration!!.subtitle!!.toInt()
                        } catch (e: Exception) {
                            1440
                        }
                        val presenter = activity.presenter
                        val deviceSerial = activity.deviceSerial!!
                        val presenterView = presenter.view
                        (presenterView as BaseActivity).showWaitingDialog()
                        RouterFacade.getInstance()
                        // Type 2 sends the Boolean result to the enable branch of
                        // RemoteLogPermissionObserver, which dismisses the waiting dialog shown
                        // above.
                        presenter.subscribeAsync((RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service).saveMandateLog(deviceSerial, duration), RemoteLogPermissionObserver(presenter, presenterView, 2))
                    }
                } else if (activity.deviceSerial != null) {
                    // OK is handled by DialogClickListener with mode 8; Cancel has no listener and
                    // just closes the dialog.
                    val dialog: Dialog? = AlertDialog.Builder(activity).setMessage(R.string.remote_log_turn_off_tips).setPositiveButton(R.string.hc_public_ok, DialogClickListener(activity, 8)).setNegativeButton(R.string.hc_public_cancel, null as DialogInterface.OnClickListener?).create()
                    dialog?.show()
                }
            }
        }
    }
}
