/*
 * Receives values from a flow and writes each one, as an integer time, into the reset-count model
 * registered for one serial number, then passes that time to the model's callback.
 */
package ezpm.reset

import kotlinx.coroutines.flow.FlowCollector
import hik.business.os.convergence.feature.device.sadp.model.DeviceResetCountModel
import hik.business.os.convergence.feature.device.sadp.utils.DeviceResetCountManager
import kotlin.jvm.internal.Ref

class DeviceResetCountCollector(
    val modelRef: Ref.ObjectRef<DeviceResetCountModel?>,
    val serialNumber: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a Number throws ClassCastException, and a fractional number is
        // truncated, so 2.9 becomes 2.
        val time = (value as Number).toInt()

        // The model is looked up again on every emission and stored in the shared ref, so the
        // caller sees the latest entry; a missing entry leaves the ref null and skips both
        // updates.
        modelRef.element = DeviceResetCountManager.countModels[serialNumber]
        val model = modelRef.element
        model?.currentTime = time
        model?.callback?.invoke(time)
    }
}
