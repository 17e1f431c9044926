/*
 * Routes a click on the device status view to one action chosen by actionType. Every branch except
 * 0 reaches the page through statusView.hostFragment, returns quietly when it is null and requires
 * it to be a FaultCheckDialogLauncher. The branches open the status page, run the page's
 * all-clear, open the device update page or show the fault check dialog.
 */
package ezpm.dialog9

import android.content.Intent
import android.view.View
import ezpm.armprocess.FaultCheckDialogLauncher
import ezpm.service.ServiceLocator
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.widget.Axiom2DeviceStatusView

class DeviceStatusClickListener(@JvmField val statusView: Axiom2DeviceStatusView, @JvmField val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // Nothing happens unless the view has data with a status icon message id; a
                // missing callback is skipped as well.
                val data = statusView.data ?: return
                val messageId = data.ivStatus ?: return
                statusView.onStatusIconClick?.invoke(messageId)
            }
            1 -> {
                val hostFragment = (statusView.hostFragment ?: return) as FaultCheckDialogLauncher
                val context = hostFragment.activity
                context.startActivity(Intent(context, Axiom2DeviceStatusActivity::class.java))
            }
            2 -> {
                val hostFragment = (statusView.hostFragment ?: return) as FaultCheckDialogLauncher
                val activity = hostFragment.activity
                // The page's own all-clear (old: prepareAllClear, then the presenter's allClear):
                // in check mode it clears the checked subsystems, else the presenter clears all.
                activity.allClear()
            }
            3 -> {
                val hostFragment = (statusView.hostFragment ?: return) as FaultCheckDialogLauncher
                val activity = hostFragment.activity
                val appModel = activity.axiom2Service
                val serialNumber = activity.mDeviceId
                // appType 2 always opens the update page; appType 1 first requires alarm support,
                // otherwise a toast says the version is newest; any other appType does nothing.
                if (appModel.appType == 2) {
                    val serviceImpl = ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service
                    serviceImpl.goToDeviceUpdate(activity, serialNumber)
                } else if (appModel.appType == 1) {
                    val deviceInfo = activity.deviceInfo
                    // isSupportAlarm != true treats both null and false as unsupported.
                    if (deviceInfo == null || deviceInfo.isSupportAlarm != true) {
                        activity.showToast(R.string.version_newest)
                    } else {
                        val serviceImpl = ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service
                        serviceImpl.goToDeviceUpdate(activity, serialNumber)
                    }
                }
            }
            4 -> {
                val hostFragment = (statusView.hostFragment ?: return) as FaultCheckDialogLauncher
                hostFragment.showFaultCheckDialog()
            }
            else -> {
                val hostFragment = (statusView.hostFragment ?: return) as FaultCheckDialogLauncher
                hostFragment.showFaultCheckDialog()
            }
        }
    }
}
