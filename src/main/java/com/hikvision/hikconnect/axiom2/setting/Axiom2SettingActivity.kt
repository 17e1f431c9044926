/*
 * Hosts the settings screen for one Axiom2 device: a list with a device header, a lazily added
 * line-status footer, and a delete button, all fed by Axiom2SettingPresenter. onCreate resolves
 * the device from the config cache and the service, wires the list and its click listeners, starts
 * the capability refresh and a user search, and registers for EventBus. Later updates come from
 * three places: EventBus events (converge status, arm success), results of child screens in
 * onActivityResult, and onResume. Each of these edits entries in settingItems or the header and
 * footer views, then redraws through the adapter.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.external.adapter.DeviceSettingAdapter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import ezpm.dispatch15.ClosureDispatcher as SubscribeHandler
import ezpm.areaselect.AreaSelectObserver
import app.util4.DeviceConfigCache
import ezpm.bias.CameraSortComparator as MultiTypeCallback
import app.device2.DeviceInfo2
import app.model.DeviceCapStore
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.TextInputFilter
import ezpm.event.ArmDeviceSuccessEvent
import ezpm.event.ConvergeEvent
import ezpm.event.DeviceUpdatedEvent
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.axiom2.status.DialogClickListener
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.function.FunctionAdapter as ConsumerAdapter
import ezpm.service.ServiceLocator
import ezpm.setting.AxiomSettingClickListener
import ezpm.setting.ProbeResult as SettingCallback
import ezpm.setting.SettingClickListener
import ezpm.setting.SettingItemListener
import ezpm.setting.SettingListener
import app.channel2.SettingInfo
import app.channel2.SettingSubInfo
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.usermanage.CloudUserSearch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Axiom2SettingActivity : BaseActivity(), SettingListener {

    lateinit var binding: ActivitySettingAxiom2ComponentBinding
    var settingAdapter: DeviceSettingAdapter? = null
    var footerView: View? = null
    var loadingProgress: ProgressBar? = null
    var lineStatusText: TextView? = null
    var retryText: TextView? = null

    var deviceImage: ImageView? = null
    var deviceNameText: TextView? = null
    var deviceModelText: TextView? = null
    var deviceSnText: TextView? = null
    var deviceVersionText: TextView? = null

    var hcDeviceInfo: DeviceInfo2? = null

    /**
     * Gates the item reset in onResume; nothing happens there until this is true.
     */
    var isInfoLoaded = false

    var fromNetKey = true
    var userCountLimited = false
    var isTrustEnabled = false
    // Set by the presenter from the device info when the header is filled (the presenter's own reads go to deviceInfo).
    var isSupportAlarm = false
    /**
     * Holds the last status passed to updateLineStatus, including values it does not draw; it
     * stays -1 until the first call.
     */
    var footerState = -1

    /**
     * Read once when the activity is constructed, while handleDeviceInfo reads the cache again.
     * The presenter below is built on this activity as its view and context.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val appType = ServiceLocator.getService(Axiom2Service::class.java).appType
    val presenter by lazy { Axiom2SettingPresenter(this, this) }

    /**
     * Backing entries handed to the adapter; code below edits entries in place and then calls
     * notifyDataSetChanged to redraw.
     */
    val settingItems = ArrayList<MultiItemEntity>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // Missing extras fall back to true for the net-key flag and false for the user-count
        // limit.
        fromNetKey = intent.getBooleanExtra("from_net_key",true)
        userCountLimited = intent.getBooleanExtra("user_count_limit_key",false)
        intent.getBooleanExtra("check_upgrade_key",false)
        DeviceCapStore.getDatabase(this)
        // Looks the device up by the id read at construction; a null result leaves hcDeviceInfo
        // null, so later hcDeviceInfo checks here come out false.
        hcDeviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
        // Overwrites the cache key with the serial number, which is null when the lookup failed;
        // handleDeviceInfo reads this key again.
        DeviceConfigCache.getInstance().currentKey = hcDeviceInfo?.serialNumber
        isTrustEnabled = hcDeviceInfo?.isBound == true
        DeviceConfigCache.getInstance().isRefreshing = isTrustEnabled
        binding.titleBar.addBackButton(SettingClickListener(this, 3))
        binding.titleBar.setTitleRes(R.string.hc_settings)

        binding.deleteDeviceTv.setOnClickListener(SettingClickListener(this, 4))
        binding.settingRv.setLayoutManager(LinearLayoutManager(this))
        val header = LayoutInflater.from(this).inflate(R.layout.header_setting_axiom2_component, null)
        deviceImage = header.findViewById(R.id.device_image)
        deviceNameText = header.findViewById(R.id.device_name)
        val editNameBtn = header.findViewById<ImageView>(R.id.edit_name_iv)
        deviceModelText = header.findViewById(R.id.deviceModelTv)
        deviceSnText = header.findViewById(R.id.deviceSnTv)
        deviceVersionText = header.findViewById(R.id.deviceVersionTv)
        // Only a ready device gets a clickable name; otherwise the edit drawable around the name
        // is cleared.
        if (hcDeviceInfo?.isReady == true) {
            deviceNameText?.setOnClickListener(SettingClickListener(this, 1))
        } else {
            deviceNameText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Item type 2 uses the main row layout and type 1 the sub-row layout; onActivityResult
        // relies on type 1 rows being SettingSubInfo.
        settingAdapter = DeviceSettingAdapter(0, settingItems).apply {
            this.addItemType(2, R.layout.item_axiom_setting_list_axiom2_component)
            this.addItemType(1, R.layout.item_axiom_setting_sub_list_axiom2_component)
        }
        settingAdapter?.addHeaderView(header)
        binding.settingRv.setAdapter(settingAdapter)
        settingAdapter?.setOnItemClickListener(SettingItemListener(this))
        settingAdapter?.setOnItemChildClickListener(SettingItemListener(this))
        // Capabilities are fetched on the io scheduler and delivered on the main thread, so the
        // observer may touch views.
        DeviceCapStore.refreshCaps().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).doOnSubscribe(ConsumerAdapter(SubscribeHandler(this, 24), 29)).subscribe(AreaSelectObserver(this, 3))
        // The user search starts only when the shared user list is still empty, so a screen
        // reopened after a search does not repeat it.
        if (CloudUserSearch.userList.isEmpty()) CloudUserSearch.startSearch(
            this,
            null,
            null,
            null
        )
    }

    /**
     * Runs the delete flow. With appType 1 and the device online, it opens the verify dialog
     * instead of deleting. With any other appType, or a device not known to be online (including
     * null info), it deletes straight away.
     */
    fun handleDeviceInfo(deviceInfo: DeviceInfo2?) {
        if (appType == 1) {
            if(deviceInfo?.isOnline == true) {
                val bundle = Bundle()
                bundle.putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", DeviceConfigCache.getInstance().currentKeyOrEmpty)
                bundle.putInt("com.hikvision.hikconnect.EXTRA_ACTION_TYPE", 4)
                // A null device or null max zone count is sent as 0.
                bundle.putInt("com.hikvision.hikconnectEXTRA_SUPPORT_LIGHT_WEIGHT", hcDeviceInfo?.maxZones?:0)
                // The shared flag goes into the bundle only when hcDeviceInfo is present, and is
                // then always false.
                hcDeviceInfo?.let {
                    bundle.putBoolean("com.hikvision.hikconnectEXTRA_IS_SHARED", false)
                }
                // The route result is cast directly to DialogFragment before it is given the
                // bundle and shown.
                val fragment = ARouter.getInstance().build("/alarmHost/verify").navigation() as DialogFragment
                fragment.arguments = bundle
                fragment.show(supportFragmentManager, "dialogFragment")
            }else{
            // 离线，默认删除
                presenter.deleteDevice()
            }
        }else{
            presenter.deleteDevice()
        }


    }

    /**
     * Receives events on the main thread between register in onCreate and unregister in onDestroy;
     * each arm-success event triggers a delete through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ArmDeviceSuccessEvent) {
        presenter.deleteDevice()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        CloudUserSearch.unbindView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvergeStatus(event: ConvergeEvent) {
        // presenter.deviceInfo is replaced even when the lookup returns null; only the view
        // refresh below is skipped in that case.
        val deviceInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCDeviceInfo(presenter.deviceId)
        presenter.deviceInfo = deviceInfo
        if (deviceInfo != null) {
            val activity = presenter.settingView as Axiom2SettingActivity
            activity.hcDeviceInfo = deviceInfo
            // Refresh the status text (the second title) of the trust service item
            val trustItem = activity.settingItems.firstOrNull {
                it is SettingInfo && it.type == SettingTypeEnum.TrustService.ordinal
            } as SettingInfo?
            if (activity.hcDeviceInfo?.hasApMode == true) {
                // With AP mode the item shows the authorize status; otherwise its second title is
                // cleared to an empty string.
                trustItem?.title = activity.getString(R.string.device_setting_status_authorize)
            } else {
                trustItem?.title = ""
            }
            activity.settingAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * An armed device gets only a toast. A shared device that is offline gets the not-online toast
     * and no dialog. Otherwise the device's shared state is evaluated first, then one of two
     * confirm dialogs is shown.
     */
    fun confirmDeleteDevice(isArm: Boolean) {
        if (isArm) {
            showToast(R.string.ax2_armed_tip)
        } else {
            val deviceInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
            if(deviceInfo?.isSharedDevice()==true && deviceInfo?.isOnline==false){
                showToast(R.string.the_device_not_online)
                return
            }
            deviceInfo?.apply {
                this.evaluateShared()
                this.evaluateSharedStatus()
            }
            val hasAp = deviceInfo?.hasApMode == true
            // isShare is always false here. So the hosted-device alert appears whenever the device
            // info exists and has AP mode, and every other case gets the plain delete prompt.
            val isShare = false == true
            val cb = DialogClickListener(19)
            if (deviceInfo != null && hasAp && !isShare) {
                AlertDialog.Builder(this).setTitle(R.string.hc_btn_ensure)
                    .setMessage(getString(R.string.delete_hosted_device_alert))
                    .setNegativeButton(R.string.hc_public_cancel, cb)
                    .setPositiveButton(R.string.hc_btn_ensure, AxiomSettingClickListener(this, deviceInfo, 0)).create().show()
            } else {
                AlertDialog.Builder(this).setMessage(getString(if (deviceInfo != null && isShare) R.string.quite_share_tips else R.string.detail_del_device_btn_tip))
                    .setNegativeButton(R.string.hc_public_cancel, cb)
                    .setPositiveButton(R.string.hc_btn_ensure, AxiomSettingClickListener(this, deviceInfo, 1)).create().show()
            }
        }
    }

    /**
     * Opens an edit dialog pre-filled with the current name. The hint and the length cap both use
     * 32, and an empty entry is allowed, with input checking and the text filter applied.
     */
    fun showRenameDialog(deviceName: String) {
        val inputFilter = TextInputFilter(1)
        EditTextDialogBuilder(this, MultiTypeCallback(29, this, deviceName)).apply {
            dialogBuilder.setTitle(R.string.ax2_device_name)
            setNegativeButton(R.string.hc_public_cancel)
            setPositiveButton(R.string.hc_public_ok)
            hintText = getString(R.string.detail_modify_device_name_limit_tip,32)
            maxLength = 32
            allowEmptyFlag = true
            checkInput = true
            inputFilters = arrayOf<InputFilter>(inputFilter)
            createDialog()
            showWithText(deviceName)
        }
    }

    /**
     * The footer is inflated, wired and added to the adapter only on the first call; later calls
     * just reuse its views. Statuses 0, 1, 3 and 4 each set the spinner, text and retry
     * visibility. Any other value is recorded in footerState but leaves the views as they were.
     */
    fun updateLineStatus(status: Int) {
        footerState = status
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_setting_axiom2_component, null)
            loadingProgress = footerView?.findViewById(R.id.progressbar)
            lineStatusText = footerView?.findViewById(R.id.tv_line_status)
            retryText = footerView?.findViewById(R.id.retry)
            footerView?.findViewById<LinearLayout>(R.id.ly_line)?.setOnClickListener(SettingClickListener(this,0))
            footerView?.findViewById<TextView>(R.id.retry)?.setOnClickListener(SettingClickListener(this,2))
            settingAdapter?.addFooterView(footerView)
        }
        // Example: status 4 shows only the spinner; a later status 1 hides the spinner and shows
        // the enabled text.
        when (status) {
            0 -> {
                loadingProgress?.visibility = View.GONE
                lineStatusText?.visibility = View.VISIBLE
                lineStatusText?.setText(R.string.ax2_hostdef_disable)
                retryText?.visibility = View.GONE
            }
            1 -> {
                loadingProgress?.visibility = View.GONE
                lineStatusText?.visibility = View.VISIBLE
                lineStatusText?.setText(R.string.enabled)
                retryText?.visibility = View.GONE
            }
            3 -> {
                loadingProgress?.visibility = View.GONE
                lineStatusText?.visibility = View.GONE
                retryText?.visibility = View.VISIBLE
            }
            4 -> {
                loadingProgress?.visibility = View.VISIBLE
                lineStatusText?.visibility = View.GONE
                retryText?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val deviceInfo = hcDeviceInfo
        // Runs only once the info is loaded, for a device whose isSupportAlarm is not true; a null
        // device skips the block.
        if (deviceInfo != null && (deviceInfo.isSupportAlarm == true).not() && isInfoLoaded) {
            var changeDescFlag = false
            deviceVersionText?.text = String.format("%s: %s", getString(R.string.detail_version), deviceInfo.serialNumber)
            val count = settingItems.size
            var i = 0
            while (i < count) {
                val info = settingItems[i]
                // Expandable project-maintain rows are collapsed, and each device-update sub-row
                // has its flag cleared.
                if (info is SettingInfo && info.type.equals(SettingTypeEnum.ProjectMaintain.ordinal)) {
                    info.expanded = false
                } else if (info is SettingSubInfo) {
                    if (info.type == SettingTypeEnum.DeviceUpdate.ordinal) {
                        info.flag = false
                        changeDescFlag = true
                    }
                }
                i++
            }
            // The adapter is redrawn only when a device-update sub-row was changed; collapsing
            // rows alone does not trigger notifyDataSetChanged here.
            if (changeDescFlag)
                settingAdapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch needs RESULT_OK; other results and request codes are ignored.
        if (RESULT_OK == resultCode && requestCode == 101) {
            // A missing intent or extra becomes status 0, which shows the disabled text in the
            // footer.
            updateLineStatus(data?.getIntExtra("line_switch_status", 0) ?: 0)
        } else if (RESULT_OK == resultCode && requestCode == 111) {
            val openLog = data?.getBooleanExtra("key_remote_log_open", false)
            // The itemType check runs first, so the cast only applies to type 1 rows; a null or
            // missing extra labels the row as disabled.
            val oldItem = settingAdapter?.data?.firstOrNull { it.itemType == 1 && (it as SettingSubInfo).type == SettingTypeEnum.RemoteLog.ordinal }
            if (oldItem != null) {
                (oldItem as SettingSubInfo).label = if (openLog == true) getString(R.string.enabled) else getString(R.string.disabled)
            }
            settingAdapter?.notifyDataSetChanged()
        }else if (RESULT_OK == resultCode && requestCode == 102){
            // Posts a device-updated event, then asks the presenter to reload installer permission
            // for its device id.
            EventBus.getDefault().post(DeviceUpdatedEvent())
            presenter.subscribeAsync(
                Axiom2HttpUtil.getInstallerPermission(presenter.deviceId),
                SettingCallback(presenter, presenter.settingView, 3)
            )
        }
    }

    companion object {
        /**
         * Matches the 0 branch of updateLineStatus, which shows the disabled text.
         */
        const val STATUS_DISABLED = 0
    }
}
