/*
 * Receives each ActivateEvent collected from a flow and calls the matching ActivateActivity
 * method, unpacking data-class fields into that method's arguments.
 */
package hik.common.os.deviceaccess.base.activate

import kotlinx.coroutines.flow.FlowCollector

public class ActivateEventCollector(private val activity: ActivateActivity) :
    FlowCollector<ActivateEvent> {
    override suspend fun emit(value: ActivateEvent) {
        // Every subtype has a branch and there is no else, so a new ActivateEvent subtype needs a
        // branch added here.
        when (value) {
            // The waiting-dialog events toggle loading on the current button rather than showing a
            // separate dialog.
            ActivateEvent.DismissWaitingDialog -> activity.hideCurrentButtonLoading()
            ActivateEvent.ShowWaitingDialog -> activity.showCurrentButtonLoading()
            ActivateEvent.StartActivateDevice -> activity.onStartActivateDevice()
            is ActivateEvent.RefreshWizardParams -> {
                activity.refreshWizardParams(value.success, value.region)
            }
            is ActivateEvent.ActivateComplete -> {
                activity.onActivateComplete(
                    value.result,
                    value.deviceFullSN,
                    value.password
                )
            }
            is ActivateEvent.DeviceConfigFailed -> activity.onDeviceConfigFailed(value.errorCode)
            is ActivateEvent.SetServerComplete -> activity.onSetServerComplete(
                value.success,
                value.errorCode
            )
        }
    }
}
