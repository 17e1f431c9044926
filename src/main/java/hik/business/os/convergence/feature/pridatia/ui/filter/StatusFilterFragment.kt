/*
 * Shows the message status choices as a selectable list and records the chosen status in the
 * filter state cached by RepositoryManager. The list is rebuilt from that cache on each refresh,
 * and each select call writes a status back into it before asking the shared FilterBarController
 * to reset filters. The controller lives in the companion object, so every instance reads and
 * clears the same reference. The adapter is created in onBindingCreated, so refreshStatusList must
 * not run before the view binding exists.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import pridatia.filter.FilterBarController
import pridatia.filter.StatusFilterItemClickListener

import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.databinding.MessageStatusFilterLayoutBinding
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusFilterAdapter
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusFilterModel
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import hik.business.os.convergence.model.repository.RepositoryManager

class StatusFilterFragment : BaseFragment2<MessageStatusFilterLayoutBinding>() {

    lateinit var statusFilterAdapter: MessageStatusFilterAdapter
    lateinit var filterViewModel: FilterViewModel

    companion object {
        var listener: FilterBarController? = null
    }
    /**
     * Read once when the fragment is constructed, so a listener assigned after construction never
     * matches here and is left in place by onDestroy.
     */
    private val ownListener = listener

    override fun onDestroy() {
        super.onDestroy()
        // Released by the fragment it was set for, so it does not keep the closed screen alive.
        if (listener === ownListener) {
            listener = null
        }
    }

    /**
     * Reads the cache again on every call rather than reusing the filterViewModel field, so
     * changes written elsewhere are picked up.
     */
    fun refreshStatusList() {
        filterViewModel =
            RepositoryManager.getInstance().cacheFilterViewModelInfo
        // Copied, so the entries added below go only to the adapter and the cached list itself is
        // not changed.
        val current = filterViewModel.statusModelList.toMutableList()
        // Nothing cached yet: build one entry per status, selecting the current one
        if (current.isEmpty()){
            MessageStatusType.values().forEach {
                current.add(MessageStatusFilterModel(it).apply {
                    // For example, with a cached statusType of UNPROCESSED, only the UNPROCESSED
                    // entry is marked selected and every other entry is not.
                    this.isSelect = it == filterViewModel.statusType
                })
            }
        }
        // Replaces the whole adapter content and then redraws every row; the statusFilterAdapter
        // property throws if onBindingCreated has not yet created it.
        statusFilterAdapter.clear()
        statusFilterAdapter.addAll(current)
        statusFilterAdapter.notifyDataSetChanged()
    }

    fun selectToBeChecked() {
        filterViewModel =
            RepositoryManager.getInstance().cacheFilterViewModelInfo
        // Only statusType changes; the adapter is not refreshed here, so the shown selection
        // updates only on a later refreshStatusList.
        filterViewModel.statusType = MessageStatusType.TO_BE_CHECKED
        RepositoryManager.getInstance().cacheFilterViewModelInfo(filterViewModel)
        listener?.resetFilters()
    }

    fun selectUnprocessed() {
        filterViewModel =
            RepositoryManager.getInstance().cacheFilterViewModelInfo
        filterViewModel.statusType = MessageStatusType.UNPROCESSED
        RepositoryManager.getInstance().cacheFilterViewModelInfo(filterViewModel)
        listener?.resetFilters()
    }

    override fun MessageStatusFilterLayoutBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // With no context, nothing is set up and the adapter stays uninitialized.
        context?.let {
            statusFilterAdapter = MessageStatusFilterAdapter(it)
            statusFilterRecyclerView.setLayoutManager(LinearLayoutManager(it))
            statusFilterRecyclerView.setAdapter(statusFilterAdapter)

            statusFilterAdapter.setOnItemClickListener(StatusFilterItemClickListener(this@StatusFilterFragment))

            // Runs last because it fills the adapter that was just attached.
            refreshStatusList()
        }

    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MessageStatusFilterLayoutBinding {
        return MessageStatusFilterLayoutBinding.inflate(inflater, container, false)
    }
}
