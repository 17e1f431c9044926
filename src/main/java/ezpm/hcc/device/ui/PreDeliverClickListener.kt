/*
 * Handles two clicks on the pre-delivery device list screen, and the action value given at
 * construction chooses which one runs.
 */
package ezpm.hcc.device.ui

import android.view.View
import app.device.addsuccess.Options as DisplayOptions
import app.torvarex.AppHelper
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

/**
 * Action 0 opens the add-device flow on the topmost activity, and any other value acts like back.
 */
class PreDeliverClickListener(activity: PreDeliverToHccDeviceListActivity, action: Int) : View.OnClickListener {
    private val action = action
    private val activity = activity

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // If paramInfo is null the click does nothing; its value is not used further.
                activity.paramInfo ?: return

                // The add flow starts from the activity that AppHelper reports as current. If
                // there is none, nothing opens.
                val context = AppHelper.getInstance().currentActivity ?: return

                BusinessViewManager.openAddDeviceFlow(context, DisplayOptions(28))

            }
            else -> {

                activity.onBackPressed()

            }
        }
    }
}
