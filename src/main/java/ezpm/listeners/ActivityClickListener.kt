package ezpm.listeners

import android.content.DialogInterface
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity

/**
 * The OK / Upgrade buttons of ApplyPinCodeActivity's prompts, written from those call sites. Kind 0
 * is the Upgrade button of the mobile-network tip (refresh(), shown when the host status check
 * finds the host on the mobile network): the upgrade goes on as the page's upgrade button starts it,
 * with the unlock check marked done, so verifyUpgrade skips that check and starts the upgrade.
 * Kinds 1 (the M2H firmware prompt) and 2 (the LAP022125 error) are OK buttons of one-button
 * prompts that show nothing after them: they close the prompt.
 */
class ActivityClickListener(
    @JvmField val activity: ApplyPinCodeActivity,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 0) {
            val siteDevice = activity.siteDevice!!
            activity.mPresenter.verifyUpgrade(
                siteDevice.deviceSerial,
                siteDevice.siteId,
                activity.binding.pinCodeEt.editText.text.toString(),
                siteDevice.deviceType,
                activity.requestCode,
                true
            )
        }
    }
}
