/*
 * Handles taps on the message-status filter list. It marks the tapped item as selected, copies its
 * status type into the filter view model and logs which status was chosen. When the tapped item is
 * a MessageStatusFilterModel, the whole list is saved into the view model and cached through the
 * repository, and the fragment's shared listener is told to reset filters.
 */
package pridatia.filter

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.pridatia.ui.filter.StatusFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusFilterAdapter
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusFilterModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import hik.business.os.convergence.model.repository.RepositoryManager

class StatusFilterItemClickListener(private val fragment: StatusFilterFragment) :
    MessageStatusFilterAdapter.OnItemClickListener {

    override fun onItemClick(position: Int) {
        val data = fragment.statusFilterAdapter.data
        data.forEach {
            // The check uses equals, so any item equal to the tapped one is also marked selected.
            it.isSelect = it == data[position]
            if (it.isSelect) {
                fragment.filterViewModel.statusType = (it as MessageStatusFilterModel).statusType
                // Any status type not listed here is logged as ALL.
                val result = when (fragment.filterViewModel.statusType) {
                    MessageStatusType.FIXED -> FlurryAnalysisEnum.SOLVED
                    MessageStatusType.FALSE_ALARM -> FlurryAnalysisEnum.FALSE_ALARM
                    MessageStatusType.TO_BE_CHECKED -> FlurryAnalysisEnum.TO_BE_CHECKED
                    MessageStatusType.UNPROCESSED -> FlurryAnalysisEnum.UNHANDLED
                    else -> FlurryAnalysisEnum.ALL
                }
                FlurryReporter.logEnumEvent(
                    FlurryAnalysisEnum.EVENT_FILTER_STATUS_CLICK_FUNCTION,
                    mapOf(FlurryAnalysisEnum.INFO to result)
                )
            }
        }

        // Saving and resetting happen once, after the loop has updated every item's selection.
        if (fragment.statusFilterAdapter.get(position) is MessageStatusFilterModel) {
            fragment.filterViewModel.setStatusModelList(fragment.statusFilterAdapter.data)
            RepositoryManager.getInstance()
                .cacheFilterViewModelInfo(fragment.filterViewModel)
            StatusFilterFragment.listener?.resetFilters()
        }
    }
}
