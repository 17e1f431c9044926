/*
 * Shows one arming group with its title, device count, paged device list and three arming buttons,
 * all driven by GroupDetailViewModel LiveData. onBindingCreated first sets placeholders, then
 * wires listeners and observers, and only then starts loading: the device list through
 * listTrigger, the group through requestGroup, and polling of the group's task through
 * ArmingServer. Failures from every request go through error(), which shows each distinct
 * exception only once. The button states are recomputed by updateButtonStates from the latest
 * control result combined with the loaded group's totalCount. Deleting the group, or getting
 * either of two specific error codes, ends the screen with result 100. Opening a device sets
 * onResumeCallback, which onResume then runs.
 */
package hik.business.os.convergence.feature.device.arming

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ezpm.extras.provideActivityArg
import app.arming.GroupDeviceItemViewModel
import ezpm.callbacks6.SwitchingCallback
import app.arming.callbacks.GroupDetailResetCallback
import hik.common.os.commonwidget.util.setFormatText
import ezpm.util2.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityGroupDetailBinding
import hik.business.os.convergence.feature.device.arming.adapter.GroupDeviceActionListener
import hik.business.os.convergence.feature.device.arming.adapter.GroupDeviceAdapter
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.arming.viewmodel.DeviceSelectViewModel
import hik.business.os.convergence.feature.device.arming.viewmodel.GroupDetailViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import hik.business.os.convergence.feature.device.arming.vo.Ways
import app.arming.ArmingStatusConverter
import app.arming.WaysConverter
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupControlResult
import hik.business.os.convergence.feature.device.arming.widget.ArmingActionButton
import hik.business.os.convergence.feature.device.arming.widget.updateButtonStatus
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.pm.business.hppfoundation.error.ErrorInfo

class GroupDetailActivity : BaseActivity2<ActivityGroupDetailBinding>(), DeviceSelectDialog.Interactor {
    /**
     * Read lazily by the GroupDetailViewModel factory below and copied into
     * deviceSelectViewModel.groupId near the end of onBindingCreated.
     */
    val id: String by provideActivityArg("group_id")

    /**
     * Stays null until a device is opened from the list. Once set, it runs on every later
     * onResume, because nothing in this class clears it.
     */
    @JvmField
    internal var onResumeCallback: (() -> Unit)? = null

    /**
     * Taken from the "name_key" extra at creation and replaced by the "group_name" result of
     * REQUEST_EDIT_GROUP. It is empty when either extra is absent.
     */
    internal var groupName: String = ""

    // The view model takes the group id, which the default factory cannot pass.
    val groupDetailViewModel: GroupDetailViewModel by viewModels { viewModelFactory { initializer { GroupDetailViewModel(id) } } }

    /**
     * Only its groupId and loadingEvent are used in this class.
     */
    private val deviceSelectViewModel: DeviceSelectViewModel by viewModels { defaultViewModelProviderFactory }

    // Each distinct error is reported only once
    private val shownErrors = HashSet<Throwable>()
    /**
     * Membership uses Throwable equality, which by default is identity. So only the same instance
     * delivered again, such as a stored Result re-emitted to an observer, is suppressed. Entries
     * are kept for the activity's lifetime.
     */
    override fun error(exception: Throwable) {
        if (!shownErrors.contains(exception)) {
            CommonUtils2.showThrowableError(this, exception)
            shownErrors.add(exception)
        }
    }

    /**
     * Only a RESULT_OK for REQUEST_EDIT_GROUP has an effect. A missing "group_name" extra sets
     * both groupName and the title to empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_EDIT_GROUP) {
                groupName = data?.getStringExtra("group_name") ?: ""
                binding?.titleBar?.title = groupName
            }
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityGroupDetailBinding {
        return ActivityGroupDetailBinding.inflate(layoutInflater)
    }

    /**
     * The buttons start Disabled and the count shows "-" until the group and a control result
     * arrive and updateButtonStates replaces them.
     */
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
            // This is the same dialog DeviceSelectSpan opens, but here hideable is left at the
            // dialog's default.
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
        // A row tap loads the device (opened by the deviceModelEvent observer below), unless the
        // site gives no permission; delete removes it from the group (the steps of the
        // arming.ui GroupDeviceClickListener of another version: openDevice / removeDevice).
        val adapter = GroupDeviceAdapter(object : GroupDeviceActionListener {
            // A row whose siteId is null does nothing. The return leaves onDeviceClick itself,
            // since let is inline, so no device request is made.
            override fun onDeviceClick(item: GroupDeviceItemViewModel) {
                item.siteId?.let {
                    if (!item.hasVelraVio) {
                        loadingManager?.showErrorToast(getString(R.string.kOSCVGNoVelraVioOfTheDevice))
                        return
                    }
                    groupDetailViewModel.requestDeviceModel(it, item.deviceSerial)
                }
            }

            // When the deletion succeeds, the deleteDeviceResult observer reloads the list through
            // onEventIgnored.
            override fun onDeviceDelete(item: GroupDeviceItemViewModel) {
                groupDetailViewModel.deleteDevice(item)
            }
        })
        list.adapter = adapter
        list.addItemDecoration(DividerItemDecoration(this@GroupDetailActivity, DividerItemDecoration.VERTICAL))
        // The list result (ezpm.callbacks6.SwitchingCallback kind 28): spinner off, rows, error.
        groupDetailViewModel.allDeviceList.observe(this@GroupDetailActivity) {
            SwitchingCallback(this@onBindingCreated, 28, adapter, this@GroupDetailActivity).invoke(it)
        }

        // load more
        val layoutManager = list.layoutManager as LinearLayoutManager
        // The view model receives the raw counts and decides itself whether to page. RecyclerView
        // also calls this with dx and dy of zero after a layout change. For example, 20 rows with
        // 8 laid out and the last one visible passes (8, 19, 20).
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val itemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.childCount
                val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                groupDetailViewModel.listScrolled(visibleItemCount, lastVisibleItem, itemCount)
            }
        })

        // refresh
        refresh.setOnRefreshListener { groupDetailViewModel.refresh() }

        // observe
        groupDetailViewModel.groupResult.observe(this@GroupDetailActivity) { result ->
            refresh.isRefreshing = false
            // The group load's own failures are reported here. The list's failures are handled by
            // its callback above.
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
            // Once the group (and its device count) is loaded, the task's last result is applied
            // again so that the buttons match it (as the group observer of app.arming.callbacks
            // ArmingResultCallback, another version's, does).
            groupDetailViewModel.groupInfo.value?.let { updateButtonStates(this@GroupDetailActivity, animatorButtonOf(it)) }
        }
        // The group task's polled result drives the three buttons by the rule that the group
        // list's rows use for the same buttons (ArmingGroupResultMapper).
        groupDetailViewModel.groupInfo.observe(this@GroupDetailActivity) {
            // Called for each polled control result. A result arriving proves loading ended, so
            // the pull-to-refresh spinner is stopped.
            refresh.isRefreshing = false
            updateButtonStates(this@GroupDetailActivity, animatorButtonOf(it))
        }
        // Only failures are handled. On success the buttons change through the groupInfo observer,
        // not here.
        groupDetailViewModel.disarmingResult.observe(this@GroupDetailActivity) { result ->
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        groupDetailViewModel.stayArmingResult.observe(this@GroupDetailActivity) { result ->
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        groupDetailViewModel.awayArmingResult.observe(this@GroupDetailActivity) { result ->
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        // Result code 100 tells the caller that the group is gone, the same code showError uses. A
        // failed delete is not shown by this observer.
        groupDetailViewModel.deleteGroupResult.observe(this@GroupDetailActivity) { result ->
            if (result.isSuccess) {
                setResult(100)
                finish()
            }
        }
        // After a successful removal, the list and group are reloaded the same way a
        // pull-to-refresh does.
        groupDetailViewModel.deleteDeviceResult.observe(this@GroupDetailActivity) { result ->
            if (result.isSuccess) onEventIgnored()
        }
        // The loaded device opens as an alarm device, as on the operation record screen; back on
        // this screen the group is refreshed once (app.arming.callbacks.GroupDetailResetCallback
        // kind 0, which the other version's observer, ArmingResultCallback, sets the same way).
        groupDetailViewModel.deviceModelEvent.observe(this@GroupDetailActivity) { result ->
            result.onSuccess {
                Ax2DeviceHelper.goToAlarmDevice(this@GroupDetailActivity, it)
                // Set after navigating away, so it first runs when the user returns to this
                // screen.
                @Suppress("UNCHECKED_CAST")
                onResumeCallback = GroupDetailResetCallback(this@GroupDetailActivity, 0) as () -> Unit
            }
            // Failures to load the device are reported through the once-per-exception error().
            result.exceptionOrNull()?.let { this@GroupDetailActivity.error(it) }
        }
        // Both spinners follow whichever of the two loading sources emitted last. For example, a
        // false from loadingEvent clears them even while this one is still true.
        groupDetailViewModel.loading.observe(this@GroupDetailActivity) {
            if (it) {
                refresh.isRefreshing = true
                emptyRefresh.isRefreshing = true
            } else {
                refresh.isRefreshing = false
                emptyRefresh.isRefreshing = false
            }
        }
        // This tracks the device-select view model's work, whose groupId is set just below.
        deviceSelectViewModel.loadingEvent.observe(this@GroupDetailActivity) {
            if (it) {
                refresh.isRefreshing = true
                emptyRefresh.isRefreshing = true
            } else {
                refresh.isRefreshing = false
                emptyRefresh.isRefreshing = false
            }
        }

        deviceSelectViewModel.groupId = id
        // Shown until the first groupResult, groupInfo or loading false clears it.
        refresh.isRefreshing = true
        val viewModel = groupDetailViewModel
        // Observers above are registered first, so the first load's results and errors reach them.
        // The id starts the device list through listTrigger, and requestGroup loads the group's
        // counts (groupIdData / loadGroupDetail in another version of the view model).
        viewModel.listTrigger.value = viewModel.groupId
        viewModel.requestGroup()
        // The task is looked up by the same view-model groupId that the list and group requests
        // use.
        ArmingServer.getTask(viewModel.groupId).loopUntilComplete(0L, true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one, where the callback is still null.
        onResumeCallback?.invoke()
    }

    override fun showError(errorInfo: ErrorInfo) {
        super.showError(errorInfo)
        // The base class shows the error first, and these two codes then close the screen with the
        // same result code as a group deletion.
        if (errorInfo.errorCodeString in setOf("LAP017002", "LAP020032")) {
            setResult(100)
            finish();
        }
    }

    override fun onEventIgnored() {
        // The spinner is shown at once, ahead of the view model's own loading emission.
        binding?.refresh?.isRefreshing = true
        groupDetailViewModel.refresh()
    }

    companion object {
        /**
         * Matched in onActivityResult to pick up a renamed group.
         */
        private const val REQUEST_EDIT_GROUP = 10

        /**
         * The button a control result animates, by ArmingGroupResultMapper's rule: no-op and
         * completed states none, arming away (WAYS_AWAY) or stay (any other way), disarming.
         */
        private fun animatorButtonOf(result: ArmingGroupControlResult): ArmingGroupItemViewModel.AnimatorButton =
            when (ArmingStatusConverter.fromValue(result.status)) {
                // The when has no else, so a new ArmingStatus value breaks compilation until it is
                // mapped here.
                ArmingStatus.STATUS_NO_OP,
                ArmingStatus.STATUS_ARMING_COMPLETED,
                ArmingStatus.STATUS_DISARMING_COMPLETED,
                -> ArmingGroupItemViewModel.AnimatorButton.None
                // For example, a status of STATUS_ARMING with WAYS_AWAY animates the outgoing
                // button, and any other ways value animates the at-home button.
                ArmingStatus.STATUS_ARMING -> when (WaysConverter.fromValue(result.ways)) {
                    Ways.WAYS_AWAY -> ArmingGroupItemViewModel.AnimatorButton.AwayArming
                    else -> ArmingGroupItemViewModel.AnimatorButton.StayArming
                }
                ArmingStatus.STATUS_DISARMING -> ArmingGroupItemViewModel.AnimatorButton.Disarming
            }

        /**
         * Does nothing while the binding is null. Callers pass the button derived from the latest
         * control result, and the group's count decides whether that result is applied at all.
         */
        fun updateButtonStates(activity: GroupDetailActivity, button: ArmingGroupItemViewModel.AnimatorButton) {
            activity.binding?.run {
                val group = activity.groupDetailViewModel.groupResult.value?.getOrNull()
                // A missing group, a failed load or a totalCount of 0 all count as 0. For example,
                // a loaded group with 0 devices and a disarming result still leaves all three
                // buttons Disabled.
                if ((group?.totalCount ?: 0) != 0) {
                    // Each button receives the animated button together with its own kind, so the
                    // button whose kind matches is treated differently from the other two.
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
