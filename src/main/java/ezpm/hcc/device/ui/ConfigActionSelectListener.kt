/*
 * Turns a choice in the device action sheet into a call to the list activity's handleDeviceAction.
 * It passes the device model and the ConfigAction at the chosen position; cancelling does nothing.
 */
package ezpm.hcc.device.ui

import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.ui.ConfigAction
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.common.os.commonwidget.fragment.ActionSheet

class ConfigActionSelectListener(activity: PreDeliverToHccDeviceListActivity, model: PreDeliverToHccDeviceModel, actions: ArrayList<ConfigAction>) : ActionSheet.Listener {
    private val model = model
    private val activity = activity
    private val actions = actions
    override fun onCancel() {

    }

    /**
     * The index is looked up in the same list that was given to the sheet, so each row maps to its
     * ConfigAction. An index outside the list throws.
     */
    override fun onSelect(index: Int) {
        val action = actions[index]
        // The companion object is the receiver here so that its member extension
        // handleDeviceAction can be called on the activity.
        with(PreDeliverToHccDeviceListActivity) { activity.handleDeviceAction(model, action) }
    }

}
