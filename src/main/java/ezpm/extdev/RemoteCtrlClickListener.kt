/*
 * Handles clicks on the remote control settings screen. Action 0 leaves through exitActivity, and
 * any other action opens the web user guide, always for the DS_PKF1_WE model.
 */
package ezpm.extdev

import android.view.View
import app.helpers.CommonHelpers
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity

class RemoteCtrlClickListener(private val activity: RemoteCtrlSettingActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply { 
            when (action) {
                0 -> exitActivity()
                else -> {
                    // The router is fetched as a service provider and cast. The guide reference
                    // passed on must be non-null, or !! throws.
                    val router = CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service
                    router.gotoWebActivity(activity, ExtDeviceModelEnum.DS_PKF1_WE.userGuide!!)
                }
            }
        }
    }
}
