/*
 * Handles clicks on one row of the pre-delivery device list. With action 0 it builds a menu of
 * actions that fits the device's category and shows it as a bottom action sheet; any other action
 * asks the activity for device configuration straight away. Both paths reach the activity through
 * the adapter's listener.
 */
package ezpm.hcc.device.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.ui.ConfigAction
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListAdapter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.common.os.commonwidget.fragment.ActionSheet
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog

class DeviceItemClickListener(adapter: PreDeliverToHccDeviceListAdapter, model: PreDeliverToHccDeviceModel, action: Int) : View.OnClickListener {

    private val action = action
    private val model = model
    private val adapter = adapter

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val actions = arrayListOf<ConfigAction>()

                // Without a listener on the adapter the click does nothing: there is no activity
                // to show the sheet on.
                val clickPoint = adapter.listener ?: return

                val activity = clickPoint.activity

                val category = model.deviceCategory

                var hasPreview = false

                // Video categories and door bells can show live and recorded video. For example, a
                // door bell gets PREVIEW, PLAYBACK, MODIFY_DEVICE_NAME and DELETE_DEVICE, while a
                // non-video device gets only the last two.
                if (DeviceTypeUtils.isVideoCategory(category) || SiteDeviceCategory.DOOR_BELL == category) {
                    hasPreview = true
                }

                if (hasPreview) {
                    actions.add(ConfigAction.PREVIEW)
                    actions.add(ConfigAction.PLAYBACK)
                }

                actions.add(ConfigAction.MODIFY_DEVICE_NAME)

                actions.add(ConfigAction.DELETE_DEVICE)


                // The same list goes to the sheet and to ConfigActionSelectListener, so a selected
                // row index matches its ConfigAction.
                val actionSheet: AbsBottomDialog = ActionSheet.Builder<Any>().normalSelect(activity.getString(R.string.kOSCVGMoreOpration), actions,
                    ConfigActionSelectListener(activity, model, actions)
                ).build()

                val supportFragmentManager: FragmentManager = activity.supportFragmentManager

                actionSheet.show(supportFragmentManager)
            }
            else -> {
                val clickPoint = adapter.listener ?: return

                val activity = clickPoint.activity

                // This path skips the menu and always asks for DEVICE_CONFIG.
                with(PreDeliverToHccDeviceListActivity) { activity.handleDeviceAction(model, ConfigAction.DEVICE_CONFIG) }

            }
        }

    }
}
