/*
 * Base screen that shows one external device's status. onCreate reads a DeviceInfo from the
 * intent, builds a pull-to-refresh list with a header (image, device number, camera and photo
 * controls) and a footer (version, bus address), and then hands off to the subclass through
 * initPage. Subclasses supply initPage, gotoSetting and refreshStatusData, and can override the
 * three change hooks. Between onCreate and onDestroy the activity is registered on the default
 * EventBus. Its main-thread subscribers update extDevInfo, the title or the refresh state, and
 * route status events to the detector hook or the device hook.
 */
package com.hikvision.hikconnect.axiom2.external

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.databinding.ActivityBaseExtStatusDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.external.adapter.ExtStatusAdapter
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh

import com.alibaba.android.arouter.launcher.ARouter
import ezpm.device7.AlarmHostInfo
import ezpm.device7.DeviceConfig
import ezpm.device7.DevTypeLabel
import ezpm.device7.DevTypeRange
import ezpm.device7.ExtDeviceInfo2
import app.util4.DeviceConfigCache
import app.detector.mapping.PullToRefreshLoadingFactory
import app.health.ExternalDeviceItemInfo

import hik.common.os.axalarmmodule.api.service.AlarmModuleService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 外挂通用查看界面
 */
@Suppress("LeakingThis")
abstract class BaseExtStatusActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: ActivityBaseExtStatusDeviceAxiom2ComponentBinding
    lateinit var mAdapter: ExtStatusAdapter
    lateinit var mStatusList: ArrayList<ExternalDeviceItemInfo>
    lateinit var extDevInfo: DeviceInfo
    var fromSingleAlarm = false //是否从单设备告警界面进入
    internal var takePhotoIv: ImageView? = null
    internal var deviceImageIv: ImageView? = null
    internal var addCameraTv: TextView? = null
    private var deviceNoTv: TextView? = null
    internal var versionTv: TextView? = null
    private var addressTv: TextView? = null
    /**
     * onCreate fills its devType and index from extDevInfo.
     */
    val deviceStatusHolder = DeviceConfig()

    abstract fun initPage()

    abstract fun gotoSetting()

    /**
     * 设备状态数据主动刷新
     */
    abstract fun refreshStatusData()

    /**
     * 防区（含IPC防区）状态刷新事件
     */
    open fun onDetectorStatusChanged(event: AlarmHostInfo) {}


    /**
     * 非防区外设状态刷新事件
     */
    open fun onDeviceStatusChanged(event: AlarmHostInfo) {}

    /**
     * 防区检测类型改变
     */
    open fun onDetectorTypeChange() {}

    /**
     * Final, so subclasses plug in through initPage, which runs last, after the list, header,
     * footer, title, device number and address are set up.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityBaseExtStatusDeviceAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration happens before the intent is checked; on the finish() path, onDestroy still
        // unregisters.
        EventBus.getDefault().register(this)

        val info = intent.getSerializableExtra("intent_external_device_info")
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM",false)
        // A missing or wrongly typed extra closes the screen and returns before the list and
        // adapter are assigned.
        if (info is DeviceInfo) {
            extDevInfo = info
            deviceStatusHolder.devType = extDevInfo.typeEnum
            deviceStatusHolder.index = extDevInfo.id
        } else {
            finish()
            return
        }
        mStatusList = ArrayList()
        mAdapter = ExtStatusAdapter(mStatusList, extDevInfo.wiredDetector())

        setTitleName(extDevInfo.name)
        // The settings button is added only when the AlarmModuleService from ARouter reports that
        // the host is not a Nexcure family host.
        val hasMulti =
            ARouter.getInstance().navigation(AlarmModuleService::class.java).isNexcureFamilyHost()
        if (!hasMulti) binding.titleBar.addRightButton(
            R.drawable.ax2_title_setting,
            View.OnClickListener { gotoSetting() }
        )
        binding.titleBar.addDefaultBackButton()
        // The error page's retry and the pull-down gesture both call refreshStatusData. The
        // subclass then ends the refresh with onRefreshComplete or shows showErrorPage.
        binding.loadError.areaRetry.setOnClickListener {
            refreshStatusData()
        }
        binding.settingRv.refreshableView?.adapter = mAdapter
        binding.settingRv.refreshableView?.layoutManager = LinearLayoutManager(this)
        // The header is inflated without a parent, and its views are kept in fields so subclasses
        // can fill them after initPage.
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.header_external_device_axiom2_component, null)
        deviceImageIv = headerView?.findViewById(R.id.iv_external_device_image)
        deviceNoTv = headerView?.findViewById(R.id.device_no_tv)
        addCameraTv = headerView?.findViewById(R.id.tv_external_add_camera)
        takePhotoIv = headerView?.findViewById(R.id.iv_external_take_photo)
        mAdapter.addHeaderView(headerView)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.footer_external_device_axiom2_component, null)
        versionTv = view!!.findViewById(R.id.device_version_tv)
        addressTv = view.findViewById(R.id.device_address_tv)
        mAdapter.addFooterView(view)
        binding.settingRv.loadingLayoutCreator = PullToRefreshLoadingFactory()
        binding.settingRv.mode = IPullToRefresh.Mode.PULL_FROM_START
        binding.settingRv.setOnRefreshListener { _, _ ->
            refreshStatusData()
        }
        // These are set before initPage so the subclass starts with the header and footer already
        // filled.
        setDeviceNo(extDevInfo.deviceNo)
        setDeviceAddress(extDevInfo.address)
        initPage()
    }

    final override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAll(event: DevTypeLabel) {
        // Only a non-null label changes detectorType and fires onDetectorTypeChange, but
        // setRefreshing runs for every event.
        event.label?.let {label->
            extDevInfo.detectorType = DetectorType.getDetectorType(label)
            onDetectorTypeChange()
        }
        setRefreshing()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshId(event: DevTypeRange) {
        // maxValue must match the current id and minValue becomes the new id. For example, with id
        // 3, an event carrying maxValue 3 and minValue 7 sets id to 7 and starts the refresh
        // indicator. An event with maxValue 4 is ignored.
        event.maxValue?.let { maxValue ->
            if (maxValue != extDevInfo.id) return
            event.minValue?.let {
                extDevInfo.id = it.toInt()
                setRefreshing()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTitle(event: ExtDeviceInfo2) {
        // Every ExtDeviceInfo2 posted renames this screen, whichever device it describes.
        setTitleName(event.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshStatus(event: AlarmHostInfo) {

        // Only events whose name equals the key DeviceConfigCache currently holds are handled; all
        // others are dropped.
        val current = DeviceConfigCache.getInstance().currentKeyOrEmpty
        if (current != event.name) {
            return
        }

        // Detector and IPCZone types go to the detector hook, and every other type goes to the
        // device hook.
        if (extDevInfo.typeEnum == ExtDevType.Detector || extDevInfo.typeEnum == ExtDevType.IPCZone)
            onDetectorStatusChanged(event)
        else
            onDeviceStatusChanged(event)
    }

    fun setRefreshing() {
        binding.settingRv.isRefreshing = true
    }

    fun onRefreshComplete() {
        binding.settingRv.onRefreshComplete()
    }


    /**
     * The error page replaces the list. Nothing here makes the list visible again.
     */
    fun showErrorPage() {
        binding.loadError.rootLayout.visibility = View.VISIBLE
        binding.settingRv.visibility = View.GONE
    }

    fun setDeviceNo(deviceNo: Int?) {
        // A null number keeps any number already shown, and the label is hidden only while its
        // text is still empty.
        if (deviceNo != null) {
            deviceNoTv?.apply {
                text = getString(R.string.ax2_device_no, deviceNo.toString())
                visibility = View.VISIBLE
            }
        } else if (TextUtils.isEmpty(deviceNoTv?.text)) {
            deviceNoTv?.visibility = View.GONE
        }
    }

    fun setDeviceAddress(busAddress: Int?) {
        // Follows the same null rule as setDeviceNo. Address 5 is shown as the bus-address label
        // followed by ": 5".
        if (busAddress != null) {
            addressTv?.text =
                getString(R.string.ax2_bus_address) +": $busAddress"
            addressTv?.apply {
                visibility = View.VISIBLE
            }
        } else if (TextUtils.isEmpty(addressTv?.text)) {
            addressTv?.visibility = View.GONE
        }
    }

    /**
     * A null name leaves the title unchanged. A non-null name also updates extDevInfo.name.
     */
    fun setTitleName(name: String?) {
        name?.let {
            extDevInfo.name = name
            binding.titleBar.setTitleText(name)
        }
    }

}
