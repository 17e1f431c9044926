package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.dialog9.FaultCheckTrigger
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog

class FaultCheckDialogLauncher(
    val activity: Axiom2MainActivity
) : FaultCheckTrigger {

    override fun showFaultCheckDialog() {
        DeviceFaultCheckBottomFragmentDialog.newInstance().also {
            // Kept on the activity so the show call below works on this same instance.
            activity.faultCheckDialog = it
            // Kind 7 is one of PromptHintData's unlisted kinds: it stores the search-result listener
            // and starts the fault search, as kind 4 does.
            it.searchCheckCallBack = PromptHintData(activity, 7)
        }
        activity.faultCheckDialog?.show(activity.supportFragmentManager, "device_fault_check")
    }
}
