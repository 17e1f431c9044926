/*
 * Click handler for the device filter fragment, with the action picked by mode: mode 0 stores the
 * adapter's device list in the filter view model, caches that model through the repository, tells
 * the shared callback to reset filters and logs an event; any other mode calls updateSelection(0,
 * true).
 */
package pridatia.filter

import android.view.View

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.pridatia.ui.filter.DeviceFilterFragment
import hik.business.os.convergence.model.repository.RepositoryManager

class DeviceFilterClickListener(private val fragment: DeviceFilterFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.filterViewModel.deviceFilterModelList = fragment.deviceFilterAdapter.data
                RepositoryManager.getInstance()
                    .cacheFilterViewModelInfo(fragment.filterViewModel)
                DeviceFilterFragment.sharedCallback?.resetFilters()
                FlurryReporter.logEventKey(FlurryAnalysisEnum.OK_IN_DEVICE_FILTER_CONTROL_FUNCTION)
            }
            else -> fragment.updateSelection(0, true)
        }
    }
}
