/*
 * Handles clicks for IpcChannelSettingFragment. Mode 0 opens a confirm-delete dialog whose OK
 * button is routed through ActionDialogClickListener with code 23. Every other mode opens a
 * multi-select dialog over fragment.subSysItems whose result goes to CallbackDispatcher with code
 * 6. Each dialog is built on the first click, cached on the fragment and shown again on later
 * clicks.
 */
package ezpm.channel4

import android.app.AlertDialog
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import app.listeners.ActionDialogClickListener
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dispatch12.CallbackDispatcher

class FragmentClickListener(val fragment:IpcChannelSettingFragment,val mode:Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(mode){
            0->{
                if(fragment.dialog==null){
                    fragment.dialog = AlertDialog.Builder(fragment.activity)
                        .setMessage(R.string.is_to_delete)
                        .setNegativeButton(R.string.hc_public_cancel, null)
                        .setPositiveButton(R.string.hc_public_ok, ActionDialogClickListener(fragment, 23))
                        .create()
                }
                fragment.dialog?.show()
            }else->{
            // Returns when the fragment is not attached, since the dialog needs the activity as
            // its context.
            val p0 = fragment.activity
                if(p0==null) return
            if (fragment.presenter == null) {
                fragment.presenter = MultiSelectDialog2(p0, fragment.subSysItems)
                fragment.presenter!!.setDialogTitle(fragment.getString(R.string.axiom_LinkageSubSys))
                // autoDismiss is false, so the dialog stays open until the callback closes it.
                fragment.presenter?.autoDismiss = false
                fragment.presenter?.callback = CallbackDispatcher(fragment, 6)
            }
                fragment.presenter?.show()
        }

        }

    }

}
