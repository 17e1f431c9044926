/*
 * Handles a tap on one entry of the device-type selection pop, branching on the type index fixed
 * at construction. Type 4 opens site creation from the pop's context, and type 5 only closes the
 * pop. Any value outside 0–6 records two analytics events, shows the transfer tip when the pop has
 * an activity, and then closes the pop. Every branch that returns normally dismisses the pop as
 * its last step.
 */
package app.device.addsuccess

import android.view.View
import ezpm.callbacks7.AppCallbacks as CreateSiteCallback
import app.common.AppPresenter as TransferTipLauncher
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.view.AddDeviceTypeSelectPop
import hik.business.os.convergence.feature.site.create.CreateSiteActivity

/**
 * One instance is bound per entry, so the type is read on each click and is never changed.
 */
class DeviceTypeClickListener(private val pop: AddDeviceTypeSelectPop, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // The pop's lateinit onClick callback is never assigned
            0 -> throw UninitializedPropertyAccessException("lateinit property onClick has not been initialized")
            1 -> throw UninitializedPropertyAccessException("lateinit property onClick has not been initialized")
            2 -> throw UninitializedPropertyAccessException("lateinit property onClick has not been initialized")
            3 -> throw UninitializedPropertyAccessException("lateinit property onClick has not been initialized")
            4 -> {
                CreateSiteActivity.startCreateSite(pop.context, CreateSiteCallback(21))
                pop.dismiss()
            }
            5 -> {
                pop.dismiss()
            }
            6 -> throw UninitializedPropertyAccessException("lateinit property onClick has not been initialized")
            else -> {
                val entryValue =
                    mapOf<String, String>(
                        DeviceAddAnalysis.Key.INFO.key to (DeviceAddAnalysis.Value.ADD_DEVICE_VALUE_6.value)
                    )
                // Two separate events are logged for the same tap: a string-keyed one under the
                // site event id, then an enum-keyed one for the transfer entry, each with a
                // one-entry map.
                FlurryReporter.logEventChecked(
                    DeviceAddAnalysis.EventId.SITE_EVENT.eventId,
                    entryValue
                )

                val flurryParam = mapOf<FlurryAnalysisEnum, FlurryAnalysisEnum>(
                    FlurryAnalysisEnum.DEVICE_TRANSFER_ENTRY_TYPE to
                            FlurryAnalysisEnum.DEVICE_TRANSFER_ENTRY_SYNCHRONIZE
                )
                FlurryReporter.logEnumEvent(
                    FlurryAnalysisEnum.DEVICE_TRANSFER_ENTRY, flurryParam
                )
                // The activity can be null; in that case the tip is skipped, but the pop is still
                // dismissed below.
                pop.activity?.let {
                    TransferTipLauncher.showTransferTip(it, 5)
                }
                pop.dismiss()
            }
        }
    }

}
