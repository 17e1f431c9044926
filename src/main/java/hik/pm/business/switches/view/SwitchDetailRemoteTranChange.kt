/*
 * Defers a port's remote-transmission change as a function; invoking it passes position, port and
 * checked state to the view model.
 */
package hik.pm.business.switches.view

import hik.pm.business.switches.model.entity.PortInfo

internal class SwitchDetailRemoteTranChange(
    private val activity: SwitchDetailActivity,
    private val port: PortInfo,
    private val isChecked: Boolean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.portRemoteTransCfg(position, port, isChecked)
    }
}
