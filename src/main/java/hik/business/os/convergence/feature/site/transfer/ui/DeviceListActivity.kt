/*
 * Shows the devices of the current transfer session as a selectable, filterable list and hands the
 * chosen serials to the next transfer step. initView wires the binding, adapter, filter popup and
 * listeners, creates and attaches a DeviceTransferPresenter, empties the shared DeviceManager
 * device list and, when a session id exists, shows a syncing animation and requests page 0.
 * refreshDeviceList then rebuilds visibleDevices from DeviceManager by filterType and swaps the
 * syncing view for the list. The isSelect flags on DeviceManager's models are the selection state
 * that refreshDeviceList, the select-all button and the Next button all read or write.
 */
package hik.business.os.convergence.feature.site.transfer.ui

import android.content.Intent
import android.view.View
import ezpm.adddevice.AddDeviceStore
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.contract.ViewContract
import app.transfer.listener.DeviceListClickListener
import app.transfer.listener.DeviceListListeners
import ezpm.devicelist.FilterPopupHelper
import dialog.manager.DialogTaskManager
import ezpm.util4.AppHelpers
import device.transfer.presenter.DeviceTransferPresenter
import ezpm.util6.StringUtils
import ezpm.util.AppContext
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis
import hik.business.os.convergence.component.flurry.DeviceMigrationAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityDeviceListBinding
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.site.transfer.ui.adapter.DeviceListAdapter
import hik.common.os.switchlanguage.util.CommonUtil
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.ArrayList
import kotlin.collections.emptyList

class DeviceListActivity : BaseMvpActivity<DeviceTransferPresenter>(), ViewContract, View.OnClickListener {
    lateinit var binding: ActivityDeviceListBinding
    lateinit var deviceListAdapter: DeviceListAdapter
    var siteId: String = ""

    /**
     * Read from the launching intent and forwarded unchanged to whichever screen navigateToNext
     * opens.
     */
    private val isAfterAddDeviceFail: Boolean by AppHelpers.provideActivityArg(this, "ADD_DEVICE_FAIL_REASON")

    /**
     * Filtered view of DeviceManager's devices; the same instance is assigned as the adapter's
     * items, so clearing it also empties what the adapter holds until notifyDataSetChanged.
     */
    val visibleDevices = ArrayList<DeviceListModel>()
    /**
     * Rebuilt from scratch on each Next click and passed as "select_device_list" to the following
     * screen.
     */
    val selectedSerials = ArrayList<String>()
    // 0 = all devices, 1 = own devices, 2 = shared devices
    var filterType = 0
    /**
     * When true, navigateToNext opens SiteMyDeviceActivity and refreshDeviceList hides the filter
     * bar in favour of the filter tip.
     */
    var showMyDevice = false
    private var fromHcGuide = false
    private var hcType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_device_list
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the pull-to-refresh spinner, which the base hideLoading does not know about.
        binding.refreshLayout.isRefreshing = false
    }

    override fun initView() {
        deviceListAdapter = DeviceListAdapter()

        binding = ActivityDeviceListBinding.bind(rootView).apply {
            deviceListRv.adapter = deviceListAdapter
        }

        // The presenter is built here rather than injected, and must be attached before
        // loadDevicePage below calls back into this view.
        val ezPresenter = DeviceTransferPresenter()
        ezPresenter.deviceModels = ArrayList<DeviceListModel>()
        mPresenter = ezPresenter
        ezPresenter.attachView(this)

        val deviceSelection = DeviceManager.getInstance()
        val deviceListModel = emptyList<DeviceListModel>()
        // Leaves the singleton empty so a list from an earlier session is not shown before the new
        // page arrives.
        deviceSelection.devices.clear()
        deviceSelection.devices.addAll(deviceListModel)

        val filterRoot = rootView
        val filterListener = DeviceListListeners(this)
        val filterHelper = FilterPopupHelper()
        filterHelper.adapterAll = false
        filterHelper.listener = filterListener
        filterHelper.context = filterRoot.context
        filterHelper.contentView = filterRoot.findViewById(R.id.device_content_frameLayout)
        filterHelper.filterIcon = filterRoot.findViewById(R.id.device_filter_text_iv)
        filterHelper.filterLayout = filterRoot.findViewById(R.id.device_filter)
        filterHelper.filterText = filterRoot.findViewById(R.id.device_filter_text_tv)
        // Taps on the filter bar go to the popup helper, which reports choices through the
        // DeviceListListeners set as its listener.
        filterHelper.filterLayout.setOnClickListener(filterHelper)

        binding.apply {
            messageTitle.tvTitle.text = getString(R.string.kOSCVGChooseDevice)
            messageTitle.iRightBtnText.setOnClickListener(DeviceListClickListener(this@DeviceListActivity, 0))
            filterOk.setOnClickListener(this@DeviceListActivity)
            ivDeviceSellectAll.setOnClickListener(this@DeviceListActivity)

        }

        // Any item click redraws the list and updates the select-all icon, the counter and the
        // Next button, keeping the selection flags.
        deviceListAdapter.itemClickListener = {
            deviceListAdapter.notifyDataSetChanged()
            updateSelectionState()
        }

        binding.refreshLayout.setOnRefreshListener(DeviceListListeners(this))
        binding.huiSwitch.setOnCheckedChangeListener(DeviceListListeners(this))

        binding.icon.setOnClickListener(DeviceListClickListener(this, 1))

        fromHcGuide = intent?.getBooleanExtra("KEY_FROM_HCLOGIN_GUIDE", false) ?: false
        hcType = intent?.getIntExtra("hcType", 0) ?: 0

        // An empty session means there is nothing to list. finish() does not return, so the
        // analytics calls at the end of initView still run.
        // The transfer holder's session (DeviceManager.sessionId, the holder that
        // `deviceSelection()` names): loadDevicePage sends it as the page query's session.
        siteId = DeviceManager.getInstance().sessionId
        if (siteId.isEmpty()) {
            showOSCVGToast(getString(R.string.kOSCVGOSCVG9000401))
            finish()
            DialogTaskManager.dismissTask("DeviceTransferDialogTask")
        } else {
            // The count message starts at 0 while the sync animation plays; the select button,
            // site and filter rows stay hidden until refreshDeviceList or hideLoading2 shows them
            // again.
            val formatString = CommonUtil.getFormatString(this, R.string.hpp_device_sync_fetch_device_count_msg, 0)
            binding.tvDeviceCount.text = formatString
            binding.llSyncDevice.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE
            binding.animationView.playAnimation()
            binding.clSelectButton.visibility = View.GONE
            binding.deviceSite.visibility = View.GONE
            binding.deviceFilter.visibility = View.GONE
            mPresenter.loadDevicePage(0, siteId, false)
        }
        // These analytics calls run on both branches above, including when the screen is finishing
        // because of an empty session.
        if (AddDeviceErrorTracker.enabled) {
            AddDeviceErrorTracker.report(AddDeviceErrorAnalysis.Key.MIGRATE_EVENT,
                AddDeviceErrorAnalysis.Value.VIEW_MIGRATE_SELECT_DEVICE)
        }
        FlurryReporter.logEnumEvent(
            FlurryAnalysisEnum.DEVICE_TRANSFER_CONTINUE,
            mapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.DEVICE_TRANSFER_CONTINUE_FROM_HC_LOGIN)
        )
        AddDeviceErrorTracker.reportIfEnabled(
            AddDeviceErrorAnalysis.Key.MIGRATE_STEP_ON_ADD_FAIL,
            AddDeviceErrorAnalysis.Value.DEVICE_TRANSFER_CONTINUE)
    }

    internal fun refreshDeviceList() {
        val deviceSelection = DeviceManager.getInstance()
        // The serial of the device currently being added, or null when the store holds no
        // AddDeviceModel.
        val currentSerial = (AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel?)?.serial
        // Resets selection on every refresh: only the device matching the add-flow serial stays
        // selected, so picks made before a reload or filter change are dropped.
        deviceSelection.devices.forEach { model ->
            if (model.deviceSerial == currentSerial) {
                model.isSelect = true
            } else {
                if (model.isSelect) {
                    model.isSelect = !model.isSelect
                }
            }
        }
        visibleDevices.clear()
        // Own devices have no sharedInfo or isShared == 1. Shared devices need isShared == 2.
        // A device with any other value appears only under filter 0.
        when (filterType) {
            1 -> visibleDevices.addAll(
                DeviceManager.getInstance().devices
                    .filter { model -> model.sharedInfo == null || model.sharedInfo?.isShared == 1 })
            2 -> visibleDevices.addAll(
                DeviceManager.getInstance().devices
                    .filter { model -> model.sharedInfo != null && model.sharedInfo?.isShared == 2 })
            else -> visibleDevices.addAll(DeviceManager.getInstance().devices)
        }

        // The adapter keeps a reference to visibleDevices, so later changes to it need another
        // notifyDataSetChanged.
        deviceListAdapter.items = visibleDevices;
        deviceListAdapter.notifyDataSetChanged()
        binding.noDataLayout.visibility = if (visibleDevices.isEmpty()) View.VISIBLE else View.GONE
        updateSelectionState()
        // Reports exactly one existence event: no devices, the pending-transfer serial found among
        // the visible devices (return@run stops the loop), or devices present without it.
        run {
            if (AddDeviceErrorTracker.enabled) {
                if (visibleDevices.isEmpty()) {
                    DeviceMigrationAnalysis.reportContinueExist(DeviceMigrationAnalysis.EventValue.DEVICE_FRANSFER_EXIST_NO_EXIST_NO_DEVICE)
                } else {
                    if(visibleDevices.isNotEmpty()) {
                        for (visibleDevice in visibleDevices) {
                            if (visibleDevice.deviceSerial.equals(DeviceMigrationAnalysis.pendingTransfer)) {
                                DeviceMigrationAnalysis.reportContinueExist(DeviceMigrationAnalysis.EventValue.DEVICE_FRANSFER_DEVICEHAS_AND_EXIST)
                                return@run
                            }
                        }
                    }
                    DeviceMigrationAnalysis.reportContinueExist(DeviceMigrationAnalysis.EventValue.DEVICE_FRANSFER_DEVICEHAS_AND_NO_EXIST)
                }
            }
        }

        // Example: two visible devices after filtering report the multi-device value; the count is
        // taken after the filter, not from all devices.
        when (visibleDevices.size) {
            0 -> {DeviceMigrationAnalysis.reportContinueInfo(DeviceMigrationAnalysis.EventValue.DEVICE_FRANSFER_INFO_NO_DEVICE)}
            1 -> {DeviceMigrationAnalysis.reportContinueInfo(DeviceMigrationAnalysis.EventValue.DEVICE_FRANSFER_INFO_ONE_DEIVCE)}
            else -> {DeviceMigrationAnalysis.reportContinueInfo(DeviceMigrationAnalysis.EventValue.DEVICE_FRANSFER_INFO_MUTI_DEIVCE)}
        }

        binding.llSyncDevice.visibility = View.GONE
        binding.animationView.visibility = View.GONE
        binding.animationView.cancelAnimation()
        binding.clSelectButton.visibility = View.VISIBLE
        binding.deviceSite.visibility = View.VISIBLE
        binding.deviceFilter.visibility = View.VISIBLE
        // Runs after the filter row was made visible above, so in this mode the filter is replaced
        // by the tip text.
        if(showMyDevice){
            binding.deviceFilter.visibility = View.GONE
            binding.tvFilterTips.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.filterOk) {
            // Serials are taken from DeviceManager and checked against isSelect again, so devices
            // hidden by the current filter but still selected are included.
            selectedSerials.clear()
            DeviceManager.getInstance().getSelectedDevices().forEach { d ->
                if (d.isSelect) {
                    selectedSerials.add(d.deviceSerial)
                }
            }
            if (!selectedSerials.isEmpty()) {
                // With nothing selected no request is sent, but the analytics below are still
                // logged.
                mPresenter.fetchTransferHistory(selectedSerials)
            }
            if (fromHcGuide) {
                FlurryReporter.logEventSafely(DeviceAddAnalysis.EventId.DEVICE_ADD_EVENT_3.eventId)
            } else {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_TRANSFER_ON_NEXT)
                AddDeviceErrorTracker.reportIfEnabled(AddDeviceErrorAnalysis.Key.MIGRATE_STEP_ON_ADD_FAIL, AddDeviceErrorAnalysis.Value.DEVICE_TRANSFER_ON_NEXT)
            }
        } else if (v == binding.ivDeviceSellectAll) {
            // With no items the icon and label stay as they are.
            if (deviceListAdapter.items.isNullOrEmpty()) return
            binding.ivDeviceSellectAll.isSelected = !binding.ivDeviceSellectAll.isSelected
            binding.tvSelectAll.setText(
                if (binding.ivDeviceSellectAll.isSelected) R.string.kOSCVGUnSelectAll else R.string.kOSCVGSelectAll
            )
            // Only the currently visible items are toggled; devices hidden by the filter keep
            // their flags.
            for (item in deviceListAdapter.items) {
                (item as DeviceListModel).isSelect = binding.ivDeviceSellectAll.isSelected
            }

            deviceListAdapter.notifyDataSetChanged()
            run {
                // The enabled state and counter come from DeviceManager, so they can count
                // selected devices outside the current filter.
                val cloudDevices = DeviceManager.getInstance().getSelectedDevices()
                binding.filterOk.setEnabled(cloudDevices.isNotEmpty())
                binding.tvSelectNum.setText(
                    StringUtils.formatPlaceholders(
                        getString(R.string.kOSCVGSelectedNumber), cloudDevices.size.toString()
                    )
                )
            }
        }
    }

    fun navigateToNext() {
        if (showMyDevice) {
            val intent = Intent(this, SiteMyDeviceActivity::class.java)
            intent.putStringArrayListExtra("select_device_list", selectedSerials)
            intent.putExtra("KEY_FROM_HC_GUIDE", fromHcGuide)
            intent.putExtra("hcType", hcType)
            intent.putExtra("ADD_DEVICE_FAIL_REASON",isAfterAddDeviceFail)
            // Only this branch waits for a result, under request code 11; both branches send the
            // same four extras.
            startActivityForResult(intent, 11)
        } else {
            val intent = Intent(this, TransferSiteConfigActivity::class.java)
            intent.putStringArrayListExtra("select_device_list", selectedSerials)
            intent.putExtra("KEY_FROM_HC_GUIDE", fromHcGuide)
            intent.putExtra("hcType", hcType)
            intent.putExtra("ADD_DEVICE_FAIL_REASON",isAfterAddDeviceFail)
            startActivity(intent)
        }
        selectedSerials.toString()
    }

    private fun updateSelectionState() {

        // True for an empty list or any unselected item, so the select-all icon is on only when
        // every visible device is selected. Example: 3 visible with 2 selected gives off and the
        // "select all" label.
        val notAllSelected = visibleDevices.isEmpty() || visibleDevices.any { model -> !model.isSelect }

        binding.ivDeviceSellectAll.isSelected=!notAllSelected
        binding.tvSelectAll.setText(
            if (binding.ivDeviceSellectAll.isSelected) R.string.kOSCVGUnSelectAll else R.string.kOSCVGSelectAll
        )
        val cloudDevices = DeviceManager.getInstance().getSelectedDevices()
        binding.filterOk.setEnabled(cloudDevices.isNotEmpty())
        binding.tvSelectNum.setText(
            StringUtils.formatPlaceholders(
                getString(R.string.kOSCVGSelectedNumber), cloudDevices.size.toString()
            )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Dismisses the same dialog task as the empty-session path in initView.
        DialogTaskManager.dismissTask("DeviceTransferDialogTask")
    }

    /**
     * Works on the activity passed in, not on this instance, and clears the refresh spinner
     * immediately instead of waiting for hideLoading.
     */
    fun reloadDevices(activity: DeviceListActivity) {
        activity.mPresenter.loadDevicePage(0, activity.siteId, false)
        activity.binding.refreshLayout.isRefreshing= false
    }

    /**
     * Same view swap as the end of refreshDeviceList but without the showMyDevice check, so the
     * filter row is always shown.
     */
    fun hideLoading2() {
        binding.llSyncDevice.visibility = View.GONE
        binding.animationView.visibility = View.GONE
        binding.animationView.cancelAnimation()
        binding.clSelectButton.visibility=View.VISIBLE
        binding.deviceSite.visibility = View.VISIBLE
        binding.deviceFilter.visibility = View.VISIBLE
    }
}
