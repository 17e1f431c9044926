package hik.pm.business.switches.view

import hik.pm.business.switches.model.entity.PortInfo

/**
 * The port list's row actions on the switch detail screen (SwitchDetailActivity sets it as the
 * adapter's portListener). Written from its callers: each row action goes to the view model's
 * request of the same role (clear the port's alarm, fetch the opposite-end device, restart the
 * port, turn remote transmission on or off); the view model's LiveData report the results.
 */
internal class CoBrandingPackageDialogTask(
    private val activity: SwitchDetailActivity
) : SwitchPortAdapter.PortActionListener {

    override fun onPortSwitchChanged(position: Int, portInfo: PortInfo, isChecked: Boolean) {
        SwitchDetailRemoteTranChange(activity, portInfo, isChecked, position).invoke()
    }

    override fun onPortClick(portInfo: PortInfo) {
        // The clear-alarm button; the position is the row's, which ClearAlarmObserver redraws.
        val position = activity.adapter.items.indexOfFirst { it.portInfo === portInfo }
        activity.viewModel.clearAlarm(portInfo, position)
    }

    override fun onPortDetailClick(portInfo: PortInfo) {
        activity.viewModel.getOppositeDevice(portInfo.id)
    }

    override fun onPortModeClick(portInfo: PortInfo, mode: Int) {
        // The restart-port button; mode is the row's adapter position, which the request does not need.
        activity.viewModel.restartPort(portInfo.id)
    }
}
