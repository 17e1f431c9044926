/*
 * Toggles ivAdd between VISIBLE for true and GONE for false, but only while the activity shows the
 * sub-system tab and the scope is active.
 */
package hik.common.os.axalarmmodule.main

import android.view.View
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class SupportAddSubSystemCollector(
    private val scope: CoroutineScope,
    private val activity: AlarmMainActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!scope.isActive) return
        // Values that arrive while another tab is showing are discarded, not saved.
        if (activity.pagePosition == MainAdapter.SUB_SYSTEM_TAB) {
            activity.binding.ivAdd.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
