/*
 * Shows the settings screen for one external output device or output module. onCreate reads the
 * device identity, state and navigation flags from intent extras. It then builds a header (icon,
 * name, serial) and a footer (delete, guide) around an adapter over the shared `items` list, and
 * asks OutputModulePresenter to load data: by relay id when one is given, otherwise through merged
 * capability and output-module requests. refreshView and showErrorPage switch between the list and
 * the error layout. Back navigation and gotoMainPage choose their destination from the access
 * module type, flagKey and fromSingleAlarm.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import app.enums.AccessModuleTypeLookup

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityExtDevSettingListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.extset.adapter.ExtDevSettingListAdapter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchReq
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import app.model.DispatchTask
import app.model.DeviceCapStore as IsapiDataCache
import app.util4.DeviceConfigCache
import app.util4.DeviceHelper
import ezpm.dialog9.ConfirmCallback
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.device7.ItemSpec
import ezpm.list.ListItem
import ezpm.extdev2.ExtDevClickListener
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.launcher.ActivityLauncher
import app.axiom2.setting.options.ApiSubscriber
import ezpm.service.ServiceLocator
import netutil.NetworkUtils

/***************************
 ** des  外部设备配置列表
 *************************/
class ExtDevSettingListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Set in onCreate before any view is touched, so every other method relies on onCreate having
     * run first.
     */
    lateinit var binding: ActivityExtDevSettingListAxiom2ComponentBinding
    var deviceModel: ExtDeviceModelEnum? = null

    /**
     * This same list object is handed to the adapter, so entries changed in place (for example the
     * minValue 12 item in onRestart) appear only after refreshView calls notifyDataSetChanged.
     */
    val items: MutableList<ListItem> = mutableListOf()

    /**
     * Holds the "signal_strength" extra, or 0 when the extra is absent.
     */
    var signalStrength = DEFAULT_INT

    /**
     * Becomes -1, not null, after onCreate when the "real_signal_strength" extra is absent.
     */
    var realSignalStrength: Int? = null

    var signalType: String? = null

    /**
     * 当前模块标识
     */
    var accessModuleType: String? = null
    /**
     * Created in onCreate once the header and footer views exist.
     */
    var adapter: ExtDevSettingListAdapter? = null
    /**
     * Created in onCreate before either loading path runs, because both paths call through it.
     */
    var presenter: OutputModulePresenter? = null

    // 无权限信息时默认有参数配置权限
    val hasParameterConfig: Boolean = DeviceConfigCache.getInstance().getRemotePermission().let { permission ->
        if (permission == null) true else permission.parameterConfig ?: false
    }

    /**
     * Holds -1 when the extra is absent; it is used only when relayId is -1.
     */
    var outputModuleId = -1

    /**
     * 中继器Id
     */
    var relayId = -1

    /**
     * These views are assigned while the header and footer are inflated in onCreate, and stay null
     * until then.
     */
    var iconView: ImageView? = null
    var nameView: TextView? = null
    var serialView: TextView? = null
    var serialTipView: TextView? = null
    var deleteDeviceView: TextView? = null
    var operateGuideView: TextView? = null

    // 异常状态
    var abnormal: Boolean? = null
    var abnormalReason: String? = null

    var dialog: AlertDialog? = null
    /**
     * Defaults to 2; in onBackPressed only the value 1 sends the user to the main page instead of
     * the normal back step.
     */
    var flagKey = 2

    /**
     * Copied into the presenter's outputId before the module requests start.
     */
    var outputId = -1

    /**
     * When true, leaving after back or delete goes to the alarm main tab, or simply finishes,
     * instead of opening a chosen Axiom2 main tab.
     */
    var fromSingleAlarm: Boolean? = null

    /**
     * The extras must be read before the header is inflated, because the header's icon, name click
     * and serial visibility depend on accessModuleType, deviceModel and onlineStatus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityExtDevSettingListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mode = intent.getStringExtra("model_key")
        deviceModel = ExtDeviceModelEnum.findByModel(mode)
        presenter = OutputModulePresenter(this)
        outputModuleId = intent.getIntExtra("INTENT_OUTPUT_MODULE_ID", -1)
        relayId = intent.getIntExtra("INTENT_RELAY_ID", -1)
        signalStrength =
            intent.getIntExtra("signal_strength", 0)
        realSignalStrength =
            intent.getIntExtra("real_signal_strength", -1)
        signalType =
            intent.getStringExtra("signal_type")
        accessModuleType = intent.getStringExtra("intent_access_module_type")
        flagKey =
            intent.getIntExtra("flag_key", 2)

        abnormal = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", false)
        abnormalReason = intent.getStringExtra("com.hikvision.hikconnectEXTRA_ABNORMAL_REASON")

        outputId = intent.getIntExtra("INTENT_OUTPUT_ID", -1)
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)

        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.titleBar.setOnTitleClickListener(ExtDevClickListener(this, 0))
        // Defaults to true; it is passed to the adapter and also decides whether the name can be
        // edited.
        val onlineStatus = intent.getBooleanExtra("online_status", true)

        // 设备信息
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.item_defend_zone_setting_header_axiom2_component, null).apply {
                iconView = findViewById<ImageView>(R.id.iv_icon)

                nameView = findViewById<TextView>(R.id.tv_name)
                // 没有编辑权限隐藏箭头
                if (hasParameterConfig && onlineStatus) {
                    // The name opens editing only when the user has parameter-config permission
                    // and the device is online; in any other case the drawable is cleared, so no
                    // arrow shows.
                    nameView?.setOnClickListener(ExtDevClickListener(this@ExtDevSettingListActivity, 1))
                } else {
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                serialView = findViewById<TextView>(R.id.tv_serial)

                serialTipView = findViewById<TextView>(R.id.tv_serial_tip)

                val typeView = findViewById<TextView>(R.id.tv_type)
                // Output devices get the generic Output icon and hide both serial rows; other
                // devices use the model's small image, which falls back to resource 0 when the
                // model was not found.
                if (DeviceHelper.isOutputDevice(accessModuleType, deviceModel?.model)) {
                    iconView?.setImageResource(ExtDevType.Output.smallImgResId)
                } else {
                    iconView?.setImageResource(deviceModel?.smallImg ?: 0)
                }

                nameView?.text = intent.getStringExtra("mod_name")
                if (DeviceHelper.isOutputDevice(accessModuleType, deviceModel?.model)) {
                    serialView?.visibility = View.GONE
                    serialTipView?.visibility = View.GONE
                }
            }

        // 删除设备视图
        val footerView = LayoutInflater.from(this)
            .inflate(R.layout.item_defend_zone_setting_bottom_delete_axiom2_component, null).apply {
                deleteDeviceView = findViewById(R.id.deleteDeviceTv)
                operateGuideView = findViewById(R.id.operateGuide)

                deleteDeviceView?.setOnClickListener(ExtDevClickListener(this@ExtDevSettingListActivity, 2))

                // 是否展示操作指南
                val isHCPLTS =
                    ServiceLocator.get(Axiom2Service::class.java).isHCPLTS

                // The guide is hidden on HCPLTS builds and on the NEXECUR channel; in every other
                // case it shows only when the model has a non-empty userGuide.
                if (isHCPLTS || ServiceLocator.get(AlarmModuleService::class.java)
                        .getHCChannelType() == HCChannelType.NEXECUR) {
                    operateGuideView?.visibility = View.GONE
                } else {
                    if (!deviceModel?.userGuide.isNullOrEmpty()) {
                        operateGuideView?.visibility = View.VISIBLE
                        operateGuideView?.setOnClickListener(ExtDevClickListener(this@ExtDevSettingListActivity, 3))
                    } else {
                        operateGuideView?.visibility = View.GONE
                    }
                }

                // Without parameter-config permission the delete entry is hidden.
                if (!hasParameterConfig) {
                    deleteDeviceView?.visibility = View.GONE
                }
            }

        binding.devOptionRv.layoutManager = LinearLayoutManager(this)
        // The cast succeeds because mutableListOf returns a java.util.ArrayList on the JVM.
        adapter = ExtDevSettingListAdapter(items as ArrayList<ListItem>, onlineStatus)
        binding.devOptionRv.adapter = adapter
        // 添加顶部、底部视图
        adapter?.addHeaderView(headerView)
        adapter?.addFooterView(footerView)
        adapter?.setOnItemChildClickListener(ExtDevItemClickListener(this))

        // A relay id given in the intent takes priority; the module path runs only when relayId is
        // -1.
        if (relayId != -1) {
            presenter?.fetchOutputInfo(relayId)
        } else {
            presenter?.let { outputPresenter ->
                // 获取输出模块信息，主机能力集未缓存时一并获取
                val moduleId: Int? = outputModuleId
                val deviceId = outputPresenter.mDeviceId
                outputPresenter.moduleId = moduleId
                outputPresenter.outputId = outputId
                val view = outputPresenter.activity
                view.showWaitingDialog()
                val requests = ArrayList<Observable<Any>>()
                // The capability cache is keyed by class name; a cached value saves one request.
                outputPresenter.hostConfigCapResp =
                    IsapiDataCache.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
                if (outputPresenter.hostConfigCapResp == null) {
                    requests.add(Axiom2HttpUtil.getHostConfigCap(deviceId) as Observable<Any>)
                }
                // When the capability was not cached, hostConfigCapResp is still null here, so
                // this check fails and every module is fetched. Example: first open with an empty
                // cache gives the requests [hostConfigCap, allOutputMod]; a cached capability with
                // search support gives only [outputModResp for moduleId].
                if (outputPresenter.hostConfigCapResp?.HostConfigCap?.ExDevice?.isSptOutputModuleSearchResult == true) {
                    val request = OutputModuleSearchReq().buildRequest(moduleId) as OutputModuleSearchReq
                    requests.add(Axiom2HttpUtil.getOutputModResp(deviceId, request) as Observable<Any>)
                } else {
                    requests.add(Axiom2HttpUtil.getAllOutputMod(deviceId) as Observable<Any>)
                }
                // mergeDelayError lets every request run to the end and reports an error only
                // afterwards, so one failed request does not cut off the others.
                outputPresenter.subscribeAsync(
                    Observable.mergeDelayError(requests),
                    ApiSubscriber(outputPresenter, moduleId, view, 10)
                )
            }
        }
    }

    /**
     * The scenario row is found by minValue 12 and its text is rebuilt from the cached output
     * info. The presenter's current info is replaced whether or not that row exists, so later
     * copies in rename and unrelate start from the refreshed value.
     */
    override fun onRestart() {
        super.onRestart()
        // 更新场景类型项的显示内容
        val item = items.firstOrNull { it.minValue == 12 }
        val outputInfo = DeviceConfigCache.getInstance().outputInfo
        if (item != null) {
            item.text = presenter?.getScenarioText(outputInfo?.scenarioType) ?: ""
        }
        presenter?.currentOutputInfo = outputInfo
        refreshView()
    }

    /**
     * Module types that support external devices post an ItemSpec with the relay id and code 24,
     * then finish. Otherwise, when flagKey is 1, a single-alarm entry just finishes, while any
     * other entry opens the Axiom2 main page on the Output tab for local transmitter or relay
     * (OutputModule tab for the rest) and finishes. Any other flagKey uses the default back step.
     */
    override fun onBackPressed() {
        val accessModuleTypeEnum = AccessModuleTypeLookup.fromType(accessModuleType)

        if (accessModuleTypeEnum != null && accessModuleTypeEnum.supportExtDevice) {
            EventBus.getDefault().post(ItemSpec(null, WiredDeviceTypeEnum.RELAY.type, relayId, 24))
            finish()
        } else {
            if (flagKey == 1) {
                if (fromSingleAlarm == true) {
                    finish()
                    return
                }
                val defaultTab = ExtDevType.OutputModule.number
                val currentTab = when (accessModuleType) {
                    AccessModuleTypeEnum.LOCAL_TRANSMITTER.type -> {
                        ExtDevType.Output.number
                    }
                    AccessModuleTypeEnum.LOCAL_RELAY.type -> {
                        ExtDevType.Output.number
                    }
                    else -> {
                        defaultTab
                    }
                }
                ActivityLauncher.openAxiom2Main(this, currentTab, true)
                finish()
            } else {
                super.onBackPressed()
            }
        }

    }


    /**
     * Clears the error page if it is showing, then redraws the whole list.
     */
    fun refreshView() {
        if (binding.devOptionRv.visibility == View.GONE) {
            binding.loadErrorLayout.rlRoot.visibility = View.GONE
            binding.devOptionRv.visibility = View.VISIBLE
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Same branching as onBackPressed, but the event code is 16 and the wired external-device list
     * is started. The other branch shows the delete-success toast first; this method never calls
     * finish itself.
     */
    fun gotoMainPage() {
        val accessModuleTypeEnum = AccessModuleTypeLookup.fromType(accessModuleType)
        if (accessModuleTypeEnum != null && accessModuleTypeEnum.supportExtDevice) {
            EventBus.getDefault().post(ItemSpec(null, WiredDeviceTypeEnum.RELAY.type, relayId, 16))
            // Every argument but isNewTask at its default: back to the wired external-device list
            // already in the task.
            NetworkUtils.startWiredExtDevActivity(this, isNewTask = true)
        } else {
            showToast(R.string.delete_success)

            if (fromSingleAlarm == true) {
                val service = ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface
                service.gotoMainTab(this)
            } else {
                val defaultTab = ExtDevType.OutputModule.number
                val currentTab = when (accessModuleType) {
                    AccessModuleTypeEnum.LOCAL_TRANSMITTER.type, AccessModuleTypeEnum.LOCAL_RELAY.type -> {
                        ExtDevType.Output.number
                    }
                    else -> {
                        defaultTab
                    }
                }
                ActivityLauncher.openAxiom2Main(this, currentTab, true)

            }
        }
    }


    /**
     * Here && binds tighter than ||: the output-info path (range item 22) runs when the type is
     * non-empty and is neither receiver type, or when the model is DS_PDPC12P_EG2. Example: a null
     * type with any other model takes the module path (19). Each path saves a copy with related =
     * false, and nothing is saved when the current info is null.
     */
    fun setOutputUnrelated() {
        if (!accessModuleType.isNullOrEmpty() && accessModuleType != AccessModuleTypeEnum.RXRECEIVER.type && accessModuleType != AccessModuleTypeEnum.R3RECEIVER.type || deviceModel?.model == ExtDeviceModelEnum.DS_PDPC12P_EG2.model) {
            // 输出信息取消关联
            val outputModuleInfo = presenter?.currentOutputInfo?.copy()
            outputModuleInfo?.related = false
            outputModuleInfo?.let {
                presenter?.saveOutputInfo(
                    it,
                    NetworkUtils.createRangeItem(22, 0, 0)
                )
            }
        } else {
            // 输出模块信息取消关联
            val outputModuleInfo = presenter?.outputModuleInfo?.copy()
            outputModuleInfo?.related = false
            outputModuleInfo?.let {
                presenter?.saveOutputModuleInfo(
                    it,
                    NetworkUtils.createRangeItem(19, 0, 0)
                )
            }
        }
    }


    /**
     * 显示错误页面
     */
    fun showErrorPage() {
        // The reverse of refreshView; refreshView restores the list once it is called.
        binding.loadErrorLayout.rlRoot.visibility = View.VISIBLE
        binding.devOptionRv.visibility = View.GONE
    }

    /**
     * 显示重命名弹窗
     *
     * @param output 当前名称
     */
    fun showRenameDialog(output: String?) {
        // The confirm step, from its call site and its twins (OutputModuleSettingActivity's rename
        // dialog; ConfigSubscriber's name branch, item minValue 20, which shows the saved name): an
        // empty entry shows a toast and reopens the dialog with the old name; otherwise a copy of
        // the current output with the new name is saved.
        val builder = EditTextDialogBuilder(
            this,
            ConfirmCallback { value ->
                if (value.isNullOrEmpty()) {
                    showToast(R.string.kErrorDeviceNameNull)
                    showRenameDialog(output)
                } else {
                    val outputInfo = presenter?.currentOutputInfo?.copy()
                    outputInfo?.name = value
                    outputInfo?.let { presenter?.saveOutputInfo(it, NetworkUtils.createRangeItem(20, 0, 0)) }
                }
            }
        )
        // The positive button is routed to the ConfirmCallback above, and the negative button just
        // dismisses.
        builder.dialogBuilder.setTitle(R.string.ax2_device_name)
        builder.setNegativeButton(R.string.hc_public_cancel)
        builder.setPositiveButton(R.string.hc_public_ok)
        builder.setHint(R.string.hint_input_name)

        // Max length is set only when the output capability reports a name maximum; otherwise the
        // builder keeps its default limit.
        val range = presenter?.outputCapResp?.OutputCap?.name?.max
        range?.let { builder.maxLength = it }
        // The dialog must be created before showWithText fills in the current name.
        builder.createDialog()
        builder.showWithText(output)

    }

}
