/*
 * Shows the paged list of groups, with pull-to-refresh and load-more on scroll. The first load
 * starts at the end of onBindingCreated by setting queryTrigger, and SwitchingCallback renders
 * each groupResult. Tapping a row opens GroupDetailActivity through the view model's
 * onActivityResult100 event. The add button and the empty view open AddGroupActivity. Both screens
 * are started with request code 100, and a returned result code 100 refreshes the list. A
 * successful operationResult re-triggers the query.
 */
package hik.business.os.convergence.feature.device.arming

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.arming.ArmingGroupItemViewModel
import app.arming.callbacks.ArmingGroupListCallback
import ezpm.callbacks6.SwitchingCallback
import ezpm.util5.LoadState
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityArmingGroupListBinding
import hik.business.os.convergence.feature.device.arming.adapter.ArmingGroupListAdapter
import hik.business.os.convergence.feature.device.arming.viewmodel.ArmingGroupListViewModel

/**
 * 布防组列表
 * - 布防组列表显示
 */
class ArmingGroupListActivity : BaseActivity2<ActivityArmingGroupListBinding>() {

    /**
     * 布防组列表视图模型
     */
    internal val groupListViewModel: ArmingGroupListViewModel by viewModels()

    /**
     * 视图初始化标识
     */
    internal var initialized = false

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityArmingGroupListBinding =
        ActivityArmingGroupListBinding.inflate(layoutInflater)

    override fun ActivityArmingGroupListBinding.onBindingCreated(savedInstanceState: Bundle?) {

        // Set as soon as the binding exists; it is internal so code outside this class can tell
        // whether the views are ready.
        initialized = true

        val adapter = ArmingGroupListAdapter().apply {
            // Only taps on the item view itself open a detail; other event sources from the row
            // are ignored here.
            this.itemListener = eventActionDispatcher {
                if (it.source == EventSource.ItemView) {
                    // setValue must run on the main thread; the attached group is wrapped so the
                    // observer below can mark it handled.
                    groupListViewModel.onActivityResult100.setValue(LoadState(it.attachedData))
                }
            }
        }
        list.let {
            it.adapter = adapter
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only an insertion at position 0 scrolls back to the top; rows appended at a
                    // later position by paging leave the scroll position alone.
                    if (positionStart == 0) list.smoothScrollToPosition(0)
                }
            })
        }


        groupListViewModel.groupResult.observe(this@ArmingGroupListActivity) {
            it.solve(this@onBindingCreated, adapter)
        }

        // A tapped group opens its detail for request code 100 (onActivityResult below), once.
        groupListViewModel.onActivityResult100.observe(this@ArmingGroupListActivity) { event ->
            if (!event.handled) {
                // Marked before starting the activity because LiveData redelivers its last value
                // to a new observer, for example after rotation; without this the detail would
                // open again.
                event.handled = true
                val group = event.content
                startActivityForResult(
                    Intent(this@ArmingGroupListActivity, GroupDetailActivity::class.java)
                        .putExtra("group_id", group.id)
                        .putExtra("name_key", group.groupName),
                    100
                )
            }
        }

        // The refresh coroutine waits until the activity is resumed, and lifecycleScope cancels it
        // when the activity is destroyed.
        refresh.setOnRefreshListener { lifecycleScope.launchWhenResumed { groupListViewModel.refresh() } }

        groupListViewModel.operationResult.observe(this@ArmingGroupListActivity) {
            if (it.isSuccess) {
                // After a successful operation the query is triggered again (queryTrigger, as the
                // first load sets it) so the list reflects the change.
                groupListViewModel.queryTrigger.value = Unit
                loadingManager?.showMessageToast(getString(R.string.convergence_arming_operation_success))
            } else {
                // A failed Result always carries its exception, and the generic text is used only
                // when its message is null.
                val e = it.exceptionOrNull()!!
                loadingManager?.showErrorToast(e.message ?: getString(R.string.convergence_arming_operation_failure))
            }
        }

        // Show or hide the loading dialog (ArmingGroupListCallback kind 1; `solve` in another version).
        groupListViewModel.loading.observe(this@ArmingGroupListActivity) {
            ArmingGroupListCallback(this@ArmingGroupListActivity, 1).invoke(it)
        }

        list.let {
            // The layout manager must already be a LinearLayoutManager, set in the layout, or this
            // cast throws.
            val layoutManager = it.layoutManager as LinearLayoutManager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val itemCount = layoutManager.itemCount
                    val childCount = layoutManager.childCount
                    val last = layoutManager.findLastVisibleItemPosition()
                    // Every scroll reports the visible count, the last visible position and the
                    // total, leaving the decision to load more to the view model; for example, 10,
                    // 49 and 50.
                    groupListViewModel.listScrolled(childCount, last, itemCount)
                }

            })
        }

        // 添加按钮和空视图共用同一个点击事件
        val addGroupListener = View.OnClickListener {
            startActivityForResult(Intent(this@ArmingGroupListActivity, AddGroupActivity::class.java), 100)
        }
        for (view in arrayOf<View>(addGroup, addGroupEmptyView)) {
            view.setOnClickListener(addGroupListener)
        }

        // The spinner is turned on before the first query so the initial load shows progress until
        // the result callback turns it off.
        refresh.isRefreshing = true
        groupListViewModel.queryTrigger.value = Unit
    }

    // The group list result (`solve` at its call site) is ezpm.callbacks6.SwitchingCallback kind 27:
    // spinner off, list or empty view, rows, the first-load log entry, error.
    private fun Result<List<ArmingGroupItemViewModel>>.solve(
        binding: ActivityArmingGroupListBinding,
        adapter: ArmingGroupListAdapter
    ) {
        SwitchingCallback(binding, 27, this@ArmingGroupListActivity, adapter).invoke(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other returns from either screen are ignored, and only result code 100
        // triggers a reload.
        if (requestCode == 100 && resultCode == 100) {
            lifecycleScope.launchWhenResumed {
                // The binding is nullable here, so the spinner is only set if the views still
                // exist.
                binding?.refresh?.isRefreshing = true
                groupListViewModel.refresh()
            }
        }
    }

}
