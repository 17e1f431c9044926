/*
 * Applies each received Boolean to the batch-choice icon's selected state and the adapter's
 * subsystem check mode, unless the scope is no longer active.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class CheckModeCollector(private val scope: CoroutineScope, private val activity: AlarmMainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!scope.isActive) return

        activity.binding.ivSubsystemBatchChoice.isSelected = value
        // With a null adapter, only the icon changes.
        activity.adapter?.setSubsystemCheckMode(value)
    }
}
