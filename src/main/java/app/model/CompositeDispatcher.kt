package app.model

import com.hikvision.hikconnect.axiom2.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo
import ezpm.dialog9.OnActionItemSelectedListener

/**
 * Shared callback object holding up to three values; [kind] selects what they are.
 *
 * Kind 21: the output-module picker of KeyforbFunctionSettingActivity. [primary] is the activity,
 * [secondary] the key (or key pair) name the output is chosen for ("3", "4" for the single keys,
 * "12", "13", "14", "23", "24", "34" for the pairs), [tertiary] the copy of the remote control's
 * info that the choice is written to and saved.
 */
class CompositeDispatcher(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
) : OnActionItemSelectedListener {

    override fun onActionItemClick(position: Int) {
        when (kind) {
            21 -> {
                val activity = primary as KeyforbFunctionSettingActivity
                val keyNo = secondary as String
                val remoteCtrl = tertiary as RemoteCtrlInfo?
                activity.linkOutputDialog?.dismiss()
                // The module's value is its relay id; KeyforbFunctionSubscriber shows and records
                // this output for the key once the save succeeds.
                activity.selectedOutputNo = activity.outputModules[position].value?.toInt()
                // The single keys are kept in SelKeyList, the pairs in CombKeyList.
                if (keyNo == "3" || keyNo == "4") {
                    activity.setSelKeyFunc(remoteCtrl, keyNo.toInt(), activity.pendingFunc)
                } else {
                    activity.setCombKeyFunc(remoteCtrl, keyNo, activity.pendingFunc)
                }
            }

            else -> throw IllegalStateException("CompositeDispatcher: no item callback for kind $kind")
        }
    }
}
