/*
 * Opens a popup for choosing a new root switch of the topology from the switch nodes in the view
 * model's layers. Choosing one changes the root and refreshes the devices. It does nothing while
 * there is no structure root.
 */
package hik.pm.business.switches.view

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.view.popview.RootSelectPop

internal class RootSelectAction(
    private val activity: TopologyActivity
) : () -> Unit {
    override fun invoke() {
        val rootNode = activity.viewModel.structure?.root ?: return
        val devices = activity.switchUiService.value.getCloudDevices(activity.siteId)
            .filter { it.deviceCategory == DeviceCategory.SWITCH }
        // Both serial forms are collected, so a layer node matches a cloud switch by either its
        // device serial or its SDK serial.
        val switchSerials = devices.flatMap { listOf(it.deviceSerial, it.deviceSdkSerial) }
            .distinct()
        val rootList = activity.viewModel.layers.flatten()
            .filter { it.element.deviceCategory == DeviceCategory.SWITCH }
            .filter { it.element.hasConfigPermission == true && switchSerials.contains(it.element.deviceSerial) }
        val builder = XPopup.Builder(activity)
        builder.enableDrag(false)
        builder.isDestroyOnDismiss(true)
        val popView: BasePopupView = RootSelectPop(activity, rootList, rootNode.element) {
            activity.viewModel.changeRoot(it.deviceSerial)
            activity.switchUiService.value.refreshDevices()
        }
        builder.asCustom(popView)
        popView.show()
    }
}
