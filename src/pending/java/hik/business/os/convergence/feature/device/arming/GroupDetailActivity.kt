package hik.business.os.convergence.feature.device.arming

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ezpm.extras.provideActivityArg
import app.wifi.scan.WifiScanListener
import hik.common.os.commonwidget.util.setFormatText
import ezpm.util2.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityGroupDetailBinding
import hik.business.os.convergence.feature.device.arming.adapter.GroupDeviceAdapter
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel
import hik.business.os.convergence.feature.device.arming.viewmodel.GroupDetailViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton
import hik.business.os.convergence.feature.device.arming.widget.updateButtonStatus
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.pm.business.hppfoundation.error.ErrorInfo

class GroupDetailActivity : BaseActivity2<ActivityGroupDetailBinding>(), DeviceSelectDialog.Interactor {
    val id: String by provideActivityArg("group_id")

    internal var onResumeCallback: (() -> Unit)? = null

    internal var groupName: String = ""

    val groupDetailViewModel: GroupDetailViewModel by viewModels { defaultViewModelProviderFactory }

    private val deviceSelectViewModel: DeviceSelectViewModel by viewModels { defaultViewModelProviderFactory }

    // Each distinct error is reported only once
    private val shownErrors = HashSet<Throwable>()
    /**
     * Membership uses Throwable equality, which is identity unless a subclass overrides it, so a
     * new exception with the same message is shown again; the set is never cleared.
     */
    override fun error(exception: Throwable) {
        if (!shownErrors.contains(exception)) {
            CommonUtils2.showThrowableError(this, exception)
            shownErrors.add(exception)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_EDIT_GROUP) {
                // Only the edit-group request updates the title; a missing extra gives an empty
                // title.
                groupName = data?.getStringExtra("group_name") ?: ""
                binding?.titleBar?.title = groupName
            }
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityGroupDetailBinding {
        return ActivityGroupDetailBinding.inflate(layoutInflater)
    }

    override fun ActivityGroupDetailBinding.onBindingCreated(savedInstanceState: Bundle?) {
        titleBar
                .setOnBackPressed { finish() }

        // name
        groupName = intent.getStringExtra("name_key") ?: ""

        // detail
        totalCountWithLabel.setFormatText(R.string.kOSCVGDDeviceCountTotal, "-");

        // button
        armingOutGoing.status = ArmingActionButton.Status.Disabled
        armingAtHome.status = ArmingActionButton.Status.Disabled
        disarming.status = ArmingActionButton.Status.Disabled

        // more
        more.setOnClickListener {
            DeviceSelectDialog(this@GroupDetailActivity, false, this@GroupDetailActivity)
                .showSafely(supportFragmentManager)
        }

        // button
        armingAtHome.setOnClickListener { groupDetailViewModel.stayArming() }
        armingOutGoing.setOnClickListener { groupDetailViewModel.awayArming() }
        disarming.setOnClickListener { groupDetailViewModel.disarming() }

        // ui
        titleBar.title = groupName

        // init list
        val adapter = GroupDeviceAdapter(WifiScanListener(this@GroupDetailActivity))
        list.adapter = adapter
        list.addItemDecoration(DividerItemDecoration(this@GroupDetailActivity, DividerItemDecoration.VERTICAL))
        groupDetailViewModel.allDeviceList.observe(this@GroupDetailActivity) {
            adapter.submitList(it)
        }

        // load more
        val layoutManager = list.layoutManager as LinearLayoutManager
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val itemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.childCount
                val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                // Called on every scroll event, including layout passes where dy is 0; the view
                // model decides whether to load more.
                groupDetailViewModel.listScrolled(visibleItemCount, lastVisibleItem, itemCount)
            }
        })

        // refresh
        refresh.setOnRefreshListener { groupDetailViewModel.refresh() }

        // observe
        groupDetailViewModel.groupResult.observe(this@GroupDetailActivity) { result ->
            refresh.isRefreshing = false
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        groupDetailViewModel.groupInfo.observe(this@GroupDetailActivity) {
            refresh.isRefreshing = false
        }
        groupDetailViewModel.disarmingResult.observe(this@GroupDetailActivity) { result ->
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        groupDetailViewModel.stayArmingResult.observe(this@GroupDetailActivity) { result ->
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        groupDetailViewModel.awayArmingResult.observe(this@GroupDetailActivity) { result ->
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        groupDetailViewModel.deleteGroupResult.observe(this@GroupDetailActivity) { result ->
            if (result.isSuccess) {
                // 100 is the code this screen returns when the group is gone.
                setResult(100)
                finish()
            }
        }
        groupDetailViewModel.deleteDeviceResult.observe(this@GroupDetailActivity) { result ->
            if (result.isSuccess) onEventIgnored()
        }
        groupDetailViewModel.deviceModelEvent.observe(this@GroupDetailActivity) {
            updateButtonStates(this@GroupDetailActivity, it)
        }
        groupDetailViewModel.loading.observe(this@GroupDetailActivity) {
            if (it) {
                refresh.isRefreshing = true
                emptyRefresh.isRefreshing = true
            } else {
                refresh.isRefreshing = false
                emptyRefresh.isRefreshing = false
            }
        }
        // Both view models drive the same two spinners, so the last update from either one sets
        // their state.
        deviceSelectViewModel.loadingEvent.observe(this@GroupDetailActivity) {
            if (it) {
                refresh.isRefreshing = true
                emptyRefresh.isRefreshing = true
            } else {
                refresh.isRefreshing = false
                emptyRefresh.isRefreshing = false
            }
        }

        // Set before any dialog can open, so device selection acts on this group.
        deviceSelectViewModel.groupId = id
        // Cleared again by the groupResult, groupInfo or loading observers.
        refresh.isRefreshing = true
        val viewModel = groupDetailViewModel
        // Observers above are registered first, so the first load's results and errors reach them.
        // The id starts the device list through listTrigger, and requestGroup loads the group's
        // counts (groupIdData / loadGroupDetail in another version of the view model).
        viewModel.listTrigger.value = viewModel.groupId
        viewModel.requestGroup()
        ArmingServer.getTask(viewModel.groupId).loopUntilComplete(0L, true)
    }

    override fun onResume() {
        super.onResume()
        onResumeCallback?.invoke()
    }

    override fun showError(errorInfo: ErrorInfo) {
        super.showError(errorInfo)
        // Either of these two codes closes the screen with the same result 100 as a successful
        // delete, so both paths look the same to the caller.
        if (errorInfo.errorCodeString in setOf("LAP017002", "LAP020032")) {
            setResult(100)
            finish();
        }
    }

    override fun onEventIgnored() {
        // Shows the spinner right away; the loading and groupResult observers clear it.
        binding?.refresh?.isRefreshing = true
        groupDetailViewModel.refresh()
    }

    companion object {
        private const val REQUEST_EDIT_GROUP = 10

        fun updateButtonStates(activity: GroupDetailActivity, button: ArmingGroupItemViewModel.AnimatorButton) {
            activity.binding?.run {
                val group = activity.groupDetailViewModel.groupResult.value?.getOrNull()
                // A group that has not loaded, failed to load, or has no devices counts as zero,
                // which keeps all three buttons disabled.
                if ((group?.totalCount ?: 0) != 0) {
                    armingOutGoing.updateButtonStatus(button, ArmingGroupItemViewModel.AnimatorButton.AwayArming)
                    armingAtHome.updateButtonStatus(button, ArmingGroupItemViewModel.AnimatorButton.StayArming)
                    disarming.updateButtonStatus(button, ArmingGroupItemViewModel.AnimatorButton.Disarming)
                } else {
                    armingOutGoing.status = ArmingActionButton.Status.Disabled
                    armingAtHome.status = ArmingActionButton.Status.Disabled
                    disarming.status = ArmingActionButton.Status.Disabled
                }
            }
        }
    }
}
